/*
 * Loads a numbered item picture from the balloon folder and scales it to a fixed share of the
 * screen. It is shown as a single-frame sprite whose reference pixel is its centre, so
 * setPosition() places the centre, not the top-left corner. Call load(), then createSprite(), then
 * the other methods.
 */
package belnenor.resource;

import belnenor.LoadingCanvas;
import belnenor.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GoldNStone {

	MyGameCanvas GC;
	Image mCoinImage;
	Sprite mCoinSprite;
	
	
	public GoldNStone(MyGameCanvas GC) {

		this.GC=GC;
	}
	
	public void load(int no){
		
		try{
			
			
			// On a 240x320 screen this gives 26x26 pixels.
			int TempCoinX = (int) (GC.ScreenW * 0.10833333333333334);
			int TempCoinY = (int) (GC.ScreenH * 0.08125);
			mCoinImage=LoadingCanvas.scaleImage(Image.createImage("/res/items/balloon/"+no+".png"), TempCoinX, TempCoinY);
			
		}catch(Exception e){
			System.out.println("Exception loading Bomb " + e);
		}
	}
	
	public void createSprite(){

		mCoinSprite=new Sprite(mCoinImage,mCoinImage.getWidth(),mCoinImage.getHeight());
		// Halves are integer divisions: a 26-pixel side puts the centre at 13.
		mCoinSprite.defineReferencePixel(mCoinSprite.getWidth()/2, mCoinSprite.getHeight()/2);
	}
	
	public void setPosition(int x, int y){
		
		mCoinSprite.setRefPixelPosition( x,  y);
	}
	
	public Sprite getSprite(){
		
		return mCoinSprite;
	}
	
	public void draw(Graphics g){
		mCoinSprite.paint(g);
	}
}
