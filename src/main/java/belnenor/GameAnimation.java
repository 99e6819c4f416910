package belnenor;

import java.util.TimerTask;

/**
 * Scheduled by MyGameCanvas.startTimer. The game's logic runs from paint, so each run repaints the
 * canvas.
 */
public class GameAnimation extends TimerTask
{

    private MyGameCanvas GameCanvas;

    GameAnimation(MyGameCanvas gameCanvas)
    {
        GameCanvas = gameCanvas;
    }

    public void run()
    {
        // Runs on the Timer thread; repaint only queues a paint for the event thread.
        GameCanvas.repaint();
    }
}
