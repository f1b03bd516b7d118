/*
 * Holds shared screen defaults, key codes for the keypad, and a string-width helper backed by the
 * default font.
 */
package com.game;

import javax.microedition.lcdui.Font;

public class Constants {


	/**
	 * These are not final, so the 240x320 defaults can be reassigned at runtime.
	 */
	public static  int CANVAS_WIDTH = 240;
	public static  int CANVAS_HEIGHT = 320;
	public static boolean isTouch = false;

	public static int CANVAS_WIDTH_orn = 240;
	public static  int CANVAS_HEIGHT_orn = 320;


	/**
	 * Negative codes for the directional, select, soft and clear keys as passed to keyPressed.
	 */
	public static final int UP_KEY    			= -1;
	public static final int DOWN_KEY  			= -2;
	public static final int RIGHT_KEY 			= -4;
	public static final int LEFT_KEY  			= -3;
	public static final int OK_KEY    			= -5;
	public static final int RIGHT_SOFT_KEY		= -7;
	public static final int LEFT_SOFT_KEY 		= -6;


	/**
	 * Digit keys use their character codes, from '0' = 48 to '9' = 57.
	 */
	public static final int ZERO_KEY  = 48;
	public static final int ONE_KEY   = 49;
	public static final int TWO_KEY   = 50;
	public static final int THREE_KEY = 51;
	public static final int FOUR_KEY  = 52;
	public static final int FIVE_KEY  = 53;
	public static final int SIX_KEY   = 54;
	public static final int SEVEN_KEY = 55;
	public static final int EIGHT_KEY = 56;
	public static final int NINE_KEY  = 57;

	/**
	 * Letter-key character codes paired with each digit, e.g. Q_ONE_KEY 114 is 'r'.
	 */
	public static final int Q_ZERO_KEY 	= 109;
	public static final int Q_ONE_KEY 	= 114;
	public static final int Q_TWO_KEY 	= 116;
	public static final int Q_THREE_KEY = 121;
	public static final int Q_FOUR_KEY 	= 102;
	public static final int Q_FIVE_KEY 	= 103;
	public static final int Q_SIX_KEY 	= 104;
	public static final int Q_SEVEN_KEY = 118;
	public static final int Q_EIGHT_KEY = 98;
	public static final int Q_NINE_KEY 	= 110;

	public static final int ASTERIC_KEY = 42;
	public static final int HASH_KEY = 35;

	public static final int CLEAR_KEY 	= -8;

	
	public static final String ApplicationName = "Country Flags";

	public static final int[] CHARACTER_POSITION_ARRAY = {0,2,32,36,40,44,48,52,57,61,66,69,74,76};
	
	
	
	

	/**
	 * Returns the pixel width of the string in the default font, which can differ from the font a
	 * Graphics has set.
	 */
	public static int getStringWidth(String string) {

		return Font.getDefaultFont().stringWidth(string);
	}
	
	
	
	
}
