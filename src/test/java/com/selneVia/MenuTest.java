/*
 * Checks the main menu through the headless host: moving the highlight, play by touch, the
 * more-apps item with a host that fails the request, help, and exit. Each test starts on the menu
 * after the splash, with md and menu set in openMenu.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

import com.game.Configuration;
import com.game.Constants;

public class MenuTest {

	private TruckHill md;
	private MainCanvas menu;

	@Before
	public void openMenu() throws Exception {
		md = Phone.openMenu();
		menu = md.canvas;
		assertSame(menu, md.display.getCurrent());
	}

	@Test
	public void upAndDownMoveTheHighlightWithinTheItems() throws Exception {
		Phone.key(md, Constants.UP_KEY);
		// Up on the first item stays at 0, and five downs stop at 3, so the highlight stays within
		// indices 0 to 3.
		assertEquals(0, menu.selectedIndex);
		for (int i = 0; i < 5; i++) {
			Phone.key(md, Constants.DOWN_KEY);
		}
		assertEquals(3, menu.selectedIndex);
		Phone.key(md, Constants.UP_KEY);
		assertEquals(2, menu.selectedIndex);
	}

	@Test
	public void touchOnPlayShowsTheTargetScreenWithTheStoredTargets() throws Exception {
		// The targets are stored before play so that the game canvas reads them when it opens.
		Configuration.Set("coinTarget", "300.0");
		Configuration.Set("distanceTarget", "900.0");
		Image play = menu.menuNonSelect[0];
		// Touches the centre of a play-sized box whose corner is at (w/10*2, h − h/4); for w 100
		// and h 40 that is (20 + 50, 30 + 20) = (70, 50).
		Phone.touch(md, play.getWidth() / 10 * 2 + play.getWidth() / 2, play.getHeight() - play.getHeight() / 4 + play.getHeight() / 2);

		assertSame(md.gameCanvas, md.display.getCurrent());
		assertEquals(md.gameCanvas.targetScreen, md.gameCanvas.screen);
		assertEquals(300, md.gameCanvas.coinTarget, 0);
		assertEquals(900, md.gameCanvas.distanceTarget, 0);
	}

	@Test
	public void moreAppsHandsTheAddressToTheHostAndOutlivesAHostThatCannotOpenIt() throws Exception {
		final MicroEmulator host = MIDletBridge.getMicroEmulator();
		final Vector requested = new Vector();
		// Every host call is forwarded except platformRequest, which records its address and
		// throws ConnectionNotFoundException, as a host without a browser would.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { MicroEmulator.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						if (!method.getName().equals("platformRequest")) {
							return method.invoke(host, args);
						}
						requested.addElement(args[0]);
						throw new ConnectionNotFoundException("no browser");
					}
				}));
		Phone.key(md, Constants.DOWN_KEY);
		Phone.key(md, Constants.OK_KEY);

		// Exactly one request is made, and the exception neither escapes the key handler nor
		// changes the screen.
		assertEquals(1, requested.size());
		assertEquals("http://moreapps.example/more.html", requested.elementAt(0));
		assertSame(menu, md.display.getCurrent());
		assertEquals(menu.menuScreen, menu.screen);
	}

	@Test
	public void helpComesAfterTheAdAndGoesBackByRightSoftKeyOrHomeIcon() throws Exception {
		Phone.key(md, Constants.DOWN_KEY);
		Phone.key(md, Constants.DOWN_KEY);
		Phone.key(md, Constants.OK_KEY);
		// The help screen comes only after this paint has passed the ad.
		menu.paint(Phone.screen(md));
		assertEquals(menu.helpScreen, menu.screen);
		Phone.key(md, Constants.RIGHT_SOFT_KEY);
		assertEquals(menu.menuScreen, menu.screen);

		Phone.key(md, Constants.OK_KEY);
		menu.paint(Phone.screen(md));
		assertEquals(menu.helpScreen, menu.screen);
		// Touches the centre of the home icon in the bottom-right corner.
		Phone.touch(md, menu.WW - menu.home.getWidth() / 2, menu.HH - menu.home.getHeight() / 2);
		assertEquals(menu.menuScreen, menu.screen);
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		// Three downs reach the last item, index 3.
		for (int i = 0; i < 3; i++) {
			Phone.key(md, Constants.DOWN_KEY);
		}
		menu.keyPressed(Constants.OK_KEY); // straight to the menu: the host's queue ends with the MIDlet
		assertNotSame(md, MIDletBridge.getCurrentMIDlet());
	}
}
