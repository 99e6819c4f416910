/*
 * Shows a black screen with a centred white notice while run, on its own thread, loads the shared
 * pause and back button images, builds the menu and game canvases into the MIDlet and then shows
 * the menu. scaleImage resizes any image by nearest-neighbour sampling.
 */
package belnenor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The first screen: shows a loading notice while the buttons load and the menu and the game canvas
 * are made, then hands over to the menu.
 */
public class LoadingCanvas extends Canvas implements Runnable
{

    public static Image pause, back;
    private BelneNor AppMidlet;

    LoadingCanvas(BelneNor appMidlet)
    {
        setFullScreenMode(true);
        AppMidlet = appMidlet;
    }

    public void run()
    {
        try
        {
            // If either image fails to load, the exception is only printed and the canvases are
            // still built, with that field left null.
            pause = Image.createImage("/res/items/buttons/pause.png");
            back = Image.createImage("/res/items/buttons/back.png");
        }
        catch (IOException ex)
        {
            System.out.println("Exception loadImage--LoadingCanvas " + ex);
        }
        // Once menuCanvas is set, BelneNor.startApp does not start loading again on a later start.
        AppMidlet.menuCanvas = new MenuCanvas(AppMidlet);
        AppMidlet.gameCanvas = new MyGameCanvas(AppMidlet);
        AppMidlet.StartMenuScreen();
    }

    protected void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    /**************************************
     * Returns the image scaled to exactly width x height, its transparency kept *
     **************************************/
    public static Image scaleImage(Image source, int width, int height)
    {
        int sourceW = source.getWidth();
        int sourceH = source.getHeight();
        int[] sourceRGB = new int[sourceW * sourceH];
        source.getRGB(sourceRGB, 0, sourceW, 0, 0, sourceW, sourceH);
        int[] scaledRGB = new int[width * height];
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Each target pixel takes the source pixel at row y * sourceH / height and column
                // x * sourceW / width, rounded down; scaling 2x1 to 4x3, columns 0 and 1 take
                // source column 0, columns 2 and 3 take column 1, and all three rows take row 0.
                scaledRGB[y * width + x] = sourceRGB[(y * sourceH / height) * sourceW + x * sourceW / width];
            }
        }
        return Image.createRGBImage(scaledRGB, width, height, true);
    }
}
