package belnenor;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The full-screen ad that MyGameCanvas shows after a level, win or game-over banner while addImg is
 * loaded. Closing it clears addImg and hands back to the game screen.
 */
public class FullScreenAd
{

    public static Image addImg;
    private BelneNor AppMidlet;
    private String addURL;

    public FullScreenAd(BelneNor appMidlet)
    {
        AppMidlet = appMidlet;
    }

    public void LoadImages(int w, int h)
    {
        try
        {
            // If this load fails, addImg keeps its earlier value, so after a close it stays null.
            addImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/adds/fullscreen.png"), w, h);
        }
        catch (IOException ex)
        {
            System.out.println("Exception LoadImages--FullScreenAd " + ex);
        }
        // getAppProperty gives null when the attribute is not in the JAD or manifest.
        addURL = AppMidlet.getAppProperty("Ad-FullScreen-URL");
    }

    /**************************************
     * Draws the ad with its back button at the top right, since MyGameCanvas.pointerPressed takes a
     * press in the bottom right back to the menu on any screen *
     **************************************/
    public void DrawFullScreenAd(Graphics g)
    {
        g.drawImage(addImg, 0, 0, Graphics.TOP | Graphics.LEFT);
        // Anchored right at the ad's width, so the button's right edge meets the ad's right edge;
        // pointerAction tests that same box.
        g.drawImage(LoadingCanvas.back, addImg.getWidth(), 0, Graphics.TOP | Graphics.RIGHT);
    }

    public void keyPressed(int keyCode)
    {
        if (keyCode == -7)
        {
            close();
        }
        else if (keyCode == -5)
        {
            openURL();
        }
    }

    public void pointerAction(int x, int y)
    {
        // Any tap outside the back button's box opens the link.
        if (x > addImg.getWidth() - LoadingCanvas.back.getWidth() && y < LoadingCanvas.back.getHeight())
        {
            close();
        }
        else
        {
            openURL();
        }
    }

    private void close()
    {
        addImg = null;
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
        // MyGameCanvas.keyReleased goes back to the menu on the back key's release while a game
        // runs; the screen that follows the ad is not left by the release of the key that closed it.
        MyGameCanvas.boolgamebegin = false;
    }

    private void openURL()
    {
        try
        {
            // Exceptions are dropped, so a failed request leaves the ad showing.
            AppMidlet.platformRequest(addURL);
        }
        catch (Exception ee)
        {
        }
    }
}
