/*
 * Holds one full-screen background picture, chosen by number and stretched to the canvas size, and
 * paints it from the top-left corner.
 */
package belnenor.resource;

import belnenor.LoadingCanvas;
import belnenor.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {
	MyGameCanvas GC;

	Image BG1;

	public Background(MyGameCanvas canvas) {
		this.GC = canvas;
	}

	public void load(int no) {
		try {

			// The old image is dropped first, so a failed load leaves BG1 null rather than keeping
			// the previous background.
			if (BG1 != null) {
				BG1 = null;
			}

			if (BG1 == null) {
				BG1 = LoadingCanvas
						.scaleImage(Image.createImage("/res/items/backgrounds/"+no+".png"), GC.ScreenW, GC.ScreenH);
		
			}

		} catch (Exception e) {
			System.out.println("Exception in loading Background " + e);
		}
	}

	/**
	 * Needs a successful load() first.
	 */
	public void draw(Graphics g) {
		g.drawImage(BG1, 0, 0, Graphics.LEFT | Graphics.TOP);
	}

}
