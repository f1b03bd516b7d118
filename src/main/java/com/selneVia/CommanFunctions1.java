package com.selneVia;

import javax.microedition.lcdui.Image;

public class CommanFunctions1 {

	/**
	 * Returns a new image of exactly width x height, resampled from src and
	 * keeping its transparency; an image that was never loaded stays null.
	 */
	public static Image scale(Image src, int width, int height) {
		if (src == null) {
			return null;
		}
		int srcW = src.getWidth();
		int srcH = src.getHeight();
		int[] srcRgb = new int[srcW * srcH];
		src.getRGB(srcRgb, 0, srcW, 0, 0, srcW, srcH);
		int[] rgb = new int[width * height];
		for (int y = 0; y < height; y++) {
			int row = (y * srcH / height) * srcW;
			for (int x = 0; x < width; x++) {
				rgb[y * width + x] = srcRgb[row + x * srcW / width];
			}
		}
		return Image.createRGBImage(rgb, width, height, true);
	}
}
