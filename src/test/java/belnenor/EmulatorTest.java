package belnenor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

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

    static BelneNor midlet;
    static DisplayAccess input;
    static Graphics screen;
    static final List<String> requests = new ArrayList<String>();

    static void start(String width, String height) throws Exception
    {
        Message.addListener(new MessageListener()
        {
            public void showMessage(int level, String title, String text, Throwable throwable)
            {
                requests.add(text);
            }
        });
        Headless.main(new String[]
        {
            "--usesystemclassloader", "--resizableDevice", width, height, "belnenor.BelneNor", "--propertiesjad", "src/main/jad/MANIFEST.MF"
        });
        for (int i = 0; i < 100 && (midlet == null || midlet.gameCanvas == null || current() != midlet.menuCanvas); i++)
        {
            Thread.sleep(100);
            midlet = (BelneNor) MIDletBridge.getCurrentMIDlet();
        }
        midlet.gameCanvas.timerClass.cancel();
        screen = Image.createImage(240, 320).getGraphics();
        input = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    static Displayable current()
    {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** Waits until the emulator's event thread has handled all that was sent to it. */
    static void settle() throws Exception
    {
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(new Runnable()
        {
            public void run()
            {
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        midlet.gameCanvas.serviceRepaints();
    }

    static void key(int keyCode) throws Exception
    {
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
                    midlet.gameCanvas.paint(screen);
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

    static Object field(Object owner, String name) throws Exception
    {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static int intField(String name) throws Exception
    {
        return ((Integer) field(midlet.gameCanvas, name)).intValue();
    }
}
