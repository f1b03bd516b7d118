package com.selneVia;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts TruckHill in MicroEmulator's headless host and hands it keys and touches as the host does. */
public class Phone {

	public static TruckHill start() throws Exception {
		Headless.main(new String[] { "--usesystemclassloader", "com.selneVia.TruckHill", "--propertiesjad",
				"target/TruckHill.jad" });
		TruckHill md = (TruckHill) MIDletBridge.getCurrentMIDlet();
		sync(md);
		return md;
	}

	/** Waits until the host has handled every event put before this call, and those they put in turn. */
	public static void sync(TruckHill md) throws Exception {
		handled(md);
		handled(md);
	}

	private static void handled(TruckHill md) throws Exception {
		final CountDownLatch handled = new CountDownLatch(1);
		md.display.callSerially(new Runnable() {
			public void run() {
				handled.countDown();
			}
		});
		assertTrue("the host's event queue is stuck", handled.await(60, TimeUnit.SECONDS));
	}

	public static void key(TruckHill md, int keyCode) throws Exception {
		host(md).keyPressed(keyCode);
		host(md).keyReleased(keyCode);
		sync(md);
	}

	public static void touch(TruckHill md, int x, int y) throws Exception {
		host(md).pointerPressed(x, y);
		host(md).pointerReleased(x, y);
		sync(md);
	}

	public static Graphics screen(TruckHill md) {
		return Image.createImage(md.canvas.getWidth(), md.canvas.getHeight()).getGraphics();
	}

	private static DisplayAccess host(TruckHill md) {
		return MIDletBridge.getMIDletAccess(md).getDisplayAccess();
	}
}
