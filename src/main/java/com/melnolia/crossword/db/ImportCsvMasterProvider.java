/*
 * Reads and writes the ImportCsvMaster table, with one row for each imported word list, holding an
 * id and a BaseName. The constructor runs createDatabase and logs any failure instead of throwing.
 * open must come before insert, queryAll or delete, and close after them. Errors are logged, so a
 * failed call returns 0 or a null cursor.
 */
package com.melnolia.crossword.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class ImportCsvMasterProvider {

	private Context context = null;

	// helper for creating the database
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase database = null;

	public ImportCsvMasterProvider(Context c) {
		context = c;
		// helper for creating the database
		dbHelper = new DatabaseHelper(context);
		try {
			dbHelper.createDatabase();
		} catch (Exception e) {
			Log.d("Crossworder", "ImportCsvMasterProvider.constructor", e);
		}
	}

	public void open() {
		try {
			database = dbHelper.getWritableDatabase();
		} catch (Exception e) {

			// Falls back to a read-only handle, on which insert and delete fail and are logged.
			database = dbHelper.getReadableDatabase();

			Log.d("Crossworder", "ImportCsvMasterProvider.open", e);
		}
	}

	public void close() {
		try {
			if (database.isOpen())
				database.close();
		} catch (Exception e) {
			Log.d("Crossworder", "ImportCsvMasterProvider.close", e);
		}
	}

	public long insert(ContentValues values) {
		long ret = 0;
		try {

			// With no open database the insert is skipped and 0 is returned.
			if (database != null)
				ret = database.insert("ImportCsvMaster", "", values);
		} catch (Exception e) {
			Log.i("Crossworder", "ImportCsvMasterProvider.insert", e);
		}
		return ret;
	}

	public Cursor queryAll() {
		Cursor cur = null;
		try {
			cur = database.query("ImportCsvMaster", null, null, null, null,
					null, null);
		} catch (Exception e) {
			Log.i("Crossworder", "ImportCsvMasterProvider.query", e);
		}
		return cur;
	}

	// deletes the ImportCsvMaster rows whose given column matches the
	// arguments

	public int delete(String where, String[] whereArgs) {

		int deleted = 0;
		try {
			// where names one column and "=?" is appended, so delete("BaseName", new
			// String[]{"x"}) removes the rows whose BaseName is "x"; whereArgs supplies that
			// single value.
			deleted = database.delete("ImportCsvMaster", where + "=?",
					whereArgs);
		} catch (Exception e) {
			Log.i("Crossworder", "ImportCsvMasterProvider.delete", e);
		}

		return deleted;
	}

}
