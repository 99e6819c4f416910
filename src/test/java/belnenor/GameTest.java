/*
 * Plays the game through one headless emulator that startEmulator starts once for the class, so
 * every test shares the MIDlet and its static state and begins from the menu through newGame or
 * StartMenuScreen. Results are read as colours that the last painted frame left at chosen points,
 * as private canvas fields read by reflection, and as the emulator's URL messages collected in
 * requests.
 */
package belnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import belnenor.resource.GoldNStone;
import belnenor.resource.Player;

/** The jobs of a game on the 240x320 screen, but for grabbing, which GrabTest holds. */
public class GameTest extends EmulatorTest
{

    /**
     * Colours that the ready banner, the game-over banner and the full-screen ad paint at the
     * screen's centre.
     */
    static final int READY = 0xFF00FF, GAME_OVER = 0xFF0000, FULL_SCREEN_AD = 0xFFA0C8;

    @BeforeClass
    public static void startEmulator() throws Exception
    {
        start();
    }

    static void assertRequested(String url) throws Exception
    {
        String wanted = "MIDlet requests that the device handle the following URL: " + url;
        // Polls for about five seconds at most, then removes the message, so that a later check of
        // the same URL needs a new request.
        for (int i = 0; i < 50 && !requests.contains(wanted); i++)
        {
            Thread.sleep(100);
        }
        assertTrue(requests + " holds no request for " + url, requests.remove(wanted));
    }

    @Test
    public void startLoadsThenShowsTheMenu() throws Exception
    {
        assertSame(midlet.menuCanvas, shownAfterLoading);
        assertEquals(35, MenuCanvas.addImg.getHeight());
        assertEquals("http://localhost/ads/bottom", MenuCanvas.addURL1);
    }

    @Test
    public void playShowsReadyThenTheClawSwingsAndThePlayerAnimates() throws Exception
    {
        // Play is reached by the select key, by key 53, the code of key 5, and, for the empty row,
        // by a tap just above the centre on the Play line.
        int[][] choices =
        {
            {-5}, {53}, {}
        };
        for (int i = 0; i < choices.length; i++)
        {
            midlet.StartMenuScreen();
            settle();
            if (choices[i].length == 1)
            {
                key(choices[i][0]);
            }
            else
            {
                tap(120, 150);
            }
            assertSame(midlet.gameCanvas, current());
        }
        int readyFrames = intField("mGameTimer");
        // Since the game's logic runs in paint, one timer run advances mGameTimer by exactly one.
        new GameAnimation(midlet.gameCanvas).run();
        settle();
        assertEquals(readyFrames + 1, intField("mGameTimer"));
        frames(1);
        assertEquals(READY, pixel(120, 160));
        Sprite player = ((Player) field(midlet.gameCanvas, "player")).getSprite();
        int clawFrame = claw().getSprite().getFrame();
        int playerFrame = player.getFrame();
        frames(50);
        assertNotEquals(READY, pixel(120, 160));
        assertNotEquals(clawFrame, claw().getSprite().getFrame());
        assertNotEquals(playerFrame, player.getFrame());
    }

    @Test
    public void scaleImageGivesTheExactSizeAndKeepsTransparency() throws Exception
    {
        Image scaled = LoadingCanvas.scaleImage(Image.createRGBImage(new int[]
        {
            0x00000000, 0xFF123456
        }, 2, 1, true), 4, 3);
        int[] rgb = new int[12];
        scaled.getRGB(rgb, 0, 4, 0, 0, 4, 3);
        assertEquals(4, scaled.getWidth());
        assertEquals(3, scaled.getHeight());
        for (int i = 0; i < 12; i++)
        {
            // Columns 0 and 1 come from the transparent source pixel and columns 2 and 3 from the
            // opaque one, in every row.
            assertEquals(i % 4 < 2 ? 0 : 0xFF123456, rgb[i]);
        }
    }

    @Test
    public void droppedClawLosesLifeOnASideOrTheBottom() throws Exception
    {
        newGame();
        dropAt(0);
        assertTrue(claw().isActiveClawB());
        untilClawBack();
        // The drop on frame 0 brings the claw back with life at 70; the later drop to the bottom
        // takes it to 60, so each such miss costs ten and scores nothing.
        assertEquals(70, intField("mTimerLife"));
        // With every object out of the way, a tap between the strips sends the claw to the bottom.
        GoldNStone[] objects = (GoldNStone[]) field(midlet.gameCanvas, "goldNStone");
        for (int i = 0; i < 7; i++)
        {
            objects[i].getSprite().setVisible(false);
        }
        paintUntil(() -> claw().getSprite().getFrame() == 22);
        tap(120, 200);
        assertTrue(claw().isActiveClawB());
        untilClawBack();
        assertEquals(60, intField("mTimerLife"));
        assertEquals(0, (int) MyGameCanvas.score);
    }

    @Test
    public void pauseAndResume() throws Exception
    {
        newGame();
        // Each input in turn pauses or resumes: key 42 pauses, 35 resumes, a tap at the bottom
        // left pauses, the select key resumes, -1 pauses, a centre tap resumes and -2 pauses;
        // while paused, frames leave the claw's frame as it was.
        key(42);
        assertTrue(flag("gamePauseB"));
        int clawFrame = claw().getSprite().getFrame();
        frames(5);
        assertEquals(clawFrame, claw().getSprite().getFrame());
        key(35);
        assertFalse(flag("gamePauseB"));
        tap(10, 310);
        assertTrue(flag("gamePauseB"));
        key(-5);
        assertFalse(flag("gamePauseB"));
        key(-1);
        assertTrue(flag("gamePauseB"));
        tap(120, 160);
        assertFalse(flag("gamePauseB"));
        key(-2);
        assertTrue(flag("gamePauseB"));
    }

    @Test
    public void adStripsPauseAndOpenTheirLinks() throws Exception
    {
        newGame();
        // Keys -1 and -2 pick the top and bottom strips and the select key opens the picked link,
        // leaving the game paused; taps at the very top and bottom open the strips' links
        // directly.
        key(-1);
        key(-5);
        assertRequested("http://localhost/ads/top");
        assertTrue(flag("gamePauseB"));
        key(-2);
        key(-2);
        key(-5);
        assertRequested("http://localhost/ads/bottom");
        tap(120, 10);
        assertRequested("http://localhost/ads/top");
        tap(120, 300);
        assertRequested("http://localhost/ads/bottom");
    }

    @Test
    public void gameOverShowsBannerAdAndResultThenPlayStartsAfresh() throws Exception
    {
        newGame();
        key(35);
        // Nine misses on frame 0 use up the life; each drop is waited out until the claw is back
        // or the game is over.
        for (int i = 0; i < 9; i++)
        {
            dropAt(0);
            paintUntil(() -> !claw().isActiveClawB() || flag("gameoverB"));
        }
        assertTrue(flag("gameoverB"));
        frames(1);
        assertEquals(GAME_OVER, pixel(120, 160));
        paintUntil(() -> MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen);
        frames(1);
        assertEquals(FULL_SCREEN_AD, pixel(120, 160));
        // The ad's select key opens its link, and -7 closes it back to the game canvas, which then
        // paints the result screen; -7 there returns to the menu, from which a new game starts
        // with score and gameExitB reset.
        key(-5);
        assertRequested("http://localhost/ads/fullscreen");
        key(-7);
        assertSame(midlet.gameCanvas, current());
        frames(1);
        assertTrue(MyGameCanvas.gameExitB);
        assertEquals(RESULT, pixel(120, 100));
        key(-7);
        assertSame(midlet.menuCanvas, current());
        key(-5);
        assertEquals(0, (int) MyGameCanvas.score);
        assertFalse(MyGameCanvas.gameExitB);
    }

    @Test
    public void backReturnsToTheMenu() throws Exception
    {
        newGame();
        key(-7);
        assertSame(midlet.menuCanvas, current());
        newGame();
        tap(230, 310);
        assertSame(midlet.menuCanvas, current());
    }

    /**
     * Sets the emulator's display to width x height, reports the change to the canvas and lets the
     * queued events run out.
     */
    static void resize(int width, int height) throws Exception
    {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        input.sizeChanged();
        settle();
    }

    @Test
    public void otherScreenSizeShowsTheNoticeAndIgnoresInput() throws Exception
    {
        newGame();
        try
        {
            // 320x240 differs from Constants' 240x320, so the frame shows the grey notice, and the
            // drop key, a tap and the back key all leave the game as it was.
            resize(320, 240);
            frames(1);
            assertEquals(0x191919, pixel(5, 5));
            key(53);
            tap(120, 150);
            key(-7);
            assertFalse(claw().isActiveClawB());
            assertSame(midlet.gameCanvas, current());
        }
        finally
        {
            // The size is put back even when a check fails, since later tests share this emulator.
            resize(240, 320);
        }
    }
}
