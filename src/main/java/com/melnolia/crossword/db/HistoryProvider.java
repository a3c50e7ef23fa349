/*
 * Wraps the GameHistory table for HistoryStorage. The constructor makes sure the database exists;
 * callers then call open, run insert, queryAll, queryHighScores or deleteAll, and finally call
 * close. Each method catches and logs its own errors, so a failure shows up only as a null cursor
 * or a zero result.
 */
package com.melnolia.crossword.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class HistoryProvider {

	private Context context = null;

	//helper for creating the database
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;
	
	public HistoryProvider(Context c) {
		context = c;
		//helper for creating the database
		dbHelper = new DatabaseHelper(context);
		dbHelper.createDatabase();
	}
	
	public void open() {
		try {
			// If no writable handle can be had, a read-only one is used, and later inserts and
			// deletes may then fail and are only logged.
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			
			database = dbHelper.getReadableDatabase();

			Log.d("Crossworder", "HistoryProvider.open", e);
		}
	}

	public void close() {
		try {
			// Closing before any open hits a null database; that exception is logged, not thrown.
			if (database.isOpen())
			database.close();
		} catch (Exception e) {
			Log.d("Crossworder", "HistoryProvider.close", e);
		}
	}

	public long insert(ContentValues values) {
		long ret = 0;
		try {
			
			if (database != null)
				ret = database.insert("GameHistory", "", values);
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryProvider.insert", e);
		}
		return ret;
	}

	public Cursor queryAll() {
		Cursor cur = null;
		try {
			cur = database.query("GameHistory", null, null,
					null, null, null, null);
		} catch (Exception e) {
			
			Log.i("Crossworder", "HistoryProvider.query", e);
		}
		return cur;
	}
	public Cursor queryHighScores() {
		Cursor cur = null;
		try {
			
			// Highest Score first and at most 20 rows; the caller closes the cursor.
			cur = database.query("GameHistory", null, null,
					null, null, null, "Score DESC","20");
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryProvider.HighScoresquery", e);
		}
		return cur;
	}

	public int deleteAll() {

		
		int deleted = 0;
		try {
			deleted = database.delete("GameHistory", null, null);
		} catch (Exception e) {
			Log.i("Crossworder", "HistoryProvider.delete", e);
		}

		return deleted;
	}
	
}
