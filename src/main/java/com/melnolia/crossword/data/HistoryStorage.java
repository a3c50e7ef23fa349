/*
 * Keeps one shared in-memory copy of the game history, backed by the GameHistory table through
 * HistoryProvider. getInstance builds the object once and fills histories with every stored row.
 * addRecord and clearHistory change the table and that list together, while loadHighScores refills
 * highScores on demand with the top rows by score. Dates are stored as "dd-MMM-yy HH:mm" text,
 * written by formatDate and read back by parseDate, so seconds are lost on the way. Each
 * HistoryProvider call sits between open and close.
 */
package com.melnolia.crossword.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.melnolia.crossword.db.HistoryProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class HistoryStorage {

	Context context = null;
	/**
	 * Raw lists of HistoryRecord; histories mirrors the whole table, while highScores holds only
	 * what the last loadHighScores read.
	 */
	public ArrayList histories = null;
	public ArrayList highScores = null;
	static HistoryStorage instance = null;
	HistoryProvider historyProvider = null;

	private HistoryStorage(Context context) {
		try {
			this.context = context;
			// Building the provider runs DatabaseHelper.createDatabase, so the first instance may
			// copy the bundled database and create the tables.
			historyProvider = new HistoryProvider(this.context);
			histories = new ArrayList();
			highScores = new ArrayList();
		
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryStorage.constructor", e);
		}
	}

	// returns the shared HistoryStorage, loading the history records on
	// first use
	public static HistoryStorage getInstance(Context context) {
		try {
			// The context of later calls is ignored and the table is not read again, so later
			// changes must go through addRecord or clearHistory to keep histories current.
			if (instance == null) {
				
				instance = new HistoryStorage(context);
				instance.histories.clear();
				
				try {
					instance.historyProvider.open();
					
					Cursor histories = instance.historyProvider.queryAll();
					// On an empty table moveToFirst returns false, histories stays empty and the
					// cursor is still closed.
					if (histories != null && histories.moveToFirst()) {
						do {
							HistoryRecord h = new HistoryRecord();
							// Column indexes follow the GameHistory create statement: 0 is _id and
							// is skipped, then Name, Score, Time, Level, Date, Mode, TotalLetters,
							// RevealedLetters.
							h.name = histories.getString(1);
							h.level = histories.getString(4);
							// Date text that does not parse leaves date null.
							h.date = parseDate(histories.getString(5));
							h.score = histories.getInt(2);
							h.time = histories.getInt(3);
							h.mode = histories.getString(6);
							
							h.totalLetters = histories.getInt(7);
							h.revealedLetters = histories.getInt(8);
							instance.histories.add(h);
						} while (histories.moveToNext());
					}
					histories.close();
					instance.historyProvider.close();

				} catch (Exception e) {
					Log.d("Crossworder", "HistoryStorage.ReadHistoryRecords", e);
				}
			}
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryStorage.getInstance", e);
		}
		return instance;
	}

	// converts given seconds to mm:ss; minutes of 60 or more are not turned
	// into hours
	public static String formatTime(int time) {
		String s = "";
		try {
			// Whole minutes first, then the leftover seconds, each padded to two digits: 125 gives
			// 2 and 5, so "02:05".
			int x = time / 60;
			s = String.format("%02d", x);
			s = s + ":";
			x = time % 60;
			s = s + String.format("%02d", x);
		} catch (Exception e) {
			Log.d("Crossworder", "HistoryStorage.GetTime", e);
		}
		return s;
	}

	// formats date to specific format and returns the formatted date string
	public static String formatDate(Date date) {
		String strFormattedDate = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy HH:mm");
			// The pattern must match parseDate's for stored dates to read back; if formatting
			// fails, "" is returned and that empty text is what gets stored.
			strFormattedDate = formatter.format(date);
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryStorage.getInstance", e);
		}
		return strFormattedDate;
	}

	// converts formatted date string to Date and returns Date object
	private static Date parseDate(String strDate) {
		Date ret = null;
		try {
			ret = new SimpleDateFormat("dd-MMM-yy HH:mm").parse(strDate);
		} catch (Exception e) {
			Log.d("Crossworder", "HistoryStorage.StringToDate", e);
		}
		return ret;
	}

	// Loads highScores from records
	public void loadHighScores() {
		
		
		// Cleared first, so a failed read leaves an empty list rather than the previous scores.
		highScores.clear();
		try {
			historyProvider.open();
			
			// At most 20 rows, highest score first, so highScores keeps that order.
			Cursor histories = historyProvider.queryHighScores();
			
			if (histories != null && histories.moveToFirst()) {
				do {
					HistoryRecord h = new HistoryRecord();
					h.name = histories.getString(1);
					h.level = histories.getString(4);
					h.date = parseDate(histories.getString(5));
					h.score = histories.getInt(2);
					h.time = histories.getInt(3);
					h.mode = histories.getString(6);
					h.totalLetters = histories.getInt(7);
					h.revealedLetters = histories.getInt(8);
					highScores.add(h);
				} while (histories.moveToNext());

			}
			
			histories.close();
			
			historyProvider.close();
		} catch (Exception e) {
			Log.d("Crossworder", "HistoryStorage.ReadHighScoresRecords", e);
		}
	}

	public void addRecord(HistoryRecord h) {
		
		try {
			ContentValues values = new ContentValues();
			values.put("Date", formatDate(h.date));
			values.put("Level", h.level);
			values.put("Name", h.name);
			values.put("Score", h.score);
			values.put("Time", h.time);
			values.put("Mode", h.mode);
			values.put("TotalLetters", h.totalLetters);
			values.put("RevealedLetters", h.revealedLetters);
			
			historyProvider.open();
			historyProvider.insert(values);

			// insert catches its own errors, so the record joins histories whatever row id came
			// back.
			histories.add(h);
			
			historyProvider.close();
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryStorage.InsertHistory", e);
		}

	}

	// clears the history; true unless opening the table throws
	public boolean clearHistory() {
		try {
			
			historyProvider.open();

			historyProvider.deleteAll();
			histories.clear();

		} catch (Exception e) {
			Log.d("Crossworder", "HistoryStorage.Delete", e);
			return false;
		}

		finally {

			// Runs on both paths, so the table is closed even when false is returned.
			historyProvider.close();
		}
		return true;

	}
}
