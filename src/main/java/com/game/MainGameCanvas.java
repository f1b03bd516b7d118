/*
 * Runs one side-scrolling driving game on a full-screen canvas: a car with a jumping rider scrolls
 * over two themed backgrounds, shoots road hurdles and collects coins, and menus, game-over,
 * level-up and target screens are drawn on the same canvas. A timer task scheduled every 100 ms
 * drives the animation, while paint draws whichever screen the screen field selects and also wraps
 * the backgrounds and checks collisions. Moving between screens always passes through the
 * full-screen advert screen: skipAction records where to go next, and advertisementsCallBack
 * applies it. Best coin count, best distance and the current targets are saved and read back
 * through Configuration as text.
 */
package com.game;

import com.selneVia.CommanFunctions1;
import com.selneVia.TruckHill;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements AdvertisementsListner, CommandListener {
	TruckHill md;
	public int WW;// Width of Screen
	public int HH;// Height of Screen

	/**
	 * Screen selector; it starts at 0, which equals gameScreen, so a new canvas opens straight
	 * into play.
	 */
	public int screen;
	public int gameScreen;
	public int gameOverScreen = 1;
	public int targetScreen = 2;
	public int levelUpScreen = 3;
	public int fullAdScreen = 4;

	// animation
	Timer timer;
	GameAnimation gameAnimation;
	// Images
	Image levelUPBg;
	Image levelOk;
	Image home;
	Image gameOverBg;
	Image retry;
	Image pause;
	Image pausedImg;
	Image coin1Text;
	Image coin2Text;
	Image distance1Text;
	Image distance2Text;
	Image targetBg;
	Image go;
	Image textBg;
	Image scoreBg;
	Image player;
	Image blast;
	Image bulletShoot;
	Image gun;
	Image gunButton;
	Image car;
	Image wheel;
	Image wheel0;
	Image[][] bg;
	Image[] baseBottom;
	Image[] baseTop;

	Image right;
	Image up;

	// sprites
	Sprite playerSprite;
	Sprite blastSprite;
	Sprite bulletShootSprite;
	Sprite[] wheelBackSprite;
	Sprite[] wheelFrontSprite;
	Sprite carSprite;
	// Position Parameter
	int carX;
	int carY;
	int wheelBackX;
	int wheelBackY;
	int wheelFrontX;
	int moveBg1;
	int moveBg2;
	int bgXCord1;
	int bgXCord2;
	/**
	 * Horizontal scroll step per update: 6 normally, 12 while the right key is held, 0 while
	 * paused.
	 */
	int speed = 6;
	int headX;
	int headY;
	int playerX;
	int playerY;
	Coin[] coinObj;
	int coinPosX;
	int coinPosY;
	int bulletX, bulletY, bulletShootX, bulletShootY, blastX, blastY;
	public boolean playerFly;
	RoadHurdle hurdle;
	Font font;
	double distance;
	double coin;
	Image coinIcon;
	Image distanceIcon;
	Image resume;
	Image pauseBg;

	// Target
	public double coinTarget = 100;
	public double distanceTarget = 500;
	private Advertisements advertisements;
	private int seLadd = 1;
	private Command backCommand;
	private boolean isPaused;

	/**
	 * Order matters here: images must load before the sprites are built from them, and hurdle must
	 * exist before setData writes its position; bgChanger is already 1 from its field initializer
	 * when setData runs.
	 */
	public MainGameCanvas(TruckHill md) {
		this.setFullScreenMode(true);
		this.md = md;
		WW = this.getWidth();
		HH = this.getHeight();
		bg = new Image[2][3];
		coinObj = new Coin[6];
		baseBottom = new Image[2];
		baseTop = new Image[2];
		isTouch = hasPointerEvents();
		// The canvas is passed as the listener, so advertisementsCallBack receives the
		// end-of-advert signal.
		advertisements = Advertisements.getInstanse(md, WW, HH, this, this,
				TruckHill.isRFWP);
		loadImages();
		wheelBackSprite = new Sprite[] { new Sprite(wheel0), new Sprite(wheel) };
		wheelFrontSprite = new Sprite[] { new Sprite(wheel0),
				new Sprite(wheel) };

		bulletShootSprite = new Sprite(bulletShoot);
		carSprite = new Sprite(car);
		// The blast strip is cut into 7 equal frames and the player strip into 4, matching the
		// widths scaleData and loadImages give them.
		blastSprite = new Sprite(blast, blast.getWidth() / 7, blast.getHeight());
		playerSprite = new Sprite(player, player.getWidth() / 4,
				player.getHeight());
		hurdle = new RoadHurdle(md, WW, HH);
		// Small bold font for 128-wide or 160-high screens, large bold otherwise.
		if (WW == 128 || HH == 160) {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
		} else {
			font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
		}

		setData();
		startTimer();
		// Saved targets replace the defaults of 100 coins and 500 m; writing them straight back
		// means stored values exist even on a first run.
		readTargetValue();
		drawCoinTarget = coinTarget;
		drawDistanceTarget = distanceTarget;
		Configuration.Set("coinTarget", coinTarget + "");
		Configuration.Set("distanceTarget", distanceTarget + "");

		// On this device a BACK command stands in for the on-screen home button, which paint skips
		// there.
		if (TruckHill.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			this.addCommand(backCommand);
			this.setCommandListener(this);
		}
	}

	// Set & Reset Parameter
	public void setData() {
		bgXCord1 = 0;
		bgXCord2 = WW;
		moveBg1 = 0;
		moveBg2 = WW;
		carX = WW / 4;
		carY = HH
				- (baseBottom[bgChanger].getHeight() + car.getHeight() + wheel
						.getHeight() / 2);
		wheelBackY = HH - (baseBottom[bgChanger].getHeight() + wheel.getHeight());
		wheelBackX = WW / 4 + wheel.getWidth() / 2;
		wheelFrontX = carX + car.getWidth()
				- (wheel0.getWidth() + wheel0.getWidth() / 2);

		headX = carX + car.getWidth() / 2 - 5;
		headY = carY;
		coinPosX = WW;
		coinPosY = headY - player.getHeight() / 2;
		bulletX = coinPosX;
		bulletY = coinPosY;
		hurdle.hurdleY = HH
				- (baseBottom[bgChanger].getHeight() +
				hurdle.hurdle[hurdle.hurdleChanger].getHeight());
		hurdle.hurdleX = WW;
		bulletShootX = headX + gun.getWidth();
		bulletShootY = headY;
		playerX = carX + wheel.getWidth() / 2;
		playerY = carY - car.getHeight() / 2;
		speed = 6;
		distance = 0;
		coin = 0;
		drawCoinTarget = coinTarget;
		drawDistanceTarget = distanceTarget;

	}

	/**
	 * Makes the car, both wheel pairs and the rider visible again after a crash hid them, and
	 * clears the run totals; positions are left to setData.
	 */
	public void resetData() {
		carSprite.setVisible(true);
		for (int j = 0; j < 2; j++) {
			wheelBackSprite[j].setVisible(true);
			wheelFrontSprite[j].setVisible(true);

		}
		playerSprite.setVisible(true);
		coin = 0;

		distance = 0;

	}

	// Animation Started
	public void startTimer() {
		if (timer == null) {
			timer = new Timer();
			gameAnimation = new GameAnimation(this);
			timer.schedule(gameAnimation, 0, 100);
		}
	}

	/**
	 * Draw order sets the layering: background, advert, rider, shot, car, hurdle, coins, score,
	 * blast, then buttons. setPosition and collision run here, so wrapping and hits are checked
	 * once per painted frame.
	 */
	protected void paint(Graphics g) {
		advertisements.setAdvertisementsListner(this);
		if (screen == gameScreen) {

			g.setColor(0, 0, 0);
			g.fillRect(0, 0, WW, HH);
			drawBackground(g);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			drawPlayer(g);
			drawShootGun(g);
			drawCar(g);

			drawHurdle(g);
			drawCoin(g);
			drawScore(g);
			// A hurdle blast takes priority; a car blast is only drawn when no hurdle blast is
			// active, and both use the shared blastX and blastY.
			if (hurdleShoot) {
				drawBlastAnimation(g, blastX, blastY);
			} else if (carBlast) {
				drawBlastAnimation(g, blastX, blastY);
			}
			// While paused, a full-screen overlay is drawn and the resume image takes the pause
			// button's place.
			if (!isPaused) {
				g.drawImage(pause, 0, HH - pause.getHeight(), 0);
			} else {
				g.drawImage(pausedImg, 0, 0, 0);
				g.drawImage(resume, 0, HH - pause.getHeight(), 0);
			}

			if (!TruckHill.isNokiaAsha501()) {
				g.drawImage(md.canvas.home, WW - md.canvas.home.getWidth(), HH
						- md.canvas.home.getHeight(), 0);
			}
			setPosition();
			collision();

		} else if (screen == gameOverScreen) {
			// Game-over shows the distance of the run just ended and the best distance stored,
			// both truncated to whole numbers.
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, WW, HH);
			g.setFont(font);
			g.drawImage(md.canvas.menuBg, 0, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			g.drawImage(gameOverBg, WW / 2 - gameOverBg.getWidth() / 2, HH / 2
					- gameOverBg.getHeight() / 2, 0);

			g.drawImage(retry,

			WW / 2 + retry.getWidth() + 5,

			HH / 2 - retry.getHeight(), 0);

			g.drawImage(home, WW / 2 + retry.getWidth() - 5, HH / 2
					+ home.getHeight() / 2, 0);
			g.setColor(0);
			g.drawString(((int) score) + "", WW / 2 - home.getWidth() - 10,
					gameOverBg.getHeight() - pause.getHeight() - 10, 0);

			g.drawString(((int) highScore) + "",
					WW / 2 - home.getWidth() - 20, gameOverBg.getHeight()
							+ coinIcon.getHeight() / 2 - 5, 0);
		} else if (screen == levelUpScreen) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, WW, HH);
			g.drawImage(md.canvas.menuBg, 0, 0, 0);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);

			g.drawImage(levelUPBg, WW / 2 - levelUPBg.getWidth() / 2, HH / 2
					- levelUPBg.getHeight() / 2, 0);
			g.drawImage(levelOk, WW / 2 + retry.getWidth() - 5, HH / 2
					+ home.getHeight() / 2, 0);

		} else if (screen == targetScreen) {
			drawBackground(g);
			g.setFont(font);
			g.setColor(255, 255, 255);
			advertisements.setShowFullScreenAdd(false);
			advertisements.drawAdds(g, 0, 0);
			g.drawImage(targetBg, WW / 2 - targetBg.getWidth() / 2, HH / 2
					- targetBg.getHeight() / 2, 0);
			g.drawImage(go, WW / 2 + targetBg.getWidth() / 2 - go.getWidth()
					/ 2, HH / 2 - go.getHeight() / 4, 0);
			// Targets to Achieve
			g.drawString("Collect " + ((int) drawCoinTarget), WW / 2
					- go.getWidth() / 2, go.getHeight() * 2 - HH * 5 / 100, 0);
			g.drawString("Coins! ", WW / 2, go.getHeight() * 2 + HH * 5 / 100,
					0);
			g.drawString("Run " + ((int) drawDistanceTarget), WW / 2
					- go.getWidth() / 2, targetBg.getHeight() - go.getHeight()
					/ 2, 0);
			g.drawString("M! ",
					WW / 2, targetBg.getHeight(), 0);
			setPosition();

		} else if (screen == fullAdScreen) {
			advertisements.setShowFullScreenAdd(true);
			boolean adDrawn = advertisements.drawFullScreenAdd(g);
			if (!adDrawn) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}
		}
	}

	/**
	 * The coin count and distance each sit on a scoreBg image next to their icon, the distance
	 * with an "M" suffix.
	 */
	private void drawScore(Graphics g) {
		g.setFont(font);
		g.setColor(255, 255, 255);
		g.drawImage(coinIcon, 0, 10, 0);
		g.drawImage(distanceIcon, 0, 20 + coinIcon.getHeight(), 0);
		g.drawImage(scoreBg, distanceIcon.getWidth(), 10, 0);
		g.drawString("" + (int) coin, distanceIcon.getWidth(), 15, 0);

		g.drawImage(scoreBg, distanceIcon.getWidth(),
				20 + coinIcon.getHeight(), 0);
		g.drawString("" + ((int) distance) + "M", distanceIcon.getWidth(), 25
				+ coinIcon.getHeight(), 0);
	}

	double score;
	double highScore;

	/**
	 * Saves a new best for coins and distance separately, each only when this run beats the stored
	 * value. score is this run's distance; highScore is the larger of it and the stored best.
	 */
	private void setScore() {
		double collectCoin = getCoin();
		double runDistance = getDistance();
		if (coin > collectCoin) {
			collectCoin = coin;
			Configuration.Set("coin", collectCoin + "");
		}
		if (distance > runDistance) {
			runDistance = distance;
			Configuration.Set("distance", runDistance + "");
		}
		score = distance;
		highScore = runDistance;
	}

	/**
	 * Stored best coin count; empty stored text gives 0.
	 */
	public double getCoin() {
		double highScoreGame = 0;
		String text = Configuration.Get("coin");
		if (text.length() > 0) {
			highScoreGame = Double.parseDouble(text);
		}
		return highScoreGame;
	}

	public double getDistance() {
		double highScoreGame = 0;
		String text = Configuration.Get("distance");
		if (text.length() > 0) {
			highScoreGame = Double.parseDouble(text);
		}
		return highScoreGame;
	}

	/**
	 * Both targets must be strictly exceeded; then the level is raised and positions reset, and
	 * the advert screen leads on to the level-up screen.
	 */
	public void setTarget() {
		if (coin > coinTarget && distance > distanceTarget) {
			skipAction = 2;
			screen = fullAdScreen;
			calculateTarget();
			setData();
		}
	}

	public void readTargetValue() {
		String distanceText = Configuration.Get("distanceTarget");
		if (distanceText.length() > 0) {
			distanceTarget = Double.parseDouble(distanceText);
		}
		String coinText = Configuration.Get("coinTarget");
		if (coinText.length() > 0) {
			coinTarget = Double.parseDouble(coinText);
		}
	}

	/**
	 * Flips the theme between 0 and 1 and raises the targets by 100 coins and 200 m, saving them;
	 * for example 100 and 500 become 200 and 700.
	 */
	public void calculateTarget() {
		if (bgChanger >= 1) {
			bgChanger = 0;
		} else {
			bgChanger++;
		}
		coinTarget = coinTarget + 100;
		distanceTarget = distanceTarget + 200;
		Configuration.Set("coinTarget", coinTarget + "");
		Configuration.Set("distanceTarget", distanceTarget + "");
	}

	// * Update the Animation
	void update() {

		bgXCord1 -= speed;
		bgXCord2 -= speed;
		moveBg1 -= 2;
		moveBg2 -= 2;
		if (wheelChange >= 1) {
			wheelChange = 0;
		} else {
			wheelChange++;
		}
		if (shoot) {
			// The shot moves right at the scroll speed; once past the right edge it is hidden and
			// parked at the front wheel.
			if (bulletShootX < WW) {
				bulletShootX += speed;
			} else {
				bulletShootX = wheelFrontX;

				bulletShootSprite.setVisible(false);
			}
		}
		if (hurdleShoot) {
			// The hurdle blast drifts left with the road for 9 ticks and ends on the 10th.
			if (hurdleShootCounter > 8) {
				hurdleShoot = false;
				hurdleShootCounter = 0;
			} else {
				blastX -= speed;
				hurdleShootCounter++;
			}
		}
		if (carBlast) {
			// The car blast lasts 21 ticks; on the 22nd, scores are saved, sprites restored and
			// the advert screen leads to game-over.
			if (carBlastCounter > 20) {
				carBlast = false;
				carBlastCounter = 0;
				skipAction = 1;
				screen = fullAdScreen;
				setScore();
				resetData();
			} else {
				blastX -= speed;
				carBlastCounter++;
			}
		}
		jumpPlayer();

		// One metre is added every fourth call: the counter climbs 0, 1, 2, 3 and the call that
		// finds 3 adds the metre and resets it.
		if (distanceCounter > 2) {
			distance += 1;
			distanceCounter = 0;
		} else {
			distanceCounter++;
		}

		setTarget();
	}

	int jumpPhase;
	int upPlayer;
	int downPlayer;
	int playerCounter;
	int calY;

	/**
	 * Moves the rider through a jump and cycles the running frames. Ten up steps raise it 100 px
	 * and shift it 10 px right. In the fall each down step sets the phase back to 1, and the next
	 * call just returns it to 2, so down steps come every other call. The rider lands 100 px lower
	 * and 10 px left, and the jump ends on the 32nd call.
	 */
	private void jumpPlayer() {
		if (playerJump) {

			switch (jumpPhase) {
			case 1:
				if (upPlayer < 10) {
					playerY -= 10;
					playerX++;
					jumpPhase = 1;
				} else {
					jumpPhase = 2;
				}

				upPlayer++;
				break;
			case 2:
				if (downPlayer < 10) {
					playerY += 10;
					playerX--;
					jumpPhase = 1;
				} else {
					playerJump = false;
					playerChanger = 0;
					jumpPhase = 2;
				}

				downPlayer++;
				break;
			}
			// Every tenth call during a jump advances the frame through 1, 2, 3 and back to 1;
			// frame 0 is set on landing.
			if (playerCounter > 8) {
				if (playerChanger < 3) {
					playerChanger++;
				} else {
					playerChanger = 1;
				}

				playerCounter = 0;
			} else {
				playerCounter++;
			}
		}
	}

	// * Load all images Needed
	private void loadImages() {
		try {
			for (int j = 0; j < 2; j++) {
				for (int i = 0; i < 3; i++) {
					if (i == 0) {
						bg[j][i] = Image.createImage("/res/game/base/bg/" + j
								+ "/" + i + ".jpg");
					} else {
						bg[j][i] = Image.createImage("/res/game/base/bg/" + j
								+ "/" + i + ".png");
					}
					bg[j][i] = CommanFunctions1.scale(bg[j][i], WW, HH);
				}
				baseTop[j] = Image.createImage("/res/game/base/b" + j
						+ "Up.png");
				baseBottom[j] = Image.createImage("/res/game/base/b" + j
						+ "Bottom.jpg");
				baseBottom[j] = CommanFunctions1.scale(baseBottom[j], WW, HH
						* 25 / 100);
				baseTop[j] = CommanFunctions1.scale(baseTop[j], WW, HH * 8 / 100);
			}
			player = Image.createImage("/res/game/car/player/0.png");
			// Four frames of WW/10 each; with WW = 240 the strip is 96 px wide and each frame is
			// 24 px.
			player = CommanFunctions1.scale(player, WW * 10 / 100 * 4, HH
					* 18 / 100);
			car = Image.createImage("/res/game/car/car.png");
			wheel = Image.createImage("/res/game/car/wheel.png");
			wheel0 = Image.createImage("/res/game/car/wheel0.png");
			right = Image.createImage("/res/game/right.png");
			up = Image.createImage("/res/game/up.png");
			gun = Image.createImage("/res/game/gun.png");
			gunButton = Image.createImage("/res/game/gunButton.png");
			bulletShoot = Image.createImage("/res/game/bullet.png");
			blast = Image.createImage("/res/game/blast.png");
			scoreBg = Image.createImage("/res/game/target/textBg.png");
			targetBg = Image.createImage("/res/game/target/targetBg.png");
			targetBg = CommanFunctions1.scale(targetBg, WW * 75 / 100, HH
					* 63 / 100);
			go = Image.createImage("/res/game/target/go.png");
			pause = Image.createImage("/res/game/pause.png");
			pausedImg = Image.createImage("/res/game/pauseBg.png");
			pausedImg = CommanFunctions1.scale(pausedImg, WW, HH);
			resume = Image.createImage("/res/game/resume.png");
			coinIcon = Image.createImage("/res/game/coinIcon.png");
			distanceIcon = Image.createImage("/res/game/distanceIcon.png");

			gameOverBg = Image.createImage("/res/game/gameOverBg.png");
			levelUPBg = Image.createImage("/res/game/levelUpBg.png");
			levelOk = Image.createImage("/res/game/levelOk.png");
			retry = Image.createImage("/res/game/retry.png");
			home = Image.createImage("/res/game/home.png");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// At a height of 240 the remaining images are used at their stored size; every other
		// height scales them to screen percentages.
		if (HH != 240) {
			scaleData();
		}
	}

	// *Scale other images
	private void scaleData() {
		car = CommanFunctions1.scale(car, WW * 15 / 100, HH * 12 / 100);
		wheel = CommanFunctions1.scale(wheel, WW * 5 / 100, HH * 8 / 100);
		wheel0 = CommanFunctions1.scale(wheel0, WW * 5 / 100, HH * 8 / 100);
		right = CommanFunctions1.scale(right, WW * 10 / 100, HH * 21 / 100);
		up = CommanFunctions1.scale(up, WW * 10 / 100, HH * 17 / 100);
		gun = CommanFunctions1.scale(gun, WW * 10 / 100, HH * 8 / 100);
		gunButton = CommanFunctions1.scale(gunButton, WW * 10 / 100, HH * 17 / 100);
		// Seven blast frames of WW*11/100 each, so the 7-way split in the constructor gives one
		// frame per slot.
		blast = CommanFunctions1.scale(blast, WW * 11 / 100 * 7, HH * 20 / 100);
		scoreBg = CommanFunctions1.scale(scoreBg, WW * 20 / 100, HH * 13 / 100);
		go = CommanFunctions1.scale(go, WW * 15 / 100, HH * 21 / 100);
		coin1Text = CommanFunctions1.scale(coin1Text, WW * 16 / 100, HH * 8 / 100);
		coin2Text = CommanFunctions1.scale(coin2Text, WW * 16 / 100, HH * 8 / 100);
		distance1Text = CommanFunctions1.scale(distance1Text, WW * 9 / 100, HH * 8 / 100);
		distance2Text = CommanFunctions1.scale(distance2Text, WW * 9 / 100, HH * 8 / 100);
		pause = CommanFunctions1.scale(pause, WW * 11 / 100, HH * 18 / 100);
		resume = CommanFunctions1.scale(resume, WW * 11 / 100, HH * 18 / 100);
		coinIcon = CommanFunctions1.scale(coinIcon, WW * 8 / 100, HH * 13 / 100);
		distanceIcon = CommanFunctions1.scale(distanceIcon, WW * 10 / 100, HH * 13 / 100);

		gameOverBg = CommanFunctions1.scale(gameOverBg, WW * 46 / 100, HH * 63 / 100);
		levelUPBg = CommanFunctions1.scale(levelUPBg, WW * 46 / 100, HH * 63 / 100);
		levelOk = CommanFunctions1.scale(levelOk, WW * 9 / 100, HH * 15 / 100);
		home = CommanFunctions1.scale(home, WW * 9 / 100, HH * 15 / 100);
		retry = CommanFunctions1.scale(retry, WW * 9 / 100, HH * 15 / 100);

	}

	int bgChanger = 1;
	int hideCounter;
	private boolean playerJump;

	/**
	 * Each scrolling copy that has moved a full screen width off the left is pushed right by two
	 * background widths. With 240-wide layers, a copy reaching -240 jumps to 240, just behind the
	 * other copy.
	 */
	public void setPosition() {
		if (bgXCord1 <= -WW) {
			bgXCord1 += bg[bgChanger][0].getWidth() * 2;
		}
		if (bgXCord2 <= -WW) {
			bgXCord2 += bg[bgChanger][0].getWidth() * 2;
		}
		if (moveBg1 <= -WW) {
			moveBg1 += bg[bgChanger][0].getWidth() * 2;
		}
		if (moveBg2 <= -WW) {
			moveBg2 += bg[bgChanger][0].getWidth() * 2;
		}
	}

	/**
	 * Both copies draw all three layers at the far-background offsets, while the base and top
	 * strips use the faster road offsets.
	 */
	private void drawBackground(Graphics g) {
		// * Background
		for (int i = 0; i < 3; i++) {
			g.drawImage(bg[bgChanger][i], moveBg1, 0, 0);
		}
		for (int i = 0; i < 3; i++) {
			g.drawImage(bg[bgChanger][i], moveBg2, 0, 0);
		}

		g.drawImage(baseBottom[bgChanger], bgXCord2, HH
				- baseBottom[bgChanger].getHeight(), 0);
		g.drawImage(baseTop[bgChanger], bgXCord2, HH
				- baseBottom[bgChanger].getHeight(), 0);
		g.drawImage(baseBottom[bgChanger], bgXCord1, HH
				- baseBottom[bgChanger].getHeight(), 0);
		g.drawImage(baseTop[bgChanger], bgXCord1, HH
				- baseBottom[bgChanger].getHeight(), 0);
		// The up and right touch buttons sit on the base strip during play only.
		if (screen == gameScreen) {
			if (!playerFly) {
				g.drawImage(right, WW / 2 + WW / 4 - right.getWidth(), HH
						- baseBottom[bgChanger].getHeight(), 0);
				g.drawImage(up, WW / 4 - up.getWidth(), HH
						- baseBottom[bgChanger].getHeight(), 0);
			}
		}

	}

	/**
	 * Maps taps on the drawn buttons to the same key codes the keypad sends, so keyPressed holds
	 * all game logic. Every tap is also passed to the advert handler, whatever the screen.
	 */
	protected void pointerPressed(int x, int y) {
		if (screen == gameScreen) {
			if (!playerFly) {
				if (y > (HH - baseBottom[bgChanger].getHeight()) && y < HH) {
					if (x > (WW / 4 - up.getWidth()) && x < (WW / 4)) {
						keyPressed(Constants.UP_KEY);
					} else if (x > WW / 2 + WW / 4 - right.getWidth()
							&& x < (WW / 2 + WW / 4)) {
						keyPressed(Constants.RIGHT_KEY);
					}
					// The gun button is tested separately, so a tap inside both the gun button and
					// another button's range fires both keys.
					if (x > (WW / 2 - gunButton.getWidth()) && x < (WW / 2)) {
						keyPressed(Constants.OK_KEY);
					}
				}
				if (y > (HH - pause.getHeight()) && y < (HH)) {
					if (x > (0) && x < (pause.getWidth())) {
						keyPressed(Constants.LEFT_SOFT_KEY);
					} else if (x > (WW - home.getWidth()) && x < (WW)) {
						keyPressed(Constants.RIGHT_SOFT_KEY);
					}
				}
			}
		} else if (screen == targetScreen) {
			if ((x > WW / 2 + targetBg.getWidth() / 2 - go.getWidth() / 2)
					&& (x < WW / 2 + targetBg.getWidth() / 2 + go.getWidth()
							/ 2)) {
				if (y > HH / 2 - go.getHeight() / 2
						&& y < HH / 2 + go.getHeight() / 2) {
					keyPressed(Constants.OK_KEY);
				}
			}
		} else if (screen == gameOverScreen) {

			if (x > WW / 2 + retry.getWidth() + 5
					&& x < WW / 2 + retry.getWidth() + 5 + retry.getWidth()) {
				if (y > HH / 2 - retry.getHeight()
						&& y < HH / 2 + retry.getHeight()) {
					keyPressed(Constants.LEFT_SOFT_KEY);
				} else if (!TruckHill.isNokiaAsha501() && y > HH / 2
						+ home.getHeight() / 2
						&& y < HH / 2 + home.getHeight() / 2 + home.getHeight()) {
					keyPressed(Constants.RIGHT_SOFT_KEY);

				}

			}
		} else if (screen == levelUpScreen) {
			if (y > HH / 2 + home.getHeight() / 2
					&& y < HH / 2 + home.getHeight() / 2 + home.getHeight()) {
				keyPressed(Constants.OK_KEY);

			}
		}
		advertisements.pointerPressed(x, y);
	}

	/**
	 * Lifting a finger off the right button restores normal speed, matching keyReleased for the
	 * keypad.
	 */
	protected void pointerReleased(int x, int y) {
		if (y > HH - baseBottom[bgChanger].getHeight()
				&& y < HH - baseBottom[bgChanger].getHeight()
						+ right.getHeight()) {
			if (x > WW / 2 + WW / 4 - right.getWidth()
					&& x < (WW / 2 + WW / 4)) {
				keyReleased(Constants.RIGHT_KEY);
			}
		}

	}

	/**
	 * Gameplay keys only act while playerFly is false. UP starts a jump only when none is in
	 * progress; OK fires a shot from head height; the left soft key toggles pause; the right soft
	 * key returns to the menu after resetting positions.
	 */
	protected void keyPressed(int keyCode) {
		if (screen == gameScreen) {
			if (!playerFly) {
				if (keyCode == Constants.RIGHT_KEY) {
					speed = 12;
				} else if (keyCode == Constants.UP_KEY) {
					if (!playerJump) {
						playerX = carX + wheel.getWidth() / 2;
						playerJump = true;
						upPlayer = 0;
						downPlayer = 0;
						jumpPhase = 1;
					}
				} else if (keyCode == Constants.OK_KEY) {
					shoot = true;
					bulletShootSprite.setVisible(true);

					bulletShootY = headY;
				} else if (keyCode == Constants.RIGHT_SOFT_KEY) {
					md.canvas.screen = md.canvas.menuScreen;
					setData();
					md.callMainCanvas();
				} else if (keyCode == Constants.LEFT_SOFT_KEY) {
					if (isPaused) {
						// The timer flag on the animation task is flipped together with speed, so
						// the pause state is kept in two places that must change together.
						gameAnimation.startTimer = true;
						isPaused = false;
						speed = 6;
					} else {
						speed = 0;
						gameAnimation.startTimer = false;
						isPaused = true;
					}
				}
			}
		} else if (screen == targetScreen) {
			if (keyCode == Constants.OK_KEY) {
				setData();
				screen = gameScreen;
			}
		} else if (screen == gameOverScreen) {

			if (keyCode == Constants.RIGHT_SOFT_KEY) {
				md.canvas.screen = md.canvas.menuScreen;
				setData();
				md.callMainCanvas();
			} else if (keyCode == Constants.LEFT_SOFT_KEY) {
				screen = gameScreen;
			}
		} else if (screen == levelUpScreen) {
			skipAction = 3;
			screen = fullAdScreen;
		}
		// Without a touch screen, up and down also move the advert selection, even during play.
		if (!isTouch) {
			if (keyCode == Constants.UP_KEY) {
				advertisements.selectAdds(true, false);
			} else if (keyCode == Constants.DOWN_KEY) {
				advertisements.selectAdds(false, true);
			}
		}
		advertisements.keyPressed(keyCode);
	}

	protected void keyReleased(int keyCode) {
		if (screen == gameScreen) {
			if (keyCode == Constants.RIGHT_KEY) {
				speed = 6;
			}
		}
	}

	/**
	 * Alternates 0 and 1 each update to pick which of the two wheel images is drawn.
	 */
	int wheelChange = 1;
	int playerChanger;
	int playerFlyX;
	int playerFlyY;

	private void drawCar(Graphics g) {
		carSprite.setRefPixelPosition(carX, carY);
		carSprite.setFrame(0);
		carSprite.paint(g);

		wheelBackSprite[wheelChange].setRefPixelPosition(wheelBackX, wheelBackY);
		wheelBackSprite[wheelChange].setFrame(0);
		wheelBackSprite[wheelChange].paint(g);

		wheelFrontSprite[wheelChange].setRefPixelPosition(wheelFrontX,
				wheelBackY);
		wheelFrontSprite[wheelChange].setFrame(0);
		wheelFrontSprite[wheelChange].paint(g);

	}

	private void drawPlayer(Graphics g) {
		playerSprite.setRefPixelPosition(playerX, playerY);
		playerSprite.setFrame(playerChanger);
		playerSprite.paint(g);

	}

	/**
	 * The first call only creates coins, at coinPosX, coinPosX+40, and so on up to +200; later
	 * calls paint them. coinPosX grows by 40 per slot on every call, so only creation uses its
	 * value.
	 */
	private void drawCoin(Graphics g) {
		for (int i = 0; i < 6; i++) {
			if (coinObj[i] == null) {
				coinObj[i] = new Coin(md, coinPosX, coinPosY, WW, HH);
			} else {
				coinObj[i].doPaint(g);
			}
			coinPosX = coinPosX + 40;
		}
	}

	/**
	 * Pixel-level tests against the three hurdle sprites and six coins. MIDP reports no collision
	 * for a hidden sprite, so hiding a struck hurdle or collected coin stops it counting again.
	 * Both hurdle checks share blastX and blastY, so a later hit overwrites an earlier one's
	 * position.
	 */
	private void collision() {
		if (bulletShoot != null && hurdle.hurdle[0] != null && car != null) {
			for (int i = 0; i < 3; i++) {
				if (bulletShootSprite.collidesWith(hurdle.hurdleSprite[i], true)) {
					bulletShootY = headY;
					shoot = false;
					hurdleShoot = true;
					blastX = hurdle.hurdleX;
					blastY = hurdle.hurdleY;
					hurdle.hurdleSprite[i].setVisible(false);
					bulletShootSprite.setVisible(false);
					bulletShootX = wheelFrontX;
				}
				if (carSprite.collidesWith(hurdle.hurdleSprite[i], true)) {
					carBlast = true;
					blastX = carX;
					blastY = carY;
					hurdle.hurdleSprite[i].setVisible(false);
					carSprite.setVisible(false);
					wheelBackSprite[0].setVisible(false);
					wheelFrontSprite[0].setVisible(false);
					wheelBackSprite[1].setVisible(false);
					wheelFrontSprite[1].setVisible(false);
					playerSprite.setVisible(false);
				}
			}

			for (int i = 0; i < 6; i++) {
				// Each coin is tested through whichever of its frame sprites is current, and one
				// coin is added per hit.
				if (playerSprite.collidesWith(
						coinObj[i].coinSprite[coinObj[i].coinChanger], true)) {
					coin = coin + 1;
					coinObj[i].coinSprite[coinObj[i].coinChanger]
							.setVisible(false);
				}
			}

		}
	}

	private boolean hurdleShoot;
	private boolean bulletDestroy;
	double drawCoinTarget;
	double drawDistanceTarget;

	private void drawHurdle(Graphics g) {
		if (hurdle != null) {
			hurdle.doPaint(g);
		}
	}

	private int hurdleShootCounter;
	private int carBlastCounter;
	private int distanceCounter;

	/**
	 * The gun button is hidden while the rider is jumping.
	 */
	private void drawShootGun(Graphics g) {
		if (!playerJump) {
			g.drawImage(gunButton, WW / 2 - gunButton.getWidth(), HH
					- baseBottom[bgChanger].getHeight(), 0);
		}
		if (shoot) {
			bulletShootSprite.setRefPixelPosition(bulletShootX, bulletShootY);
			bulletShootSprite.setFrame(0);
			bulletShootSprite.paint(g);
		}
	}

	int frameIndex;
	private boolean carBlast;
	private boolean shoot;

	/**
	 * Steps through the 7 blast frames, wrapping from 6 back to 0, once per call; frameIndex is
	 * shared, so a new blast may start mid-sequence.
	 */
	private void drawBlastAnimation(Graphics g, int blastX, int blastY) {
		blastSprite.setRefPixelPosition(blastX, blastY);
		blastSprite.setFrame(frameIndex);
		blastSprite.paint(g);
		if (frameIndex < 6) {
			frameIndex++;
		} else {
			frameIndex = 0;
		}
	}

	// * Advertisments Callback

	int skipAction = -1;

	/**
	 * The code argument is ignored; the pending action alone picks the next screen and is then
	 * cleared, so a second call does nothing.
	 */
	public void advertisementsCallBack(int code) {
		if (skipAction == 1) {
			screen = gameOverScreen;
		} else if (skipAction == 2) {
			screen = levelUpScreen;
		} else if (skipAction == 3) {
			screen = targetScreen;
		}
		skipAction = -1;
	}

	// *** isTouch is true when Device is touch device
	boolean isTouch;

	public void doRepaint() {
		repaint();
	}

	/**
	 * The device BACK command acts like the right soft key, returning to the menu.
	 */
	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
	}
}
