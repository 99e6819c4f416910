package belnenor.resource;

import belnenor.LoadingCanvas;
import belnenor.MyGameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Claw {

	private MyGameCanvas GC;
	private Image mClawImg;
	private Sprite mClawSprite;

	public Claw(MyGameCanvas GC) {

		this.GC = GC;

	}

	private int mTotalClawFrame;
	private int mClawFrameNo;

	private int mMoveX, mMoveY, mAngle, mSpeed;
	private int mInitialX, mInitialY, mInitialSpeed;

	private boolean mActiveClawB;
	private boolean mMoveDown;

	public void load() {

		try {

			// The strip holds 46 frames side by side, each 0.179 of the screen width. For example,
			// ScreenW 240 gives frames 42 wide and a strip 1932 wide.
			int clawX = 46 * (int) (GC.ScreenW * 0.17916666666666667);
			int clawY = (int) (GC.ScreenH * 0.090625);

			mClawImg = LoadingCanvas
					.scaleImage(Image
							.createImage("/res/items/balloon/harpoon.png"),
							clawX, clawY);
			mTotalClawFrame = 46;
			mInitialSpeed = 5;
			mSpeed = mInitialSpeed;

		} catch (Exception e) {
			System.out.println("Exception in loading Balloon" + e);
		}
	}

	public void createSprite() {

		// The frame width must match the 46 frames the strip was scaled to in load().
		mClawSprite = new Sprite(mClawImg, mClawImg.getWidth() / mTotalClawFrame,
				mClawImg.getHeight());

	}

	public Sprite getSprite() {
		return mClawSprite;
	}

	public void setClawFrame(int frameNo) {

		mClawSprite.setFrame( frameNo);
		mClawFrameNo = frameNo;
	}

	public void repeatFrame() {

		mClawSprite.nextFrame();

	}

	/**
	 * Also records the resting point that moveDown() measures from and returns to.
	 */
	public void setPosition(int x, int y) {

		mClawSprite.setPosition( x,  y);
		mInitialX = x;
		mInitialY = y;

	}

	public void setMoveDownB(boolean mMoveDownB) {
		this.mMoveDown = mMoveDownB;
	}

	public void setActiveClawB(boolean value) {

		mActiveClawB = value;

	}

	public boolean isActiveClawB() {
		return mActiveClawB;
	}

	// Steps forward through the frames, then back, so the claw swings to and fro
	public void swing() {

		// mClawFrameNo keeps climbing while the sprite steps back down. Frames 0 to 45 go forward,
		// then counts 45 to 89 step back, and at 90 the counter resets with the sprite on frame 0
		// again.
		if (mClawFrameNo < mTotalClawFrame - 1) {

			mClawSprite.nextFrame();
			mClawFrameNo += 1;
		} else {
			mClawSprite.prevFrame();
			mClawFrameNo += 1;

			if (mClawFrameNo >= mTotalClawFrame * 2 - 2) {

				mClawFrameNo = 0;

			}

		}
	}

	public void moveDown() {

		// each frame stands for 4 degrees of swing
		mAngle = mClawSprite.getFrame()*4;
		// The offset grows along the frozen angle. For example, frame 0 with speed 10 moves the
		// claw 10 left, and frame 45 moves it 10 right.
		mMoveX = mInitialX - (int) (Math.cos(mAngle * 0.017453292519943295f) * mSpeed);
		mMoveY = mInitialY + (int) (Math.sin(mAngle * 0.017453292519943295f) * mSpeed);
		
		mClawSprite.setPosition(mMoveX, mMoveY);
		 
		if (mMoveDown) {

			// Each call reaches 5 pixels further out. On the way back the distance shrinks by the
			// same step.
			mSpeed += mInitialSpeed;
		} else {

			mSpeed -= mInitialSpeed;

			// Once back at or above the start, the claw snaps to its rest point, speed resets, and
			// the canvas handles the catch.
			if (mClawSprite.getY() <= mInitialY) {

				mClawSprite.setPosition(mInitialX, mInitialY);
				mSpeed = mInitialSpeed;
				mActiveClawB = false;
				GC.collisionAction();
				System.out.println("CLAW ACTIVE FALSE");

			}

		}

		checkBounds();

	}

	/**
	 * Hitting the left, right or bottom limit turns the claw around. A life is taken only when
	 * this happens on the way down, and then the step that moveDown() has just added is taken back,
	 * so that the claw turns where it met the limit.
	 */
	public void checkBounds() {

		if (mClawSprite.getX() <= 0) {

			if (mMoveDown) {
				GC.decreaseLifeBar();
				mSpeed -= mInitialSpeed;
			}

			mMoveDown = false;

		} else if ((mClawSprite.getX() + mClawSprite.getWidth()) >= GC.ScreenW) {
				
			if (mMoveDown) {
				GC.decreaseLifeBar();
				mSpeed -= mInitialSpeed;
			}

			mMoveDown = false;

		} else if ((mClawSprite.getY() + mClawSprite.getHeight()) >= (GC.ScreenH
				- 50 + MyGameCanvas.AdsHeightDisplacement)) {

			if (mMoveDown) {
				GC.decreaseLifeBar();
				mSpeed -= mInitialSpeed;
			}

			mMoveDown = false;

		}

	}

	public void draw(Graphics g) {

		mClawSprite.paint(g);

	}

}
