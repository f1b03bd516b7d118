/*
 * Drives the game canvas through the headless host, starting each test on the target screen with
 * md and game set by openTargetScreen. The canvas's own timer is stopped there, so the game moves
 * only when a test calls tick, which runs one animation step and then the paint it asks for. Tests
 * set fields such as coin and distance directly to reach level-up and game over quickly, and the
 * last test restarts the MIDlet to check what it reads back.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

import com.selneVia.Phone;
import com.selneVia.TruckHill;

public class GameTest {

	private TruckHill md;
	private MainGameCanvas game;

	@Before
	public void openTargetScreen() throws Exception {
		md = Phone.openMenu();
		game = md.gameCanvas;
		// The timer is stopped before the first key so that from here on only tick advances the
		// game, and each assertion sees a known number of steps.
		holdAnimation();
		Phone.key(md, Constants.OK_KEY);
		assertSame(game, md.display.getCurrent());
		assertEquals(game.targetScreen, game.screen);
	}

	/** Stops the game's animation timer from its own thread, so that no tick of it is left running. */
	private void holdAnimation() throws Exception {
		final CountDownLatch held = new CountDownLatch(1);
		// A delay of 0 queues this task behind any tick already running; cancelling from inside a
		// task makes it the last one that java.util.Timer runs.
		game.timer.schedule(new TimerTask() {
			public void run() {
				game.timer.cancel();
				held.countDown();
			}
		}, 0);
		// Fails rather than hangs if the timer thread never runs the task within 60 seconds.
		assertTrue(held.await(60, TimeUnit.SECONDS));
	}

	/** One tick of the game's animation, and the host's paint that it asks for. */
	private void tick() {
		game.gameAnimation.run();
		// serviceRepaints returns only after the pending paint has run, so the fields that paint
		// sets are ready for the assertions.
		game.serviceRepaints();
	}

	private void tickUntilGameOver() {
		// The 200-tick cap lets a run that never ends fail at the assertion instead of looping
		// forever.
		for (int i = 0; i < 200 && game.screen != game.gameOverScreen; i++) {
			tick();
		}
		assertEquals(game.gameOverScreen, game.screen);
	}

	@Test
	public void targetScreenShowsTheTargetsAndATouchOnGoStartsTheRun() throws Exception {
		tick();
		// These values are read only after a tick has painted once, and the test expects a target
		// of 100 coins and 500 distance.
		assertEquals(100, game.drawCoinTarget, 0);
		assertEquals(500, game.drawDistanceTarget, 0);
		// Touches the right edge of the target background at mid-height; for example, with WW 240
		// and a background 100 wide, x is 120 + 50 = 170.
		Phone.touch(md, game.WW / 2 + game.targetBg.getWidth() / 2, game.HH / 2);
		assertEquals(game.gameScreen, game.screen);
	}

	@Test
	public void runScrollsCountsAndABulletBlastsTheHurdleBeforeTheDriverCollectsCoins() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		// The first OK starts the run, and the test relies on the second to fire the bullet that
		// must hide hurdle 0 within 30 ticks.
		Phone.key(md, Constants.OK_KEY);
		for (int i = 0; i < 30 && game.hurdle.hurdleSprite[0].isVisible(); i++) {
			tick();
		}
		assertFalse("the bullet met the hurdle", game.hurdle.hurdleSprite[0].isVisible());
		for (int i = 0; i < 30 && game.coin == 0; i++) {
			tick();
		}
		assertTrue(game.coin > 0);
		assertTrue(game.distance > 0);
		// Both the background's x and its step are negative, so the background has scrolled left.
		assertTrue(game.bgXCord1 < 0 && game.moveBg1 < 0);
		assertEquals(game.gameScreen, game.screen);
	}

	@Test
	public void upJumpsAndRightHeldSpeedsUpByKeyAndByTouch() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		tick();
		// One tick after the start sets the ground height that the jump is measured against.
		int groundY = game.playerY;
		Phone.key(md, Constants.UP_KEY);
		tick();
		assertTrue(game.playerY < groundY);

		Phone.press(md, Constants.RIGHT_KEY);
		// Holding right doubles the speed from 6 to 12, and releasing it brings the speed back.
		assertEquals(12, game.speed);
		Phone.release(md, Constants.RIGHT_KEY);
		assertEquals(6, game.speed);

		// This y is two pixels below the top of the bottom strip for the current background.
		int buttonsY = game.HH - game.baseBottom[game.bgChanger].getHeight() + 2;
		int rightX = game.WW * 3 / 4 - game.right.getWidth() / 2;
		// The canvas is called directly so that press and release can be checked separately, which
		// Phone.touch cannot do.
		game.pointerPressed(rightX, buttonsY);
		assertEquals(12, game.speed);
		game.pointerReleased(rightX, buttonsY);
		assertEquals(6, game.speed);
		// The bullet is hidden first, so it can only be shown again by the gun-button touch.
		game.bulletShootSprite.setVisible(false);
		Phone.touch(md, game.WW / 2 - game.gunButton.getWidth() * 3 / 4, buttonsY);
		assertTrue(game.bulletShootSprite.isVisible());
	}

	@Test
	public void crashBlastsTheTruckThenGameOverShowsTheRunAndSavesTheBest() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		// With no keys pressed the truck runs into a hurdle; after this first run the best equals
		// the score, and getDistance returns that best.
		tickUntilGameOver();
		assertTrue(game.score > 0);
		assertEquals(game.score, game.highScore, 0);
		assertEquals(game.score, game.getDistance(), 0);
	}

	@Test
	public void gameOverRunsAgainByTouchOnRetryAndGoesHomeByRightSoftKey() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		tickUntilGameOver();
		// The retry touch lands at WW/2 + 1.5 × retry width + 5, at mid-height.
		Phone.touch(md, game.WW / 2 + game.retry.getWidth() * 3 / 2 + 5, game.HH / 2);
		assertEquals(game.gameScreen, game.screen);
		tickUntilGameOver();
		Phone.key(md, Constants.RIGHT_SOFT_KEY);
		assertSame(md.canvas, md.display.getCurrent());
	}

	@Test
	public void leftSoftKeyPausesAndThePauseIconResumesThenTheHomeIconGoesHome() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		tick();
		Phone.key(md, Constants.LEFT_SOFT_KEY);
		// After the left soft key, the next tick must leave the hurdle and the distance where they
		// were.
		int hurdleX = game.hurdle.hurdleX;
		double distance = game.distance;
		tick();
		assertEquals(hurdleX, game.hurdle.hurdleX);
		assertEquals(distance, game.distance, 0);

		// The pause icon sits at the bottom-left, so this touches half its width in and 2 pixels
		// above the bottom.
		Phone.touch(md, game.pause.getWidth() / 2, game.HH - 2);
		tick();
		assertTrue(game.hurdle.hurdleX < hurdleX);

		Phone.touch(md, game.WW - game.home.getWidth() / 2, game.HH - 2);
		assertSame(md.canvas, md.display.getCurrent());
	}

	@Test
	public void levelUpNeedsMoreThanBothTargetsThenRaisesAndShowsThem() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		// A coin count equal to the target of 100 is not enough, even with distance 600 above 500.
		game.coin = 100;
		game.distance = 600;
		tick();
		assertEquals(game.gameScreen, game.screen);

		game.coin = 101;
		tick();
		assertEquals(game.levelUpScreen, game.screen);
		assertEquals(0, game.bgChanger);
		// From targets of 100 and 500, a level-up stores 200.0 and 700.0, adding 100 coins and 200
		// distance.
		assertEquals("200.0", Configuration.Get("coinTarget"));
		assertEquals("700.0", Configuration.Get("distanceTarget"));

		Phone.key(md, Constants.DOWN_KEY);
		tick();
		assertEquals(game.targetScreen, game.screen);
		assertEquals(200, game.drawCoinTarget, 0);
		assertEquals(700, game.drawDistanceTarget, 0);
	}

	@Test
	public void bestsAndTargetsAreReadBackAfterARestart() throws Exception {
		Phone.key(md, Constants.OK_KEY);
		game.coin = 101;
		game.distance = 501;
		tick();
		// OK leaves level-up for the target screen, and the next OK starts a run whose stored coin
		// count is 7.
		Phone.key(md, Constants.OK_KEY);
		tick();
		Phone.key(md, Constants.OK_KEY);
		game.coin = 7;
		tickUntilGameOver();
		double best = game.score;

		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		TruckHill restarted = (TruckHill) MIDletBridge.getCurrentMIDlet();
		assertNotSame(md, restarted);
		assertEquals(7, restarted.gameCanvas.getCoin(), 0);
		assertEquals(best, restarted.gameCanvas.getDistance(), 0);
		assertEquals(200, restarted.gameCanvas.drawCoinTarget, 0);
		assertEquals(700, restarted.gameCanvas.drawDistanceTarget, 0);
	}
}
