package belnenor;

/**
 * The screen that the game is drawn for; any other size counts as an orientation change.
 */
public class Constants
{

    /**
     * MenuCanvas sizes the ad strips from these, not from the real canvas.
     */
    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
