/*
 * Gives access to the GameWords table that comes with the bundled WordClues database. The
 * constructor makes sure that database has been copied. Callers then open, use insert, update,
 * getLastWordId or queryByLevel, and close. Errors are logged and become 0 or a null cursor rather
 * than exceptions.
 */
package com.melnolia.crossword.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class WordsProvider {
	private Context context = null;

	// helper for creating the database
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	public WordsProvider(Context c) {
		context = c;
		// helper for creating the database
		dbHelper = new DatabaseHelper(context);
		dbHelper.createDatabase();
	}

	public void open() {
		try {

			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {

			database = dbHelper.getReadableDatabase();

			Log.d("Crossworder", "WordsProvider.open", e);
		}
	}

	public void close() {
		try {
			// Before any open, database is null; the resulting exception is logged.
			database.close();
		} catch (Exception e) {
			Log.d("Crossworder", "WordsProvider.close", e);
		}
	}

	public long insert(ContentValues values) {
		long ret = 0;
		try {

			if (database != null)
				ret = database.insert("GameWords", "", values);
		} catch (Exception e) {
			Log.d("Crossworder", "WordsProvider.insert", e);
		}

		return ret;
	}

	public int update(ContentValues values, String where, String[] whereArgs) {
		int updated = 0;
		try {

			if (database != null) {

				// where and whereArgs go straight to SQLite, and a null where updates every row.
				updated = database.update("GameWords", values, where, whereArgs);
				if (updated == 0)
					Log.i("Crossworder", "No rows were updated");

			}
		} catch (Exception e) {
			Log.d("Crossworder", "WordsProvider.update", e);
		}

		return updated;
	}

	public int getLastWordId() {
		Cursor cur = null;
		int maxId = 0;
		try {
			// Sorting by id descending and taking one row gives the largest id, read from column 0
			// of that row; on an empty table getInt throws, which is logged and leaves 0.
			cur = database.query("GameWords", null, null, null, null, null,
					"id DESC", "1");
			cur.moveToFirst();
			maxId = cur.getInt(0);

		} catch (Exception e) {
			Log.d("Crossworder", "WordsProvider.GetLastWordId", e);
		}
		if (cur != null)
			cur.close();
		return maxId;
	}

	public Cursor queryByLevel(String level)

	{
		Cursor cur = null;
		try {

			// The level is upper-cased before matching, so "easy" finds rows stored as "EASY", and
			// only rows whose isalreadyused is 0 come back. A null level throws inside the try and
			// yields a null cursor.
			cur = database.query("GameWords", null,
					"level=? and isalreadyused=?",
					new String[] { level.toUpperCase(), String.valueOf(0) },
					null, null, null);
		} catch (Exception e) {
			Log.d("Crossworder", "WordsProvider.query", e);
		}
		return cur;

	}
}
