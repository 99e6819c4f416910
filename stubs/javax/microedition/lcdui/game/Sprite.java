/*
 * Stand-in for MicroEmulator's Sprite, not the host's own code. It stands on the class path before
 * the MicroEmulator jar, for the tests and the start command, and is not in the MIDlet suite jar.
 * MicroEmulator's pixel-level collidesWith looks up the current frame with the row count where the
 * column count belongs, so it throws for every frame but 0 of a one-row strip such as the claw's.
 * It holds only the members that belnenor calls, on MicroEmulator's Layer.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer
{

    private Image image;
    private int columns;
    private int frameCount;
    private int frame;
    private int refX, refY;

    public Sprite(Image image)
    {
        this(image, image.getWidth(), image.getHeight());
    }

    /**
     * The frames are cut from the image left to right, then top to bottom.
     */
    public Sprite(Image image, int frameWidth, int frameHeight)
    {
        // Frame sizes that do not divide the image are accepted here, whereas MIDP's Sprite throws
        // IllegalArgumentException.
        super(0, 0, frameWidth, frameHeight, true);
        this.image = image;
        columns = image.getWidth() / frameWidth;
        frameCount = columns * (image.getHeight() / frameHeight);
    }

    public final void paint(Graphics g)
    {
        if (isVisible())
        {
            g.drawRegion(image, frameX(), frameY(), getWidth(), getHeight(), 0, getX(), getY(), Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Any frame number is kept here, whereas MIDP's Sprite throws IndexOutOfBoundsException for a
     * frame outside its sequence.
     */
    public void setFrame(int frame)
    {
        this.frame = frame;
    }

    public final int getFrame()
    {
        return frame;
    }

    public void nextFrame()
    {
        frame = (frame + 1) % frameCount;
    }

    public void prevFrame()
    {
        frame = (frame + frameCount - 1) % frameCount;
    }

    public void defineReferencePixel(int x, int y)
    {
        refX = x;
        refY = y;
    }

    public void setRefPixelPosition(int x, int y)
    {
        setPosition(x - refX, y - refY);
    }

    /**
     * Visible sprites whose frames overlap collide; at pixel level only where an opaque pixel of one
     * lies on an opaque pixel of the other.
     */
    public final boolean collidesWith(Sprite s, boolean pixelLevel)
    {
        if (!isVisible() || !s.isVisible())
        {
            return false;
        }
        int left = Math.max(getX(), s.getX());
        int top = Math.max(getY(), s.getY());
        int width = Math.min(getX() + getWidth(), s.getX() + s.getWidth()) - left;
        int height = Math.min(getY() + getHeight(), s.getY() + s.getHeight()) - top;
        if (width <= 0 || height <= 0)
        {
            return false;
        }
        if (!pixelLevel)
        {
            return true;
        }
        int[] mine = pixels(left, top, width, height);
        int[] others = s.pixels(left, top, width, height);
        for (int i = 0; i < mine.length; i++)
        {
            if ((mine[i] >>> 24) != 0 && (others[i] >>> 24) != 0)
            {
                return true;
            }
        }
        return false;
    }

    private int frameX()
    {
        return (frame % columns) * getWidth();
    }

    private int frameY()
    {
        return (frame / columns) * getHeight();
    }

    /**
     * The current frame's pixels under the screen area x, y, width, height.
     */
    private int[] pixels(int x, int y, int width, int height)
    {
        int[] rgb = new int[width * height];
        image.getRGB(rgb, 0, width, frameX() + x - getX(), frameY() + y - getY(), width, height);
        return rgb;
    }
}
