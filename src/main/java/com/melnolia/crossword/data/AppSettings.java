/*
 * Holds the app's preferences in public static fields that other code reads directly; loadSettings
 * fills them from the default SharedPreferences. Each key is read in its own try block, so a
 * failed read only logs and leaves that field at its previous value (its initializer or the last
 * load), and the later keys still load.
 */
package com.melnolia.crossword.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.melnolia.crossword.R;

/**
 * Stores and retrieves application preferences
 * 
 */
public final class AppSettings {

	/**
	 * Whether to show elapsed time
	 */
	public static boolean showTime = true;
	/**
	 * Whether to automatically download word packs
	 */
	public static boolean autoDownload = true;

	/**
	 * Loaded from the prDownloadRoaming key; false when the key is absent.
	 */
	public static boolean downloadOnRoaming = false;
	/**
	 * Loaded from the prNotificationBar key; false when the key is absent.
	 */
	public static boolean enableNotification = false;

	/**
	 * Whether to show wrong entries to player in Puzzle mode
	 */
	public static boolean showWrongEntry = true;

	public static boolean moveIfWrong = true;
	public static boolean extraFlag = false;
	public static String playerName = "";

	/**
	 * These three ints have no initializer, so they read 0 until loadSettings parses them.
	 */
	public static int gridSize;
	public static int keyboardSelection;
	public static int clueFontSize;

	/**
	 * Stays null until loadSettings runs; if fetching it fails on the first call, each later read
	 * throws, gets caught, and leaves the defaults in place.
	 */
	static SharedPreferences prefs;

	/**
	 * Retrieve the preferences from application storage
	 * 
	 * @param cntxt
	 *            Current context
	 */
	public static void loadSettings(Context cntxt) {
		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(cntxt);
		} catch (Exception ex) {
			Log.d("Crossworder", "setting", ex);
		}
		try {
			autoDownload = prefs
					.getBoolean(cntxt.getResources().getString(
							R.string.prAutoDownload), true);
		} catch (Exception ex) {
			Log.d("Crossworder", "AUTO_DOWNLOAD", ex);
		}
		try {
			downloadOnRoaming = prefs
					.getBoolean(cntxt.getResources().getString(
							R.string.prDownloadRoaming), false);
		} catch (Exception ex) {
			Log.d("Crossworder", "DOWNLOAD_ONROAMING", ex);
		}
		try {
			enableNotification = prefs
					.getBoolean(cntxt.getResources().getString(
							R.string.prNotificationBar), false);
		} catch (Exception ex) {
			Log.d("Crossworder", "ENABLE_NOTIFICATION", ex);
		}
		try {
			showWrongEntry = prefs
					.getBoolean(cntxt.getResources().getString(
							R.string.prWrongEntry), true);
		} catch (Exception ex) {
			Log.d("Crossworder", "SHOW_WRONG_ENTRY", ex);
		}
		try {
			// Stored as a string and parsed, e.g. "20" gives 20; a non-numeric value throws
			// NumberFormatException, which is caught and leaves gridSize unchanged.
			gridSize = Integer.parseInt(prefs.getString(cntxt.getResources()
					.getString(R.string.prGridSize), "15"));
		} catch (Exception ex) {
			Log.d("Crossworder", "GRID_SIZE", ex);
		}
		try {
			keyboardSelection = Integer
					.parseInt(prefs.getString(cntxt.getResources().getString(
							R.string.prKeyboard), "1"));
		} catch (Exception ex) {
			Log.d("Crossworder", "KEYBOARD_SELECTION", ex);
		}
		try {
			clueFontSize = Integer.parseInt(prefs.getString(cntxt
					.getResources().getString(R.string.prFontSelection), "1"));
		} catch (Exception ex) {
			Log.d("Crossworder", "CLUE_FONTSIZE", ex);
		}
		try {
			showTime = prefs
					.getBoolean(cntxt.getResources().getString(
							R.string.prshowtimekey), true);
		} catch (Exception ex) {
			Log.d("Crossworder", "SHOW_TIME", ex);
		}
		try {
			moveIfWrong = prefs
					.getBoolean(cntxt.getResources().getString(
							R.string.prwrongmove), true);
		} catch (Exception ex) {
			Log.d("Crossworder", "MOVE_IF_WRONG", ex);
		}
		try {
			// Unlike the other settings, this key is the literal "name" rather than a string
			// resource.
			playerName=prefs.getString("name", "");
		} catch (Exception ex) {
			Log.d("Crossworder", "NAME", ex);
		}
	}

}
