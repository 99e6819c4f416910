package belnenor;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class BelneNor extends MIDlet
{

    MenuCanvas menuCanvas;
    MyGameCanvas gameCanvas;

    public void startApp()
    {
        // The first start shows the loading screen, which makes the menu and the game canvas.
        if (menuCanvas == null)
        {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this);
            Display.getDisplay(this).setCurrent(loadingCanvas);
            // Loading runs on its own thread so startApp returns at once and the loading notice
            // can paint.
            new Thread(loadingCanvas).start();
        }
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        // gameCanvas is null until the loading thread has made it, so a destroy before that skips
        // the cancel.
        if (gameCanvas != null)
        {
            gameCanvas.timerClass.cancel();
        }
    }

    public void StartMenuScreen()
    {
        Display.getDisplay(this).setCurrent(menuCanvas);
    }

    /**************************************
     * Starts a new game on the one game canvas *
     **************************************/
    public void StartGameScreen()
    {
        gameCanvas.setInitials();
        Display.getDisplay(this).setCurrent(gameCanvas);
    }
}
