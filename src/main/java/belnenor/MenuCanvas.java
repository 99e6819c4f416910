package belnenor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu, with its one item, Play. It also loads the pictures and links that the game screen
 * shows: the full-screen picture and the top and bottom ad strips.
 */
public class MenuCanvas extends Canvas
{

    public static Image iFScreen, addImg, addImg1;
    public static String addURL, addURL1;
    private BelneNor AppMidlet;
    private Font MenuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);

    MenuCanvas(BelneNor appMidlet)
    {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
        // Each ad strip spans the screen width and is 35 pixels high on the 240x320 screen.
        int addX = Constants.CANVAS_WIDTH;
        // 320 * 0.109375 is exactly 35; for other heights the cast drops the fraction.
        int addY = (int) (Constants.CANVAS_HEIGHT * 0.109375);
        try
        {
            // One try covers all three loads, so a failure leaves the images after it null.
            iFScreen = Image.createImage("/res/items/menu/fullscreen.png");
            addImg1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/adds/top.png"), addX, addY);
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/adds/bottom.png"), addX, addY);
        }
        catch (IOException ex)
        {
            System.out.println("Exception loadImage--MenuCanvas " + ex);
        }
        // addURL holds the top link and addURL1 the bottom one, the opposite of addImg1 (top) and
        // addImg (bottom).
        addURL = AppMidlet.getAppProperty("Ad-Top-URL");
        addURL1 = AppMidlet.getAppProperty("Ad-Bottom-URL");
    }

    protected void paint(Graphics g)
    {
        g.drawImage(iFScreen, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setFont(MenuFont);
        g.setColor(255, 255, 0);
        g.drawString("Play", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    protected void keyPressed(int keyCode)
    {
        // Either key -5 or the 5 key starts a game; GameTest drives both.
        if (keyCode == -5 || keyCode == KEY_NUM5)
        {
            AppMidlet.StartGameScreen();
        }
    }

    protected void pointerReleased(int x, int y)
    {
        // Only a tap on the Play line counts.
        if (y > getHeight() / 2 - MenuFont.getHeight() && y < getHeight() / 2 + MenuFont.getHeight() / 2)
        {
            AppMidlet.StartGameScreen();
        }
    }
}
