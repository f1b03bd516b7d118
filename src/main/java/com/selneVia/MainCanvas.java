/*
 * Runs the main menu and its help and full-screen-ad screens on one canvas, with the screen field
 * choosing which one is active. paint draws the active screen and ends with repaint, so the canvas
 * redraws continuously. Taps are tested against the same menu boxes and turned into key presses,
 * and every key and tap also goes to the shared Advertisements object. Menu choices start the game
 * through md, open a page, show a full-screen ad followed by help, or exit through md.midStop.
 */
package com.selneVia;

import com.game.Constants;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner,CommandListener {

	  TruckHill md;
	int WW, HH;
	/**
	 * This is the number of menu entries drawn and selectable; it drops to 3 on devices matched by
	 * the platform check, and those devices get a BACK command instead.
	 */
	int menuIndex = 4;

	public Image help;
	public Image home;
	public Image menuBg;
	public Image menuNonSelect[];
	public Image menuSelect[];
	public Image soundOn;
	public Image soundOff;
	public boolean isSound;

	public int screen = 1;
	public int menuScreen = 1;
	public int helpScreen = 2;
	public int fullAdScreen = 3;

	Advertisements advertisements;
	  private int seLadd = 1;
	  private Command backCommand;

	MainCanvas(TruckHill md) {
		setFullScreenMode(true);
		this.md=md;
		WW = getWidth();
		HH = getHeight();
		 // This is created before loadImages because the help image is scaled against the top ad
		 // height.
		 advertisements = Advertisements.getInstanse(md,WW, HH, this,this,TruckHill.isRFWP);
		menuNonSelect = new Image[4];
		menuSelect = new Image[4];
		loadImages();
		if(TruckHill.isNokiaAsha501())
	    {
			menuIndex--;
	      backCommand = new Command("BACK", Command.BACK, 1);
	      addCommand(backCommand);
	      setCommandListener(this);
	    }
	}

	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		g.setColor(0);
		g.drawImage(menuBg, 0, 0, 0);

		if (screen == menuScreen) {
			
			advertisements.setShowFullScreenAdd(false);
			 advertisements.drawAdds(g, 0, 0);
			for (int i = 0; i < menuIndex; i++) {
				if (selectedIndex == i) {
					// Entry i sits at x = w/10*2 and y = (h - h/4) + (h + h/4)*i; with 91x54
					// images, x is 18, entry 0 is at y 41, and each next entry is 67 lower.
					g.drawImage(menuSelect[i],menuSelect[i].getWidth() / 10 * 2,
							(menuSelect[i].getHeight() - (menuSelect[i]
									.getHeight() / 4))
									+ ((menuSelect[i].getHeight() + (menuSelect[i]
											.getHeight() / 4)) * i), 0);
				} else {
					g.drawImage(menuNonSelect[i], menuNonSelect[i].getWidth()
							/ 10 * 2, (menuNonSelect[i].getHeight() - (menuNonSelect[i]
									.getHeight() / 4))
									+ ((menuNonSelect[i].getHeight() + (menuNonSelect[i]
											.getHeight() / 4)) * i), 0);
				}
			}
			if (isSound) {
			} else {
				
			}
		} else if (screen == helpScreen) {
			g.drawImage(help, 0, advertisements.getTopAddHeight(), 0);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			if(!TruckHill.isNokiaAsha501()){
			g.drawImage(home, WW - home.getWidth(), HH - home.getHeight(), 0);
			}
		}
		  else if (screen == fullAdScreen)
		    {
			  advertisements.setShowFullScreenAdd(true);
		      // When no full-screen ad is drawn, the skip callback runs at once, which moves to
		      // help if the ad was opened from menu entry 2.
		      boolean adDrawn = advertisements.drawFullScreenAdd(g);
		      if (!adDrawn)
		        advertisementsCallBack(Advertisements.skipAddCode);
		    }
		// Requests another frame at the end of every paint, which keeps the canvas redrawing.
		repaint();
	}

	int selectedIndex;

	protected void pointerPressed(int x, int y) {
		if (screen == menuScreen) {
			for (int i = 0; i < menuIndex; i++) {
				// The hit test uses the same box as paint but with strict bounds, so a tap on an
				// edge pixel misses; a hit selects the entry and replays OK_KEY.
				if (x > (menuNonSelect[i].getWidth() / 10 * 2)
						&& x < ((menuNonSelect[i].getWidth() / 10 * 2) + menuNonSelect[i]
								.getWidth())
								&& y > ((menuNonSelect[i].getHeight() - (menuNonSelect[i]
										.getHeight() / 4)) + ((menuNonSelect[i]
												.getHeight() + (menuNonSelect[i].getHeight() / 4)) * i))
												&& y < ((menuNonSelect[i].getHeight() - (menuNonSelect[i]
														.getHeight() / 4)) + ((menuNonSelect[i]
																.getHeight() + (menuNonSelect[i].getHeight() / 4)) * i))
																+ menuNonSelect[i].getHeight()) {
					selectedIndex = i;
					keyPressed(Constants.OK_KEY);
				}
			}
		}else if (screen == helpScreen) {
			// A tap on the bottom-right home image acts like the right soft key and returns to the
			// menu.
			if(x > WW - home.getWidth() && x < WW
					&& y > HH - home.getHeight() && y < HH){
				if(!TruckHill.isNokiaAsha501()){
			keyPressed(Constants.RIGHT_SOFT_KEY);
				}
			}
		}
		// The ad object sees every tap, including ones already handled above.
		advertisements.pointerPressed(x, y);
	}

	protected void keyPressed(int keyCode) {
		if (screen == menuScreen) {
			if (keyCode == Constants.UP_KEY) {
				// Up on the top entry does not move the selection and instead passes true as the
				// first selectAdds flag; Down on the last entry passes true as the second.
				if (selectedIndex > 0){
					selectedIndex--;
					advertisements.selectAdds(false,false);
				}else{
					advertisements.selectAdds(true,false);
				}
			} else if (keyCode == Constants.DOWN_KEY) {
				if (selectedIndex < menuIndex - 1){
					selectedIndex++;
					advertisements.selectAdds(false,false);
				}else{
					advertisements.selectAdds(false,true);
				}
			} else if (keyCode == Constants.OK_KEY) {
				if (selectedIndex == 0) {
					// The game's screen is set before the display switch, and the target value is
					// read after it.
					md.gameCanvas.screen = md.gameCanvas.targetScreen;
					md.callGameCanvas();
					md.gameCanvas.readTargetValue();
				} else if (selectedIndex == 1) {
					md.iOpenUrl("http://moreapps.example/more.html");
				} else if (selectedIndex == 2) {
				     // Marks that the ad came from this entry, so advertisementsCallBack opens
				     // help afterwards.
				     skipAction = 1;
				      screen = fullAdScreen;
				} else if (selectedIndex == 3) {
					md.midStop();
				}
			}
		} else if (screen == helpScreen) {
			if(keyCode == Constants.RIGHT_SOFT_KEY){
				screen = menuScreen;
			}
			if (keyCode == Constants.UP_KEY) {
				advertisements.selectAdds(true,false);
			} else if (keyCode == Constants.DOWN_KEY) {
				advertisements.selectAdds(false,true);

			}
		}
		// Every key reaches the ad object after the menu logic, whatever screen is shown.
		advertisements.keyPressed(keyCode);
	}

	private  void loadImages() {
		try {
			/**
			 * loading menu background image
			 */
			menuBg = Image.createImage("/res/menu/menuBg.jpg");
			menuBg = CommanFunctions1.scale(menuBg, WW, HH);

			/**
			 * loading menu images
			 */
			for (int i = 0; i < menuIndex; i++) {
				menuNonSelect[i] = Image.createImage("/res/menu/" + i
						+ ".png");
				menuSelect[i] = Image.createImage("/res/menu/" + i + "1.png");
			}
			/**
			 * loading sound, home and help images
			 */
			soundOff = Image.createImage("/res/menu/soundOff.png");
			soundOn = Image.createImage("/res/menu/soundOn.png");
			home = Image.createImage("/res/menu/home.png");
			help = Image.createImage("/res/menu/help.png");
			// The help image fills the area below the top ad, which is where paint draws it.
			help = CommanFunctions1.scale(help, WW,HH-advertisements.getTopAddHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// At a height of exactly 240, the menu, sound and home images keep their file size.
		if (HH != 240)
			scaleData();

	}

	private  void scaleData() {
		for (int i = 0; i < menuIndex; i++) {
			// Each entry becomes 38% of the width by 17% of the height, e.g. 91x54 on a 240x320
			// screen.
			menuNonSelect[i] = CommanFunctions1.scale(menuNonSelect[i],
					(WW * 38) / 100, (HH * 17) / 100);
			menuSelect[i] = CommanFunctions1.scale(menuSelect[i],
					(WW * 38) / 100, (HH * 17) / 100);
		}
		soundOn = CommanFunctions1.scale(soundOn, (WW * 12) / 100,
				(HH * 19) / 100);
		soundOff = CommanFunctions1.scale(soundOff, (WW * 12) / 100,
				(HH * 19) / 100);
		home = CommanFunctions1.scale(home, (WW * 12) / 100, (HH * 19) / 100);

	}

	public void doRepaint() {
		 repaint();
	}
	  int skipAction = -1;

	public void advertisementsCallBack(int code) {
		 // Only a skip that follows menu entry 2 leads to help; the flag is cleared on every call.
		 if (skipAction == 1) {
				screen = helpScreen;
			}
		    skipAction = -1;
	}

	public void commandAction(Command c, Displayable d)
	  {
	    // Only BACK is handled here; the else pairs with the inner if, so BACK on the menu calls
	    // midStop and on any other screen returns to the menu.
	    if (c == backCommand)
	    if(screen==menuScreen ){
	    	
	    	 this.md.midStop();
	    }else{
	      screen =menuScreen;
	    }
	  }
}
