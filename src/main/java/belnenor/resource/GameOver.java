/*
 * Loads the game-over picture scaled to a share of the screen and hands it out through getImage();
 * nothing is drawn here.
 */
package belnenor.resource;

import belnenor.LoadingCanvas;
import belnenor.MyGameCanvas;

import javax.microedition.lcdui.Image;

public class GameOver {

	MyGameCanvas GC;
	Image mGameOverImage;

	public GameOver(MyGameCanvas GC) {

		this.GC=GC;
	}

	public void load() {
		try {

			// On a 240x320 screen this gives 201x72 pixels.
			int TempGameOverX = (int) (GC.ScreenW * 0.8375);
			int TempGameOverY = (int) (GC.ScreenH * 0.225);

			mGameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), TempGameOverX,TempGameOverY);

		} catch (Exception e) {
			System.out.println("Exception loading Bomb " + e);
		}

	}

	/**
	 * Returns null until a load() succeeds.
	 */
	public Image getImage() {

		return mGameOverImage;

	}

}
