/*
 * Runs one screen of a claw-grabbing game on an MIDP canvas: a player at the top swings a claw, a
 * key or tap drops it, and the gold or stone objects it touches are carried off to add score or
 * drain a vertical life bar. A java.util.Timer task built with this canvas drives the frames.
 * paint both draws and advances the state, so game logic, the ready countdown and the end-of-level
 * banners each step once per painted frame. Boolean phase flags (ready, pause, level, win, game
 * over, exit) and the shared counter mGameTimer decide what each frame does. Keys and taps move a
 * three-slot selection between a top ad, the game and a bottom ad. A finished level may hand the
 * screen to a full-screen ad.
 */
package belnenor;

import belnenor.resource.Background;
import belnenor.resource.Claw;
import belnenor.resource.GameOver;
import belnenor.resource.GoldNStone;
import belnenor.resource.Player;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MyGameCanvas extends Canvas
{

    //Timer
    Timer timerClass;
    /**
     * Vertical offset subtracted from the top HUD row and added at the bottom ad, pulling both
     * toward the edges: 15 on screens up to 320 pixels tall, 0 otherwise.
     */
    public static int AdsHeightDisplacement = 0;
    //Ads Open or Close
    public static boolean[] isAdsOn =
    {
        true, true
    };
    /**
     * Values for CurrentScreen. paint draws the game for GScreen and the full-screen ad for
     * FSAScreen, and pointerReleased treats RScreen like GScreen.
     */
    public static int GScreen = 1, RScreen = 2, FSAScreen = 3;
    public static int CurrentScreen = GScreen;
    //Display Score
    public static double score, MAXscore = 0;
    /**
     * Wrap-around bounds of selectedMenu, set by selectedMenuMinMaxValue.
     */
    int selectedMenuMinValue, selectedMenuMaxValue;
    //Basic flags
    public boolean gameBeginB = true;
    //Declaration of MainMenu Flags
    public static boolean boolgamebegin, boolPause;
    //Screen Size
    public int ScreenH = Constants.CANVAS_HEIGHT, ScreenW = Constants.CANVAS_WIDTH, tempScreenW, tempScreenH;
    /**
     * Index of the game slot in the selection; the bottom ad slot is MaxMenuItem + 1.
     */
    private int MaxMenuItem = 1;
    /**
     * Current selection: 0 is the top ad, 1 the game and 2 the bottom ad. drawAdd highlights the
     * ad slots and HandleOkKey acts on the value.
     */
    private int selectedMenu = 1;
    /**
     * False while the canvas size differs from the configured size. paint then shows only the
     * orientation notice, and the key and release handlers ignore input.
     */
    private boolean screen_size = true;
    //Font
    private Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    //Link Files
    private BelneNor AppMidlet;
    private Background gameBackground;
    private Player player;
    private Claw claw;
    private GoldNStone[] goldNStone;
    private GameOver gameOver;
    private FullScreenAd fsa;
    //variables
    private int mObjectNo = 7;
    /**
     * Capacity of the object array and of both position arrays.
     */
    private int mMaxObj = 13;
    /**
     * Frame counter shared by the ready countdown, the player animation in AIOfGame and the end
     * banners. Each phase resets it before use.
     */
    private int mGameTimer;
    /**
     * Life left. It is set to ScreenH / 4 each level and drawn at twice its value, so a full bar
     * fills the ScreenH / 2 outline.
     */
    private int mTimerLife;
    /**
     * Life taken per stone hit: ScreenH / 32 at stage 0, ScreenH / 64 at stage 1 and ScreenH / 160
     * at stage 2.
     */
    private int mDecLifeRec;
    /**
     * Gold caught so far. It counts across all stages and is not reset on a new level.
     */
    private int mGoldGain;
    /**
     * Index of the object caught last, used by collisionAction to remove it.
     */
    private int collisionNo;
    private int mStageNo;
    /**
     * Stone count. Stones occupy the last mStoneNo indices of the active objects.
     */
    private int mStoneNo;
    /**
     * Cumulative gold target that ends the stage, compared against mGoldGain.
     */
    private int mMaxGoldGain;
    /**
     * Candidate column and row coordinates, one per object index, recomputed in setLevelValues.
     */
    private int[] mColumnX = new int[mMaxObj];
    private int[] mRowY = new int[mMaxObj];
    private boolean gameoverB;
    private boolean gamePauseB;
    private boolean gameReadyB;
    private boolean gameLevelB;
    private boolean gameWinB;
    /**
     * Latch set on the first contact of a catch, so the gain or life loss is counted once while
     * the claw keeps touching the object. collisionAction clears it.
     */
    private boolean collisionActive;
    public static boolean gameExitB;
    //images....
    private Sprite coinGainSprite;
    private Image balloonLeftImage;
    private Image totalScoreImage;
    private Image imgReady;
    private Image imgPause;
    private Image mWinImg;
    private Image mLevelImg;
    private Font gameFont;

    MyGameCanvas(BelneNor appMidlet)
    {
        // Sizes come from Constants rather than getWidth/getHeight, and sizeChanged compares
        // against the same constants.
        setFullScreenMode(true);
        goldNStone = new GoldNStone[mMaxObj];
        AppMidlet = appMidlet;
        if (ScreenH <= 320)
        {
            AdsHeightDisplacement = 15;
        }
        else
        {
            AdsHeightDisplacement = 0;
        }
        // Screens up to 240 pixels tall use a small bold system font for the HUD numbers; taller
        // ones use a large one.
        if (ScreenH <= 240)
        {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        }
        else
        {
            gameFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        // For example, ScreenH 240 gives tempScreenH 280, and tempScreenW keeps its default in
        // that branch.
        if (ScreenH <= 240)
        {
            tempScreenH = ScreenH + ScreenH / 6;
        }
        else
        {
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        }

        fsa = new FullScreenAd(AppMidlet);
        gameBackground = new Background(this);
        player = new Player(this);
        claw = new Claw(this);
        // Only the first mObjectNo slots get objects here. objectRecreation, called from
        // loadImage, replaces them with loaded ones.
        for (int i = 0; i < mObjectNo; i++)
        {
            goldNStone[i] = new GoldNStone(this);
        }
        gameOver = new GameOver(this);
        // Order matters: loadImage must run before createSprite because coinGainSprite is cut from
        // balloonLeftImage, and the timer starts last, once every sprite exists.
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        startTimer();
    }

    void selectedMenuMinMaxValue()
    {
        
        // With both ads on, the range is 0 to 2. Turning the top ad off raises the minimum to 1,
        // and turning the bottom one off lowers the maximum to 1.
        if (isAdsOn[0])
        {
            selectedMenuMinValue = 0;
        }
        else
        {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1])
        {
            selectedMenuMaxValue = MaxMenuItem + 1;
        }
        else
        {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    public void setInitials()
    {
    	System.out.println("In Set Initials :: ");
        // Resets a whole game to stage 0 with 7 objects, 1 of them stone, so 6 gold are needed to
        // advance. It uses coinGainSprite, so it must run after the constructor.
        selectedMenu = 1;
        // For example, ScreenH 320 gives 10 life per stone hit.
        mDecLifeRec = (ScreenH) / 32;
        mGoldGain = 0;
        score = 0;
        mStageNo = 0;
        mStoneNo = 1;
        mObjectNo = 7;
        mMaxGoldGain = mObjectNo - mStoneNo;
        // Objects are rebuilt before setLevelValues positions them.
        objectRecreation();
        coinGainSprite.setPosition(0, 50 - AdsHeightDisplacement);
        gameBackground.load(1);
        setLevelValues();
    }

    public void setLevelValues()
    {
        // Every level starts in the ready phase with the counter cleared. The drop, AI and
        // collision steps stay idle until gameDrawSection lifts gameReadyB.
        gameReadyB = true;
        gameBeginB = false;
        gamePauseB = false;
        gameoverB = false;
        gameLevelB = false;
        gameWinB = false;
        gameExitB = false;
        // With ScreenH 320, mTimerLife starts at 80 and each stone costs 10, so the eighth stone
        // leaves 0 and the ninth drives it negative, ending the game.
        mTimerLife = ScreenH / 4;
        mGameTimer = 0;

        if (ScreenH < 240)
        {
            player.setPosition(ScreenW / 2 - player.getSprite().getWidth() / 2, 50 - AdsHeightDisplacement);
        }
        else
        {
            player.setPosition(ScreenW / 2 - player.getSprite().getWidth() / 2, ScreenH / 8);
        }
        System.out.println("playex----------------" + (ScreenW / 2 - player.getSprite().getWidth() / 2));
        // The claw hangs at the horizontal centre from the player sprite's vertical middle, on
        // frame 0 and not dropping.
        claw.setPosition((ScreenW / 2) - claw.getSprite().getWidth() / 2, player.getSprite().getY() + player.getSprite().getHeight() / 2);
        claw.setClawFrame(0);
        claw.setActiveClawB(false);
        try
        {
            // Index i gets column (i + 1) * (ScreenW / 7) and a row stepping down below the
            // player. For example, ScreenW 240 and ScreenH 320 give columns 34, 68, 102 and so on,
            // and rows 17 apart starting 32 below the player's bottom edge.
            int rowsHeight = 3 * ScreenH / 8;
            for (int i = 0; i < mObjectNo; i++)
            {
                mColumnX[i] = (i + 1) * (ScreenW / 7);
                mRowY[i] = player.getSprite().getHeight() + player.getSprite().getY() + ((i + 1) * (rowsHeight / 7)) + ScreenH / 21;
                System.out.println("RandomX" + i + "=" + mColumnX[i] + "                  " + "RandomY" + i + "=" + mRowY[i]);
                // Restores visibility for objects hidden by an earlier catch.
                goldNStone[i].getSprite().setVisible(true);
            }
            // Objects 7 to 12 exist only from stage 1 and stage 2 on, and their slots reuse grid
            // cells. mRowY[7] is filled whenever at least 8 objects are active, which both
            // branches guarantee.
            if (mObjectNo > 12)
            {
                goldNStone[10].setPosition(mColumnX[4], mRowY[5]);
                goldNStone[11].setPosition(mColumnX[3], mRowY[4]);
                goldNStone[12].setPosition(mColumnX[2], mRowY[0]);
            }
            if (mObjectNo > 9)
            {
                goldNStone[7].setPosition(mColumnX[5], mRowY[7]);
                goldNStone[8].setPosition(mColumnX[0], mRowY[7]);
                goldNStone[9].setPosition(mColumnX[3], mRowY[6]);
            }

            // The seven base objects take these cells at every stage.
            goldNStone[0].setPosition(mColumnX[0], mRowY[0]);
            goldNStone[1].setPosition(mColumnX[5], mRowY[1]);
            goldNStone[2].setPosition(mColumnX[3], mRowY[2]);
            goldNStone[3].setPosition(mColumnX[1], mRowY[3]);
            goldNStone[4].setPosition(mColumnX[1], mRowY[1]);
            goldNStone[5].setPosition(mColumnX[2], mRowY[5]);
            goldNStone[6].setPosition(mColumnX[4], mRowY[1]);
        }

        catch (Exception e)
        {
            System.out.println("Exception in setInitials " + e);
        }

    }

    protected void sizeChanged(int w, int h)
    {
        // The w and h arguments are not used. The current getWidth and getHeight are compared with
        // the configured constants, so returning to the original size resumes normal painting.
        if (getWidth() == Constants.CANVAS_WIDTH && getHeight() == Constants.CANVAS_HEIGHT)
        {
            screen_size = true;
        }
        else
        {
            screen_size = false;
        }
    }

    private void showisOrientationChange(Graphics g)
    {
        // Sizes are read from the canvas itself because the configured sizes no longer match it.
        int W = getWidth();
        int H = getHeight();

        // clear screen...
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);

        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.TOP | Graphics.HCENTER);
        g.drawString("is not supported", W / 2, 75, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Please switch back to", W / 2, 95, Graphics.TOP | Graphics.HCENTER);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.TOP | Graphics.HCENTER);
    }

    protected void paint(Graphics g)
    {
        // Clearing gameBeginB keeps the collision and AI step in gameDrawSection from running.
        if (!screen_size)
        {
            gameBeginB = false;
            showisOrientationChange(g);
            return;
        }
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        // Limits all later drawing to the configured game area.
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);
        if (CurrentScreen == GScreen)
        {
            gameDrawSection(g);
        }
        else if (CurrentScreen == FSAScreen)
        {
            fsa.DrawFullScreenAd(g);
        }
    }

    public void gameDrawSection(Graphics g)
    {
        // Drawing order sets the layering: background, player, objects, then claw and rope, with
        // the HUD, banners and ad images on top.
        gameBackground.draw(g);
        player.draw(g);
        for (int i = 0; i < mObjectNo; i++)
        {
            goldNStone[i].draw(g);
        }
        claw.draw(g);
        if (claw.isActiveClawB())
        {
            g.setColor(0, 0, 0);
            drawClawLine(g);
        }
        coinGainSprite.paint(g);
        // coinGainSprite has two frames side by side and is kept on frame 1.
        if (coinGainSprite.getFrame() == 0)
        {
            coinGainSprite.setFrame(1);
        }
        if (gamePauseB)
        {
            drawPause(g);
        }
        // Ready countdown. The counter is checked before it is incremented, so the banner shows
        // for 42 frames (values 0 through 41). After the reset, the increment leaves mGameTimer at
        // 1 when play starts.
        if (gameReadyB)
        {
            drawReady(g);
            if (mGameTimer > 40)
            {
                gameReadyB = false;
                gameBeginB = true;
                mGameTimer = 0;
            }
            mGameTimer++;
        }

        drawTotalScore(g);
        g.setFont(gameFont);
        g.setColor(0, 0, 0);
        // Gold count, centred on the balloon image at its vertical middle.
        g.drawString("" + mGoldGain + "", balloonLeftImage.getWidth() / 2, 50 - AdsHeightDisplacement + balloonLeftImage.getHeight() / 2 - gameFont.getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
        // Taller screens push the score down by 2 * ScreenH / 320, for example 4 pixels at height
        // 640.
        if (ScreenH <= 320)
        {
            g.drawString("" + (int) score + "", ScreenW - totalScoreImage.getWidth() / 2, 50 - AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
        }
        else if (ScreenH > 320)
        {
            g.drawString("" + (int) score + "", ScreenW - totalScoreImage.getWidth() / 2, 50 - AdsHeightDisplacement + (2 * ScreenH / 320), Graphics.HCENTER | Graphics.TOP);

        }
        // Logic steps only in normal play. Any phase flag stops collisions, claw motion and the
        // life bar.
        if (gameBeginB && !gameoverB && !gamePauseB && !gameReadyB && !gameExitB && !gameWinB && !gameLevelB)
        {
            checkCollision();
            AIOfGame();
            lifeBarVerical(g);
        }
        // collisionAction and decreaseLifeBar set mGameTimer to 1 when a phase ends. The banner is
        // drawn for counter values 1 to 59, and the branch below runs on the frame where the value
        // reaches 60.
        if (gameoverB || gameWinB || gameLevelB)
        {
            if (mGameTimer % 60 == 0)
            {
                // If a full-screen ad image exists, the canvas switches to the ad screen.
                // Otherwise a win or game over leads to the result screen, and a new level
                // restarts through setLevelValues.
                if (FullScreenAd.addImg != null)
                {
                    gameBeginB = false;
                    CurrentScreen = FSAScreen;
                }
                else
                {
                    mGameTimer = 0;
                    gameBeginB = false;
                    if (gameWinB || gameoverB)
                    {
                        gameWinB = false;
                        gameoverB = false;
                        this.gameExitB = true;
                    }
                    else if (gameLevelB)
                    {
                        gameLevelB = false;
                        gameReadyB = true;
                        setLevelValues();
                    }
                }
            }
            else
            {
                if (gameoverB)
                {
                    g.drawImage(gameOver.getImage(), getWidth() / 2 - gameOver.getImage().getWidth() / 2, ScreenH / 2 - gameOver.getImage().getHeight() / 2, 0);
                }
                else if (gameWinB)
                {
                    g.drawImage(mWinImg, getWidth() / 2 - mWinImg.getWidth() / 2, ScreenH / 2 - mWinImg.getHeight() / 2, 0);
                }
                else if (gameLevelB)
                {
                    g.drawImage(mLevelImg, getWidth() / 2 - mLevelImg.getWidth() / 2, ScreenH / 2 - mLevelImg.getHeight() / 2, 0);
                }
                mGameTimer++;
            }
        }
        // exit paints over the whole area, but drawAdd and drawBack still draw above it, and the
        // pause button is left off.
        if (gameExitB)
        {
            exit(g);
        }
        drawAdd(g);
        drawBack(g);
        if (!gameExitB)
        {
            drawGamePause(g);
        }
    }

    public void drawReady(Graphics g)
    {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPause(Graphics g)
    {
        g.drawImage(imgPause, ScreenW / 2 - imgPause.getWidth() / 2, ScreenH / 2 - imgPause.getHeight() / 2, 0);
    }

    public void drawBack(Graphics g)
    {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public void drawTotalScore(Graphics g)
    {
        g.drawImage(totalScoreImage, ScreenW - totalScoreImage.getWidth(), 50 - AdsHeightDisplacement, 0);
    }

    public void drawClawLine(Graphics g)
    {
        // Two lines one pixel apart form a thicker rope from the player's centre to a point a
        // quarter of the way down the claw sprite.
        g.drawLine(player.getSprite().getX() + player.getSprite().getWidth() / 2, player.getSprite().getY() + player.getSprite().getHeight() / 2, claw.getSprite().getX() + claw.getSprite().getWidth() / 2, claw.getSprite().getY() + claw.getSprite().getHeight() / 4);
        g.drawLine(player.getSprite().getX() + player.getSprite().getWidth() / 2 + 1, player.getSprite().getY() + player.getSprite().getHeight() / 2 + 1, claw.getSprite().getX() + claw.getSprite().getWidth() / 2 - 1, claw.getSprite().getY() + claw.getSprite().getHeight() / 4 - 1);

    }

    public void AIOfGame()
    {
        // This is the same counter as the ready phase; the player's frame advances every third
        // logic step.
        mGameTimer += 1;
        if (mGameTimer % 3 == 0)
        {
            player.repeatFrame();
        }
        // The claw swings until a drop starts, and after that it is moved down each step.
        if (!claw.isActiveClawB())
        {
            claw.swing();
        }
        else
        {
            claw.moveDown();
        }
    }

    public void lifeBarVerical(Graphics g)
    {
        g.setColor(255, 255, 0);
        // The filled bar grows downward from ScreenH / 4 by mTimerLife * 2. For example, ScreenW
        // 240 puts it at x 10 with width 5.
        g.fillRect(ScreenW / 16 - ScreenW / 48, ScreenH / 4, ScreenW / 48, mTimerLife * 2);
        g.setColor(255, 0, 0);
        g.drawRect(ScreenW / 16 - ScreenW / 48, ScreenH / 4, ScreenW / 48, ScreenH / 2);
        g.setColor(0, 0, 0);
    }

    public void decreaseLifeBar()
    {
        // Each stone hit costs life and also 10, 15 or 20 points by stage, and the score never
        // goes below 0. Game over needs life strictly below zero, so exactly 0 still allows play.
        mTimerLife -= mDecLifeRec;
        if (mStageNo == 0)
        {
            score -= 10;
        }
        else if (mStageNo == 1)
        {
            score -= 15;
        }
        else if (mStageNo == 2)
        {
            score -= 20;
        }
        if (score < 0)
        {
            score = 0;
        }
        if (mTimerLife < 0)
        {
            gameoverB = true;
            // As for a level or a win, the game-over banner is drawn for about 59 frames first.
            mGameTimer = 1;
        }
    }

    public void checkCollision()
    {
        for (int i = 0; i < mObjectNo; i++)
        {
            // Only a dropped claw catches, and the true argument asks for pixel-level collision.
            if (claw.isActiveClawB() && claw.getSprite().collidesWith(goldNStone[i].getSprite(), true))
            {
                // Contact stops the claw's descent.
                claw.setMoveDownB(false);
                if (!collisionActive)
                {
                    collisionActive = true;
                    collisionNo = i;
                    // Indices from mObjectNo - mStoneNo upward are stones. For example, stage 0
                    // with 7 objects and 1 stone makes only index 6 a stone.
                    if (i >= mObjectNo - mStoneNo && i < mObjectNo)
                    {
                        decreaseLifeBar();
                    }
                    else
                    {
                        mGoldGain++;
                    }
                }
                // While the claw holds the object, the object follows it each frame with an offset
                // chosen by the claw's current frame: under 12, 12 to 31, or 32 and above.
                if (claw.getSprite().getFrame() < 12)
                {
                    goldNStone[i].getSprite().setPosition(claw.getSprite().getX(), claw.getSprite().getY());
                }
                else if (claw.getSprite().getFrame() >= 12 && claw.getSprite().getFrame() < 32)
                {
                    goldNStone[i].getSprite().setPosition(claw.getSprite().getX() + claw.getSprite().getWidth() / 4, claw.getSprite().getY() + claw.getSprite().getHeight() / 4);
                }
                else if (claw.getSprite().getFrame() >= 32)
                {
                    goldNStone[i].getSprite().setPosition(claw.getSprite().getX() + claw.getSprite().getWidth() / 2, claw.getSprite().getY());
                }
            }
        }
    }

    public void collisionAction()
    {
        // Finishes a catch. The held object is hidden and parked at 0,0; a hidden sprite is not
        // reported by collidesWith, so it cannot be caught again.
        if (collisionActive)
        {
            collisionActive = false;
            goldNStone[collisionNo].setPosition(0, 0);
            goldNStone[collisionNo].getSprite().setVisible(false);
            // Gold awards 50, 100 or 150 points by stage.
            if (collisionNo > 0 && collisionNo < mObjectNo - mStoneNo)
            {
                if (mStageNo == 0)
                {
                    score += 50;
                }
                else if (mStageNo == 1)
                {
                    score += 100;
                }
                else if (mStageNo == 2)
                {
                    score += 150;
                }
            }
            // mMaxGoldGain is cumulative: 6 at stage 0, then 6 + 10 - 2 = 14, then 14 + 13 - 3 =
            // 24. This matches mGoldGain, which is never reset between stages.
            if (mGoldGain >= mMaxGoldGain)
            {
                if (mStageNo < 2)
                {
                    mStageNo++;
                    mStoneNo++;
                    gameLevelB = true;
                    // Each stage adds 3 objects: 7, then 10, then 13, which matches mMaxObj. A
                    // fourth increase would overflow the goldNStone, mColumnX and mRowY arrays, so
                    // stage advancing must stop at 2.
                    mObjectNo = mObjectNo + 3;
                    mMaxGoldGain += mObjectNo - mStoneNo;
                    objectRecreation();
                    if (mStageNo == 1)
                    {
                        // Later stages lose less life per stone, for example 5 and then 2 at
                        // height 320.
                        mDecLifeRec = (ScreenH) / 64;
                    }
                    else if (mStageNo == 2)
                    {
                        mDecLifeRec = (ScreenH) / 160;
                    }
                }
                else if (mStageNo >= 2)
                {
                    gameWinB = true;
                }
                // Starts the banner timing that gameDrawSection checks with mGameTimer % 60.
                mGameTimer = 1;
            }
        }
    }

    public void loadImage()
    {
        try
        {
            balloonLeftImage = Image.createImage("/res/items/score/test1.png");
            // Images are scaled to fixed fractions of the screen; a 240 by 320 screen gives a 70
            // by 20 score panel. A failed read skips the remaining image loads, but the resources
            // below still load.
            totalScoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/score.png"), (int) (ScreenW * 0.2916666666666667), (int) (ScreenH * 0.0625));
            mWinImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/win.png"), (int) (ScreenW * 0.5625), (int) (ScreenH * 0.3125));
            mLevelImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/level.png"), ScreenW, ScreenH);
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (ScreenW * 0.8541666666666666), (int) (ScreenH * 0.215625));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), (int) (ScreenW * 0.8541666666666666), (int) (ScreenH * 0.215625));
        }
        catch (IOException ex)
        {
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }

        fsa.LoadImages(ScreenW, ScreenH);
        gameBackground.load(1);
        player.load();
        claw.load();
        objectRecreation();
        gameOver.load();
    }

    public void objectRecreation()
    {
        try
        {
            // Each active slot gets a fresh object. Indices 0 to 2 load kind 0, the rest below
            // mObjectNo - mStoneNo load kind 1, and the last mStoneNo load kind 2, which
            // checkCollision treats as stones. Stage 1 with 10 objects and 2 stones gives kind 0
            // for 0-2, kind 1 for 3-7 and kind 2 for 8-9.
            for (int i = 0; i < mObjectNo; i++)
            {
                if (goldNStone[i] != null)
                {
                    goldNStone[i] = null;
                }
                if (goldNStone[i] == null)
                {
                    goldNStone[i] = new GoldNStone(this);
                }
                if (i < 3)
                {
                    goldNStone[i].load(0);
                }
                else if (i < mObjectNo - mStoneNo)
                {
                    goldNStone[i].load(1);
                }
                else if (i < mObjectNo)
                {
                    goldNStone[i].load(2);
                    System.out.println(" Stone " + i);
                }
                goldNStone[i].createSprite();
            }

        }
        catch (Exception e)
        {
            System.out.println("Exception in ObjectCreation " + e);
        }

    }

    public void createSprite()
    {
        player.createSprite();
        claw.createSprite();
        // Frame width is half the image width, so the balloon image holds two frames side by side.
        coinGainSprite = new Sprite(balloonLeftImage, balloonLeftImage.getWidth() / 2, balloonLeftImage.getHeight());
        coinGainSprite.setFrame(1);
    }

    /**************************************
     * This mathod is used to handle all key pressed in main Screen *
     **************************************/
    public void keyPresssedMenu(int keyCode)
    {
        switch (keyCode)
        {
            // Keys -1 and -2 (the directional keys on many devices) pause the game and then move
            // the menu selection. Key '5' drops the claw, '*' pauses, '#' resumes, -5
            // confirms and -7 returns to the menu.
            case -2:
                if (gamePauseB == false)
                {
                    gamePauseB = true;
                }
                HandleDown();
                break;
            case -1:
                if (gamePauseB == false)
                {
                    gamePauseB = true;
                }
                HandleUp();
                break;
            case -7:
                AppMidlet.StartMenuScreen();
                break;
            case -5:
                HandleOkKey();
                break;
            case KEY_NUM5:
            {
                // Dropping is not gated by the phase flags here; AIOfGame moves the claw down only
                // while play is running.
                claw.setActiveClawB(true);
                claw.setMoveDownB(true);
                break;
            }
            case KEY_STAR:
            {
                if (gamePauseB == false)
                {
                    gamePauseB = true;
                }
                // boolgamebegin gates keyReleased, so releases are ignored after '*' until '#' or
                // OK sets it again.
                boolgamebegin = false;
                break;
            }
            case KEY_POUND:
            {
                if (gamePauseB == true)
                {
                    gamePauseB = false;
                }
                boolgamebegin = true;
                break;
            }

        }

    }

    /**************************************
     * Handles all keys pressed *
     **************************************/
    protected void keyPressed(int keyCode)
    {
        // Keys are ignored while the size mismatches. Input goes to the ad screen's handler when
        // that screen is showing, and a repaint is requested afterward.
        if (screen_size)
        {
            if (CurrentScreen == GScreen)
            {
                keyPresssedMenu(keyCode);
            }
            else
            {
                fsa.keyPressed(keyCode);
            }
            repaint();
        }
    }

    /**************************************
     * This mathod is used to handle all key released in main Screen *
     **************************************/
    public void keyReleasedMenu(int key)
    {
        switch (key)
        {
            case -7:
                // Clears boolgamebegin before leaving for the menu.
                this.boolgamebegin = false;
                AppMidlet.StartMenuScreen();
                break;
        }
    }

    /**************************************
     * Handles all keys released *
     **************************************/
    protected void keyReleased(int keyCode)
    {
        if (screen_size)
        {
            switch (keyCode)
            {
                default:
                    // Acts only while boolgamebegin is set, which the selection handlers tie to
                    // the game slot.
                    if (boolgamebegin)
                    {
                        keyReleasedMenu(keyCode);
                    }
                    break;

            }
        }
    }

    /**************************************
     * This mathod change value of selectedMenu when Up key pressed *
     **************************************/
    public void HandleUp()
    {
        // Slot 1 (MaxMenuItem) sets boolgamebegin and any other slot clears it. The check runs
        // before wrapping, so going from 0 down to -1 and wrapping to the maximum leaves it
        // cleared; with both ads on, Up from 0 lands on 2.
        selectedMenu--;
        if (selectedMenu != MaxMenuItem)
        {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem)
        {
            boolgamebegin = true;
        }
        if (selectedMenu < selectedMenuMinValue)
        {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == 1 && !gamePauseB)
        {
            gamePauseB = true;
        }
    }

    /**************************************
     * This mathod change value of selectedMenu when Down key pressed *
     **************************************/
    public void HandleDown()
    {
        // Moving past the maximum wraps to the minimum, for example 2 to 0 with both ads on.
        // Unlike HandleUp, landing on 1 pauses only outside the ready phase.
        selectedMenu++;
        if (selectedMenu != MaxMenuItem)
        {
            boolgamebegin = false;
        }
        if (selectedMenu == MaxMenuItem)
        {
            boolgamebegin = true;
        }
        if (selectedMenu > selectedMenuMaxValue)
        {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == 1 && !gamePauseB && !gameReadyB)
        {
            gamePauseB = true;
        }
        
    }

    /**************************************
     * This mathod is used to handle function of key Ok when Ok key pressed *
     **************************************/
    public void HandleOkKey()
    {
        // Slots 0 and MaxMenuItem + 1 open the ad links. Any other slot resumes play and returns
        // the selection to the game slot.
        if (selectedMenu == 0)
        {
            openTopURl();
        }
        else if (selectedMenu == MaxMenuItem + 1)
        {
            openBottumURl();
        }
        else
        {
            if (gamePauseB)
            {
                gamePauseB = false;
            }
            selectedMenu = 1;
            boolgamebegin = true;
        }
    }

    /**************************************
     * This mathod is used to draw the pause button *
     **************************************/
    public void drawGamePause(Graphics g)
    {
        // Bottom-left pause button, matching the hit area in pointerReleased.
        g.drawImage(LoadingCanvas.pause, 0, ScreenH - LoadingCanvas.pause.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**************************************
     * This mathod is used to show the result screen when the game ends *
     **************************************/
    public void exit(Graphics g)
    {
        // Result screen, drawn each frame while gameExitB holds, over the full configured area.
        g.setFont(ResultFont);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.drawImage(MenuCanvas.iFScreen, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawString("Your Score is: " + (int) score + "", ScreenW / 2, ScreenH / 2 - ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
        g.drawString("Press Back to Play Again", ScreenW / 2, ScreenH / 2 + ResultFont.getHeight(), Graphics.HCENTER | Graphics.TOP);
    }

    private void drawAdd(Graphics g)
    {
        try
        {
            // A green 2-pixel bar marks a selected ad slot, either at the top banner's lower edge
            // or just above the bottom banner.
            if (selectedMenu == 0)
            {
                g.setColor(0, 255, 0);
                g.fillRect(0, 50 - AdsHeightDisplacement, ScreenW, 2);
            }
            if (selectedMenu == MaxMenuItem + 1)
            {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 50 - 2 + AdsHeightDisplacement, ScreenW, 2);
            }
            // The top ad is anchored by its bottom edge at 50 - AdsHeightDisplacement, and the
            // bottom ad by its top edge at ScreenH - 50 + AdsHeightDisplacement. Exceptions are
            // printed and drawing continues.
            g.drawImage(MenuCanvas.addImg1, getWidth() / 2 - MenuCanvas.addImg1.getWidth() / 2, 50 - AdsHeightDisplacement,

                    Graphics.LEFT | Graphics.BOTTOM);
            g.drawImage(MenuCanvas.addImg, getWidth() / 2 - MenuCanvas.addImg.getWidth() / 2, ScreenH - 50 + AdsHeightDisplacement, Graphics.LEFT | Graphics.TOP);

        }
        catch (Exception e)
        {
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }
    }

    /**************************************
     * This mathod is used to create timerClass and schedule GameAnimation *
     **************************************/
    public void startTimer()
    {
        // The null check stops a second call from starting another timer. The task first runs
        // after 100 ms and then every 50 ms.
        if (timerClass == null)
        {
            timerClass = new Timer();
            timerClass.schedule(new GameAnimation(this), 100, 50);
        }
    }

    protected void pointerPressed(int x, int y)
    {
        // Same bottom-right area where drawBack places the back image. Unlike the other handlers,
        // it is not gated by screen_size.
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight())
        {
            AppMidlet.StartMenuScreen();
        }
    }

    protected void pointerReleased(int x, int y)
    {
        if (screen_size)
        {
            if (CurrentScreen == GScreen || CurrentScreen == RScreen)
            {
                // Regions are tested in order and the first match wins. While paused, a tap in the
                // pause banner band resumes; otherwise a tap between the ad banners drops the
                // claw, and the pause button, the top ad strip and the bottom ad strip are checked
                // after that.
                if (gamePauseB && x > 0 && x < ScreenW && y > ScreenH / 2 - imgPause.getHeight() && y < ScreenH / 2 + imgPause.getHeight())
                {
                    gamePauseB = false;
                    gameBeginB = true;
                    selectedMenu = 1;
                }
                else if ((x > 0 && x < ScreenW) && (y > MenuCanvas.addImg.getHeight() && y < ScreenH - MenuCanvas.addImg.getHeight()))
                {
                    claw.setActiveClawB(true);
                    claw.setMoveDownB(true);
                }
                else if (x < LoadingCanvas.pause.getWidth() + 5 && y > ScreenH - LoadingCanvas.pause.getHeight())
                {
                    gamePauseB = true;
                    gameBeginB = false;
                }
                else if (y < MenuCanvas.addImg.getHeight())
                {
                    selectedMenu = 0;
                    openTopURl();
                }
                else if (y >= ScreenH - MenuCanvas.addImg.getHeight())
                {
                    selectedMenu = MaxMenuItem + 1;
                    openBottumURl();

                }
            }
            else if (CurrentScreen == FSAScreen)
            {
                fsa.pointerAction(x, y);
            }
        }
    }

    protected void pointerDragged(int x, int y)
    {
        if (CurrentScreen == GScreen)
        {
            if (x < LoadingCanvas.pause.getWidth() + 5 && y > ScreenH - LoadingCanvas.pause.getHeight())
            {
            }
        }
    }

    void openBottumURl()
    {
        // Pauses before handing the link to the platform. Any failure of platformRequest is
        // ignored, and the game stays paused.
        gamePauseB = true;
        try
        {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        }
        catch (Exception ee)
        {
        }
    }

    void openTopURl()
    {
        // Same as openBottumURl, but with the top ad link.
        gamePauseB = true;
        try
        {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        }
        catch (Exception ee)
        {
        }
    }
}
