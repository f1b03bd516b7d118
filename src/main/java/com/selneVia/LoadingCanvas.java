/*
 * Shows a startup screen: a banner on black for the first two paints, then a full-screen splash,
 * and later a prompt bar when flag is set. A one-second Timer runs LoadingAnimation. Once the
 * prompt shows, a key press or tap cancels the timer and hands over to the main menu through
 * md.callMainCanvas.
 */
package com.selneVia;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas
{

  private int HH;
  private int WW;

  private Timer timer;
  private Image splash;
  private Image smBanner;
  private Image applicationName;

  private int nameX;
  private int nameY;
  private int nameAnchor;

  private TruckHill md;

  private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  private int count = 0;
  public boolean flag = false;
  /**
   * count must exceed this limit before input is accepted and the prompt is drawn, so the sixth
   * paint is the first to show it.
   */
  private int limit = 5;

  public LoadingCanvas(TruckHill md, boolean flg)
  {
    System.out.println("code is coming here");
    this.setFullScreenMode(true);
    flag = flg;
    this.md = md;

    HH = getHeight();
    WW = getWidth();

    nameX = WW / 2;
    nameY = HH / 2;
    nameAnchor = Graphics.TOP | Graphics.HCENTER;
    try
    {
      // Screens wider than they are tall get the landscape splash; either image is then scaled to
      // fill the screen.
      if(WW>HH){
	  splash = Image.createImage("/res/splash/splashLandScape.jpg");
      }else{
	  splash = Image.createImage("/res/splash/splash.jpg");
      }


      smBanner = Image.createImage("/res/splash/main.png");
      System.out.println("scale image");
      splash = CommanFunctions1.scale(splash, WW, HH);
    }
    catch (Exception e)
    {
      System.out.println(e);
    }

    startTimer();
  }

  public void setNameXYCord(int x, int y)
  {
    nameX = x;
    nameY = y;
  }

  public void setNameAnchor(int anchr)
  {
    nameAnchor = anchr;
  }

  private void startTimer()
  {
    if (timer == null)
    {
      timer = new Timer();
      // Runs LoadingAnimation at once and then every 1000 ms; the null check stops a second call
      // from creating another timer.
      timer.schedule(new LoadingAnimation(this), 0L, 1000L);
    }
  }

  private void endTimer()
  {
    System.out.println("call logo");
    if (timer != null) {
      timer.cancel();
      // Setting the field to null lets startTimer create a fresh timer later.
      timer = null;
    }
  }

  public void setNameXYCord() {
  }

  public void paint(Graphics g) {
    g.setFont(this.font);
    // count advances on every paint, whatever triggered it, so the screen phases follow paint
    // calls rather than elapsed time.
    count += 1;
    // 16777215 is 0xFFFFFF, which is white.
    g.setColor(16777215);
    g.fillRect(0, 0, WW, HH);
    if (count > 2) {
      g.drawImage(splash, WW / 2, 0, Graphics.TOP | Graphics.HCENTER);
    }

    if (count <=2 && smBanner != null)
    {
      g.setColor(0, 0, 0);
      g.fillRect(0, 0, WW, HH);
      g.drawImage(smBanner, WW / 2, HH / 2, Graphics.VCENTER | Graphics.HCENTER);
    }

    if ((flag) && (count > limit))
    {
      // Screens 128 pixels wide or narrower get a shorter bar and a shorter message.
      if (WW > 128)
      {
        g.setColor(0, 0, 0);
        g.fillRect(0, HH - (font.getHeight() + 20), WW, font.getHeight() + 20);
        g.setColor(16777215);
        g.drawString("Press Any Key/Touch Screen", WW / 2, HH - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
      }
      else
      {
        g.setColor(0, 0, 0);
        g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
        g.setColor(16777215);
        g.drawString("Press Any Key", WW / 2, HH - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
      }
    }
  }

  protected void pointerPressed(int x, int y)
  {
    if ((count > limit) && (flag))
    {
      endTimer();
      md.callMainCanvas();
    }
  }

  protected void keyPressed(int keyCode) {
    if ((count > limit) && (flag))
    {
      endTimer();
      md.callMainCanvas();
    }
  }

  public void myPaint()
  {
    repaint();
  }
}
