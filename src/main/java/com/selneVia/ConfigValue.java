package com.selneVia;

/** The JAD attributes that TruckHill.readConfig reads at start. */
public class ConfigValue {
	public static String AppVer;
	public static String VendorName;
	public static String AppName;
	public static String SmId;
	/**
	 * StartTest expects 1 here once the MIDlet has started.
	 */
	public static int SmIdint;
	public static String OnOffPath;
	public static String isOFi;
	public static String Zid;
	public static String innerID;
	public static String WwwPath;
}
