/*
 * Reads and writes the ImportCsvWords table, whose rows hold a word with its meanings, synonyms
 * and antonyms, tied to a master row through the Master column. The constructor runs
 * createDatabase and logs any failure. Callers open, then insert, query by master or delete, then
 * close. Each call logs its errors and returns 0 or a null cursor on failure.
 */
package com.melnolia.crossword.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class ImportCsvWordsProvider {

	private Context context = null;

	// helper for creating the database
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	public ImportCsvWordsProvider(Context c) {
		context = c;
		// helper for creating the database
		dbHelper = new DatabaseHelper(context);
		try {
			dbHelper.createDatabase();
		} catch (Exception e) {
			Log.d("Crossworder", "ImportCsvWordsProvider.constructor", e);
		}
	}

	public void open() {
		try {
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {

			// Falls back to a read-only handle, on which writes fail and are logged.
			database = dbHelper.getReadableDatabase();

			Log.d("Crossworder", "ImportCsvWordsProvider.open", e);
		}
	}

	public void close() {
		try {
			if (database.isOpen())
				database.close();
		} catch (Exception e) {
			Log.d("Crossworder", "ImportCsvWordsProvider.close", e);
		}
	}

	public long insert(ContentValues values) {
		long ret = 0;
		try {

			if (database != null)
				ret = database.insert("ImportCsvWords", "", values);
		} catch (Exception e) {
			Log.i("Crossworder", "ImportCsvWordsProvider.insert", e);
		}
		return ret;
	}

	public Cursor queryByMaster(String whereArgs) {
		Cursor cur = null;
		try {
			// Returns every word row whose Master equals the given id, passed as text; the caller
			// must close the cursor.
			cur = database.query("ImportCsvWords", null, "Master=?",
					new String[] { whereArgs }, null, null, null);
		} catch (Exception e) {
			Log.i("Crossworder", "ImportCsvWordsProvider.query", e);
		}
		return cur;

	}

	// deletes the ImportCsvWords rows whose given column matches the
	// arguments

	public int delete(String where, String[] whereArgs) {

		int deleted = 0;
		try {
			// where is a column name with "=?" appended: delete("Master", new String[]{"3"})
			// removes all word rows of master 3.
			deleted = database.delete("ImportCsvWords", where + "=?", whereArgs);
		} catch (Exception e) {
			Log.i("Crossworder", "ImportCsvWordsProvider.delete", e);
		}

		return deleted;
	}

}
