package com.selneVia;

import java.util.TimerTask;

/** Repaints the splash once a tick; each paint moves its count on. */
public class LoadingAnimation extends TimerTask {

	private LoadingCanvas loadingCanvas;

	public LoadingAnimation(LoadingCanvas loadingCanvas) {
		this.loadingCanvas = loadingCanvas;
	}

	public void run() {
		loadingCanvas.myPaint();
	}
}
