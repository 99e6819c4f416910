/*
 * Loads the player picture as a strip three frames wide and scales it by screen size. It is cut
 * into a three-frame sprite that repeatFrame() steps through in a loop. load() must come before
 * createSprite(), which must come before the sprite calls.
 */
package belnenor.resource;

import belnenor.LoadingCanvas;
import belnenor.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Player {

	MyGameCanvas GC;
	Image mPlayerImage;

	private Sprite mPlayerSprite;

	public Player(MyGameCanvas GC) {

		this.GC = GC;

	}

	public void load() {

		try {

			int playerX = 0;
			int playerY = 0;

			// Screens shorter than 240 pixels use smaller shares. At 176x208 each frame is 33
			// pixels wide, so the strip is 99x29.
			if (GC.ScreenH < 240) {

				playerX = 3 * (int) (GC.ScreenW * 0.1875);
				playerY = (int) (GC.ScreenH * .140625);

			} else {

				// The frame width is truncated before it is multiplied by 3, so the strip always
				// splits evenly into three frames.
				playerX = 3 * (int) (GC.ScreenW * (0.2833333333333333));
				playerY = (int) (GC.ScreenH * .20625);
			}

			mPlayerImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/player/player.png"), playerX, playerY);

		} catch (Exception e) {
			System.out.println("Exception in loading Player " + e);
		}
	}

	public void createSprite() {

		// The frame width is a third of the scaled strip.
		mPlayerSprite = new Sprite(Image.createImage(mPlayerImage), mPlayerImage.getWidth() / 3, mPlayerImage.getHeight());

	}

	public Sprite getSprite() {

		return mPlayerSprite;
	}

	public void setPosition(int x, int y) {

		mPlayerSprite.setPosition(x, y);

	}

	public void repeatFrame() {

		// Sprite.nextFrame() wraps from the last frame back to the first.
		mPlayerSprite.nextFrame();

	}

	public void draw(Graphics g) {

		mPlayerSprite.paint(g);

	}

}
