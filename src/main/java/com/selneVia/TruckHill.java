/*
 * MIDlet that builds the app: its constructor copies application properties into ConfigValue,
 * starts the start-of-app full-screen ad, and creates the menu and game canvases. Other classes
 * reach display switching, URL opening and exit through this object, which is passed around as md.
 */
package com.selneVia;

import com.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class TruckHill extends MIDlet implements FullScreenAdsObserver {

	public Display display;
	public MainGameCanvas gameCanvas;
	public MainCanvas canvas;
	public TruckHill md = this;
    private String ourHomePageURL;
    private GetFullScreenAdd getFullScreenAdd;
    /**
     * MainCanvas passes this value to Advertisements.getInstanse.
     */
    public static String isRFWP="Yes";

	public TruckHill() {
		display = Display.getDisplay(md);
		  // readConfig must run first, because launchAd reads ConfigValue.SmIdint and OnOffPath.
		  readConfig();
          launchAd();
          initCanvas();
	}

	 public static boolean isNokiaAsha501()
	  {
	    boolean isNokiaAsha501 = false;
	    String phoneModel = System.getProperty("microedition.platform");

	    // Returns true only when the microedition.platform property is non-null and contains both
	    // substrings; a null property gives false.
	    if ((phoneModel != null) && (phoneModel.indexOf("50") != -1) && (phoneModel.indexOf("Asha") != -1)) {
	      isNokiaAsha501 = true;
	    }
	    return isNokiaAsha501;
	  }
	 private void launchAd(){
	        getFullScreenAdd = new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
	        getFullScreenAdd.showAtStart();
	    }
	
	public void initCanvas() {
		canvas = new MainCanvas(md);
		gameCanvas = new MainGameCanvas(md);
	}

	public void callMainCanvas() {
		display.setCurrent(canvas);
	}

	public void callGameCanvas() {
		display.setCurrent(gameCanvas);
	}

	public void startApp() {

	}

	public void pauseApp() {

	}

	public void destroyApp(boolean unconditional) {
		notifyDestroyed();
	}
	 public void iOpenUrl(String URL)
	  {

	    System.out.println("iOpenUrl " + URL);
	    // An empty or non-http address is replaced by ourHomePageURL, and any exception from
	    // platformRequest is ignored.
	    if ((URL.length() == 0) || (!URL.startsWith("http"))) {
	      URL = this.ourHomePageURL;
	    }
	    try
	    {
	      System.out.println("iOpenUrl " + URL);
	      platformRequest(URL);
	    }
	    catch (Exception e)
	    {
	    }
	  }
	public void midStop() {
	    // Each exit request builds a new GetFullScreenAdd to show the end-of-app ad.
	    getFullScreenAdd = new GetFullScreenAdd(this,ConfigValue.SmIdint,ConfigValue.OnOffPath,this);
	        getFullScreenAdd.showAtEnd();
	}

	public void startMainApp() {
		  // Passing true turns on the prompt and the key or tap handover to the menu.
		  LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
	        this.display.setCurrent(loadingCanvas);
	}

	public void ExisMainApp() {
		 destroyApp(true);
	}
	 private void readConfig()
	  {
	    try
	    {
	      ConfigValue.AppVer = "Version" + getAppProperty("MIDlet-Version");
	      ConfigValue.VendorName = getAppProperty("MIDlet-Vendor");
	      ConfigValue.AppName = getAppProperty("MIDlet-Name");
	      ConfigValue.SmId = getAppProperty("SMID");
	      ConfigValue.OnOffPath = getAppProperty("STATS");
	      ConfigValue.isOFi = getAppProperty("IOF");
	      ConfigValue.Zid = getAppProperty("ZID");
	      ConfigValue.innerID = getAppProperty("IA-X-appID");
	      ConfigValue.WwwPath = getAppProperty("WWWD");

	      // A missing or non-numeric SMID throws here; the catch only prints it, so the string
	      // fields read above stay set and SmIdint keeps its earlier value.
	      ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
	    }
	    catch (Exception e) {
	      System.out.println(e);
	    }
	  }

}
