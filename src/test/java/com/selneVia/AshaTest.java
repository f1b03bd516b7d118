/*
 * Runs the MIDlet with the Asha 501 device description, where the menu has three items. Each
 * screen is left through its single command, and that command on the menu ends the MIDlet.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

import com.game.Constants;

public class AshaTest {

	@Test
	public void onAsha501TheMenuHasThreeItemsAndBackLeavesEachScreen() throws Exception {
		TruckHill md = Phone.openMenu("--device", "org/microemu/device/default/asha501.xml");
		MainCanvas menu = md.canvas;
		assertEquals(3, menu.menuIndex);

		Phone.key(md, Constants.DOWN_KEY);
		Phone.key(md, Constants.DOWN_KEY);
		Phone.key(md, Constants.OK_KEY);
		// Help appears only after this paint, which follows the ad.
		menu.paint(Phone.screen(md));
		assertEquals(menu.helpScreen, menu.screen);
		Phone.command(md);
		assertEquals(menu.menuScreen, menu.screen);

		Phone.key(md, Constants.UP_KEY);
		Phone.key(md, Constants.UP_KEY);
		Phone.key(md, Constants.OK_KEY);
		Phone.key(md, Constants.OK_KEY);
		assertEquals(md.gameCanvas.gameScreen, md.gameCanvas.screen);
		Phone.command(md);
		assertSame(menu, md.display.getCurrent());

		// On the menu, the one command exits, so the host's current MIDlet is no longer md.
		Phone.command(md);
		assertNotSame(md, MIDletBridge.getCurrentMIDlet());
	}
}
