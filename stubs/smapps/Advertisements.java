/*
 * Stand-in for the smapps ad SDK's banners and in-app full-screen ads: it
 * draws nothing, its banners are 0 high and no full-screen ad is ever drawn,
 * so the canvases take their own skip path.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

	public static int skipAddCode = 0;

	public static Advertisements getInstanse(MIDlet midlet, int width, int height, AdvertisementsListner listener,
			Canvas canvas, String isRFWP) {
		return new Advertisements();
	}

	public void setAdvertisementsListner(AdvertisementsListner listener) {
	}

	public void setShowFullScreenAdd(boolean show) {
	}

	public void drawAdds(Graphics g, int x, int y) {
	}

	public boolean drawFullScreenAdd(Graphics g) {
		return false;
	}

	public int getTopAddHeight() {
		return 0;
	}

	public void selectAdds(boolean top, boolean bottom) {
	}

	public void keyPressed(int keyCode) {
	}

	public void pointerPressed(int x, int y) {
	}
}
