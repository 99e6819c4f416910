/*
 * Drops the claw on chosen frames so it lands on given slots of goldNStone, then reads the grab
 * through sprite positions and visibility and through private fields of the game canvas: gold
 * counted, score, life, object count and stage.
 */
package belnenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

import belnenor.resource.GoldNStone;

/**
 * Grabbing gold and stones through the stand-in Sprite's pixel-level collisions, with the claw on
 * frames other than 0: frame 22 drops straight down onto gold slot 2, frame 6 onto gold slot 0 and
 * frame 30 onto the stone, slot 6.
 */
public class GrabTest extends EmulatorTest
{

    /**
     * Colours that the level and win banners paint at the screen's centre.
     */
    static final int LEVEL = 0x0080FF, WIN = 0x00FF00;

    @BeforeClass
    public static void startEmulator() throws Exception
    {
        start();
    }

    static Sprite object(int slot) throws Exception
    {
        return ((GoldNStone[]) field(midlet.gameCanvas, "goldNStone"))[slot].getSprite();
    }

    @Test
    public void grabbedGoldCountsScoresFollowsTheClawAndDisappears() throws Exception
    {
        newGame();
        Sprite gold = object(2);
        dropAt(22);
        // collisionActive marks the grab; the gold then rises with the claw and still overlaps it
        // at pixel level until the claw is back, when it adds fifty points and is hidden.
        paintUntil(() -> flag("collisionActive"));
        assertEquals(1, intField("mGoldGain"));
        int grabbedAt = gold.getY();
        frames(3);
        assertTrue(gold.getY() < grabbedAt);
        assertTrue(claw().getSprite().collidesWith(gold, true));
        untilClawBack();
        assertEquals(50, (int) MyGameCanvas.score);
        assertFalse(gold.isVisible());
        // Slot 0 is gold too, but adds no score.
        dropAt(6);
        untilClawBack();
        assertEquals(2, intField("mGoldGain"));
        assertEquals(50, (int) MyGameCanvas.score);
    }

    @Test
    public void grabbedStoneCostsLifeAndTenPointsNotBelowZero() throws Exception
    {
        newGame();
        // A stone costs ten life and ten points, but a score of 0 stays 0; after a 50-point gold
        // the same stone leaves 40.
        dropAt(30);
        untilClawBack();
        assertEquals(70, intField("mTimerLife"));
        assertEquals(0, (int) MyGameCanvas.score);
        newGame();
        dropAt(22);
        untilClawBack();
        dropAt(30);
        untilClawBack();
        assertEquals(70, intField("mTimerLife"));
        assertEquals(40, (int) MyGameCanvas.score);
    }

    /** Leaves one gold short of the stage's target. */
    static void setGoldGain(int gold) throws Exception
    {
        declared(MyGameCanvas.class, "mGoldGain").setInt(midlet.gameCanvas, gold);
    }

    @Test
    public void lastGoldOfAStageAdvancesItAndOfStageTwoWins() throws Exception
    {
        newGame();
        // Object counts expected after the first and the second stage advance.
        int[] objects =
        {
            10, 13
        };
        for (int stage = 0; stage < 2; stage++)
        {
            // One short of the target, so the slot 0 gold caught next ends the stage.
            setGoldGain(intField("mMaxGoldGain") - 1);
            dropAt(6);
            paintUntil(() -> flag("gameLevelB"));
            frames(1);
            assertEquals(LEVEL, pixel(120, 160));
            // The level banner may be followed by the full-screen ad, which -7 closes back to the
            // game screen.
            paintUntil(() -> !flag("gameLevelB") || MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen);
            if (MyGameCanvas.CurrentScreen == MyGameCanvas.FSAScreen)
            {
                key(-7);
                frames(1);
            }
            assertEquals(objects[stage], intField("mObjectNo"));
            assertEquals(stage + 1, intField("mStageNo"));
            frames(42);
        }
        // The last gold of stage 2 wins, and the result screen follows the win banner.
        setGoldGain(intField("mMaxGoldGain") - 1);
        dropAt(6);
        paintUntil(() -> flag("gameWinB"));
        frames(1);
        assertEquals(WIN, pixel(120, 160));
        paintUntil(() -> MyGameCanvas.gameExitB);
        assertEquals(RESULT, pixel(120, 100));
    }
}
