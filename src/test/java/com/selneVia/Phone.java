package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import com.game.Constants;

/** Starts TruckHill in MicroEmulator's headless host and hands it keys and touches as the host does. */
public class Phone {

	public static TruckHill start(String... device) throws Exception {
		List<String> args = new ArrayList<String>(Arrays.asList(device));
		// The system class loader lets the test cast to TruckHill and read its fields. The JAD
		// supplies the attributes read at start.
		args.addAll(Arrays.asList("--usesystemclassloader", "com.selneVia.TruckHill", "--propertiesjad",
				"target/TruckHill.jad"));
		Headless.main(args.toArray(new String[0]));
		TruckHill md = (TruckHill) MIDletBridge.getCurrentMIDlet();
		// Startup events are handled before the test sees the MIDlet.
		sync(md);
		return md;
	}

	/** Starts the MIDlet and passes its splash into the main menu. */
	public static TruckHill openMenu(String... device) throws Exception {
		TruckHill md = start(device);
		LoadingCanvas splash = (LoadingCanvas) md.display.getCurrent();
		// Six paints bring up the splash's prompt, and before it the splash ignores keys.
		for (int i = 0; i < 6; i++) {
			splash.paint(screen(md));
		}
		key(md, Constants.OK_KEY);
		return md;
	}

	/** Waits until the host has handled every event put before this call, and those they put in turn. */
	public static void sync(TruckHill md) throws Exception {
		// Events handled in the first round may queue more events behind its marker, and the
		// second marker waits for those.
		handled(md);
		handled(md);
	}

	private static void handled(TruckHill md) throws Exception {
		final CountDownLatch handled = new CountDownLatch(1);
		// callSerially runs this after every event queued before it.
		md.display.callSerially(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		assertTrue("the host's event queue is stuck", handled.await(60, TimeUnit.SECONDS));
	}

	public static void key(TruckHill md, int keyCode) throws Exception {
		press(md, keyCode);
		release(md, keyCode);
	}

	public static void press(TruckHill md, int keyCode) throws Exception {
		host(md).keyPressed(keyCode);
		sync(md);
	}

	public static void release(TruckHill md, int keyCode) throws Exception {
		host(md).keyReleased(keyCode);
		sync(md);
	}

	public static void touch(TruckHill md, int x, int y) throws Exception {
		host(md).pointerPressed(x, y);
		// Press and release are both queued before a single sync.
		host(md).pointerReleased(x, y);
		sync(md);
	}

	/** Chooses the one command of the current screen, as the host does for its soft button. */
	public static void command(TruckHill md) throws Exception {
		Vector commands = host(md).getCurrentUI().getCommandsUI();
		// There is exactly one command, so choosing the first one is not a guess.
		assertEquals(1, commands.size());
		host(md).commandAction(((CommandUI) commands.elementAt(0)).getCommand(), host(md).getCurrent());
		if (MIDletBridge.getCurrentMIDlet() == md) { // an exit ends the host's queue with the MIDlet
			sync(md);
		}
	}

	public static Graphics screen(TruckHill md) {
		// This off-screen image is the size of the menu canvas and serves paints that need no
		// display.
		return Image.createImage(md.canvas.getWidth(), md.canvas.getHeight()).getGraphics();
	}

	private static DisplayAccess host(TruckHill md) {
		return MIDletBridge.getMIDletAccess(md).getDisplayAccess();
	}
}
