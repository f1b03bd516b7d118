/*
 * Timer task that calls mainGame.update only while startTimer is true, and repaints on every tick.
 */
package com.game;

import java.util.TimerTask;

public class GameAnimation extends TimerTask{



	public MainGameCanvas mainGame;

	public boolean startTimer = true;

	public GameAnimation(MainGameCanvas mainGame) {
		this.mainGame = mainGame;
	}

	public void run() {
		if(startTimer){
		mainGame.update();
		}
		mainGame.repaint();
	}

}
