/*
 * Scrolls one road obstacle leftwards and switches among three images each time it passes off
 * screen. doPaint draws the current sprite at (hurdleX, hurdleY) and then moves it by
 * md.gameCanvas.speed.
 */
package com.game;

import com.selneVia.CommanFunctions1;
import com.selneVia.TruckHill;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class RoadHurdle {
	TruckHill md;
	int WW, HH;
	Image hurdle[];
	Sprite hurdleSprite[];
	Random random;
	int hurdleChanger;
	int hurdleX, hurdleY;

	int ran;

	public RoadHurdle(TruckHill md, int WW, int HH) {
		this.md = md;
		this.WW = WW;
		this.HH = HH;

		hurdle = new Image[3];

		try {
			for (int i = 0; i < 3; i++) {
				hurdle[i] = Image.createImage("/res/game/hurdle/" + i + ".png");
				// Image 0 gets 18% of the width and the others 13%, e.g. 43 versus 31 pixels at
				// width 240.
				if (i == 0) {
					hurdle[i] = CommanFunctions1.scale(hurdle[i], (WW * 18) / 100, (HH * 20) / 100);
				} else {
					hurdle[i] = CommanFunctions1.scale(hurdle[i], (WW * 13) / 100, (HH * 20) / 100);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		hurdleSprite = new Sprite[] { new Sprite(hurdle[0]), new Sprite(hurdle[1]), new Sprite(hurdle[2]), };
		random = new Random();
	}

	public void setPosition() {

	}

	public void doPaint(Graphics g) {
		hurdleSprite[hurdleChanger].setRefPixelPosition(hurdleX, hurdleY);
		hurdleSprite[hurdleChanger].setFrame(0);
		hurdleSprite[hurdleChanger].paint(g);
		hurdleUpdate();
	}

	public void hurdleUpdate() {
		// The reset test uses the widest image for all three, so narrower hurdles travel slightly
		// further off screen before respawning at x=400.
		if (hurdleX < -hurdle[0].getWidth()) {
			hurdleX = 400;
			
			if (hurdleChanger >= 2) {
				hurdleChanger = 0;
			} else {
				hurdleChanger++;
			}
				// All three sprites are made visible again, not just the one now selected.
				for (int i = 0; i < 3; i++) {
			hurdleSprite[i].setVisible(true);
				}
			
		} else {
			hurdleX -= md.gameCanvas.speed;
		}
	}
}
