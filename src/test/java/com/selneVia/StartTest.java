/*
 * Starts the MIDlet and checks that SmIdint from the JAD is 1. OK has no effect on the splash
 * until it has painted six times, and after that OK opens the menu.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

import com.game.Constants;

public class StartTest {

	@Test
	public void splashIgnoresKeysUntilItsPromptThenOpensTheMenu() throws Exception {
		TruckHill md = Phone.start();
		assertEquals(1, ConfigValue.SmIdint);
		LoadingCanvas splash = (LoadingCanvas) md.display.getCurrent();

		Phone.key(md, Constants.OK_KEY);
		assertSame(splash, md.display.getCurrent());

		Graphics g = Phone.screen(md);
		for (int i = 0; i < 6; i++) {
			splash.paint(g);
		}
		Phone.key(md, Constants.OK_KEY);
		assertSame(md.canvas, md.display.getCurrent());
	}
}
