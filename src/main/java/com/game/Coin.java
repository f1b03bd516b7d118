/*
 * Draws one coin that scrolls left across the screen, switching to the next of three images each
 * time it leaves. doPaint paints the current sprite at (coinX, coinY) and then moves it through
 * coinUpdate, which reads speed and headY from md.gameCanvas.
 */
package com.game;

import com.selneVia.CommanFunctions1;
import com.selneVia.TruckHill;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Coin {
	TruckHill md;
	int coinX, coinY;
	int WW, HH;
	Image coin[];
	int coinChanger;
	Sprite[] coinSprite;
	Random random;
	int ran;

	public Coin(TruckHill md, int coinX, int coinY, int WW, int HH) {
		this.md = md;
		this.coinX = coinX;
		this.coinY = coinY;

		coin = new Image[3];
		this.WW = WW;
		this.HH = HH;
		try {
			for (int i = 0; i < 3; i++) {
				coin[i] = Image.createImage("/res/game/coin/" + i + ".png");
				// Each image is scaled to 5% of the width and 8% of the height, e.g. 12x25 on a
				// 240x320 screen.
				coin[i] = CommanFunctions1.scale(coin[i], (WW * 5) / 100, (HH * 8) / 100);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		coinSprite = new Sprite[] { new Sprite(coin[0]), new Sprite(coin[1]), new Sprite(coin[2]), };
		random = new Random();
	}

	public void doPaint(Graphics g) {
		coinSprite[coinChanger].setRefPixelPosition(coinX, coinY);
		coinSprite[coinChanger].setFrame(0);
		coinSprite[coinChanger].paint(g);
		coinUpdate();
	}

	public void coinUpdate() {
		// Once the coin is half a screen width past the left edge, it respawns at x=400, 20 pixels
		// above headY.
		if (coinX <= -WW / 2) {
			coinY = md.gameCanvas.headY - 20;
			coinX = 400;
			if (coinChanger >= 2) {
				coinChanger = 0;
			} else {
				coinChanger++;
			}

			// Rolls 0-2 raise it 20 more, 4-5 raise it 40 and 7-9 raise it 60; 3 and 6 match no
			// branch and keep it at headY - 20.
			ran = random.nextInt(10);

			if (ran < 3) {
				coinY = coinY - 20;
			} else if (ran < 6 && ran > 3) {
				coinY = coinY - 40;
			} else if (ran > 6) {
				coinY = coinY - 60;
			}

			coinSprite[coinChanger].setVisible(true);
		} else {
			coinX -= md.gameCanvas.speed;
		}
	}
}
