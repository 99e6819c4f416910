/*
 * Loads the blast picture scaled to a fixed share of the screen and wraps it in a single-frame
 * sprite. Visibility, position and painting are passed on to that sprite. load() must run before
 * createSprite(), and createSprite() before the other methods, since each reads the field the
 * previous one set.
 */
package belnenor.resource;

import belnenor.LoadingCanvas;
import belnenor.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Blast {

	MyGameCanvas GC;
	Image mBlastImage;
	Sprite mBlastSprite;

	public Blast(MyGameCanvas GC) {

		this.GC = GC;

	}

	public void load() {

		try {

			// On a 240x320 screen this gives 45x44 pixels.
			int TempBlastX = (int) (GC.ScreenW * 0.1875);
			int TempBlastY = (int) (GC.ScreenH * 0.1375);

			mBlastImage = LoadingCanvas
					.scaleImage(Image
							.createImage("/res/items/blast/blast.png"),
							TempBlastX, TempBlastY);

		} catch (Exception e) {
			System.out.println("Exception in loading Blast " + e);
		}
	}

	public void createSprite() {

		// The Sprite(Image) constructor treats the whole picture as one frame.
		mBlastSprite = new Sprite(mBlastImage);

	}

	public Sprite getSprite() {
		return mBlastSprite;
	}

	public void setVisibility(boolean value) {

		mBlastSprite.setVisible( value);
	}

	public void setPosition(int x, int y) {

		mBlastSprite.setPosition( x,  y);

	}

	public void draw(Graphics g) {

		mBlastSprite.paint(g);

	}

}
