package belnenor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import belnenor.resource.Claw;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the MIDlet in the headless emulator, as the README's start command does but in this JVM,
 * and drives it through the emulator's own key and pointer input. The game canvas's timer is
 * cancelled, so that a test counts frames: each frame is a paint on the emulator's event thread.
 */
public abstract class EmulatorTest
{

    /** The result screen's full-screen picture. */
    static final int RESULT = 0x280050;
    static BelneNor midlet;
    static DisplayAccess input;
    static Displayable shownAfterLoading;
    static Image screen;
    static final List<String> requests = new ArrayList<String>();

    static void start() throws Exception
    {
        // Registered before the emulator starts, so that every platformRequest message is caught;
        // assertRequested looks for its text.
        Message.addListener(new MessageListener()
        {
            public void showMessage(int level, String title, String text, Throwable throwable)
            {
                requests.add(text);
            }
        });
        // The 240x320 size matches Constants. The JAD properties supply the ad links that the
        // tests expect.
        Headless.main(new String[]
        {
            "--usesystemclassloader", "--resizableDevice", "240", "320", "belnenor.BelneNor", "--propertiesjad", "src/main/jad/MANIFEST.MF"
        });
        // Polls for up to 10 seconds until loading has made both canvases and left the loading
        // screen.
        for (int i = 0; i < 100 && (midlet == null || midlet.gameCanvas == null || current() instanceof LoadingCanvas); i++)
        {
            Thread.sleep(100);
            midlet = (BelneNor) MIDletBridge.getCurrentMIDlet();
        }
        // Recorded now, since later tests change the current screen.
        shownAfterLoading = current();
        // From here on only frames() advances the game; a running timer would paint between
        // checks.
        midlet.gameCanvas.timerClass.cancel();
        // An off-screen 240x320 image that frames() paints into and pixel() reads.
        screen = Image.createImage(240, 320);
        input = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current()
    {
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Waits until the emulator's event thread has handled all that was sent to it. A screen change
     * that an event makes is queued as one more event, so the queue is passed twice.
     */
    static void settle() throws Exception
    {
        for (int i = 0; i < 2; i++)
        {
            final CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(midlet).callSerially(new Runnable()
            {
                public void run()
                {
                    done.countDown();
                }
            });
            if (!done.await(5, TimeUnit.SECONDS))
            {
                throw new AssertionError("the emulator's event thread stopped");
            }
        }
        // Flushes any repaint that the events asked for, so that its paint has run as well.
        midlet.gameCanvas.serviceRepaints();
    }

    static void key(int keyCode) throws Exception
    {
        // Both press and release are sent, since MyGameCanvas acts on the back key at release.
        input.keyPressed(keyCode);
        input.keyReleased(keyCode);
        settle();
    }

    static void tap(int x, int y) throws Exception
    {
        input.pointerPressed(x, y);
        input.pointerReleased(x, y);
        settle();
    }

    /** Paints the game canvas n times on the event thread; the game's logic runs from paint. */
    static void frames(int n) throws Exception
    {
        for (int i = 0; i < n; i++)
        {
            Display.getDisplay(midlet).callSerially(new Runnable()
            {
                public void run()
                {
                    // Calls paint directly rather than repaint, so each run is exactly one frame
                    // and no requests are merged.
                    midlet.gameCanvas.paint(screen.getGraphics());
                }
            });
        }
        settle();
    }

    /** Plays a new game from the menu and waits out the ready banner. */
    static void newGame() throws Exception
    {
        midlet.StartMenuScreen();
        settle();
        key(-5);
        frames(42);
    }

    static Claw claw() throws Exception
    {
        return (Claw) field(midlet.gameCanvas, "claw");
    }

    /** Waits for the swinging claw to show the frame, then drops it with key 5. */
    static void dropAt(int frame) throws Exception
    {
        paintUntil(() -> claw().getSprite().getFrame() == frame);
        key(53);
    }

    interface Check
    {
        boolean holds() throws Exception;
    }

    /** Paints frame by frame until the check holds, for 200 frames at the most. */
    static void paintUntil(Check check) throws Exception
    {
        // Gives up without failing after 200 frames; the assertion that follows then reports the
        // check that never held.
        for (int i = 0; i < 200 && !check.holds(); i++)
        {
            frames(1);
        }
    }

    static void untilClawBack() throws Exception
    {
        paintUntil(() -> !claw().isActiveClawB());
    }

    /** The colour that the last frame painted at x, y, as 0xRRGGBB. */
    static int pixel(int x, int y)
    {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    static Field declared(Class<?> owner, String name) throws Exception
    {
        Field f = owner.getDeclaredField(name);
        // Lets the tests read and write fields that are not public.
        f.setAccessible(true);
        return f;
    }

    static Object field(Object owner, String name) throws Exception
    {
        // getDeclaredField searches only the object's own class, not its superclasses.
        return declared(owner.getClass(), name).get(owner);
    }

    static int intField(String name) throws Exception
    {
        // Field.get boxes an int field as Integer.
        return ((Integer) field(midlet.gameCanvas, name)).intValue();
    }

    static boolean flag(String name) throws Exception
    {
        return ((Boolean) field(midlet.gameCanvas, name)).booleanValue();
    }
}
