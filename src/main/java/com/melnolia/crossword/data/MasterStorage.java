package com.melnolia.crossword.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.melnolia.crossword.db.ImportCsvMasterProvider;
import com.melnolia.crossword.db.ImportCsvWordsProvider;

import java.util.ArrayList;

/**
 * Database interaction class for storing and 
 * retrieving custom word pack entries.
 *
 */
public final class MasterStorage {
	/**
	 * Singleton Instance of the class
	 */
	static MasterStorage instance = null;
	/**
	 * Stores the names of master files
	 */
	public ArrayList masterNames = null;
	/**
	 * Database handler
	 */
	ImportCsvMasterProvider dbHelper = null;

	/**
	 * Database handler for the words belonging to each word pack
	 */
	ImportCsvWordsProvider masterTable;

	Context context;
	/**
	 * Constructor
	 * 
	 * @param cntxt
	 *            Context instance
	 */
	private MasterStorage(Context cntxt) {
		try {
			this.context = cntxt;
			dbHelper = new ImportCsvMasterProvider(this.context);
			this.masterNames = new ArrayList();
			masterTable = new ImportCsvWordsProvider(this.context);
		} catch (Exception ex) {
			Log.i("Crossworder", "ImportCsvMasterStorage.constructor", ex);
		}
	}

	/**
	 * Reloads masterNames from the table on every call, not only when the instance is first
	 * created; failures are logged and the instance is still returned.
	 */
	public static MasterStorage getInstance(Context cntxt) {
		try {
			if (instance == null) {
				instance = new MasterStorage(cntxt);
			}
			// Cleared first so that repeated getInstance calls do not append the same names again.
			instance.masterNames.clear();
			try {
				instance.dbHelper.open();
				Cursor cursor = instance.dbHelper.queryAll();
				if (cursor != null && cursor.moveToFirst()) {
					do {
						// Column 1 of each master row holds the pack name.
						String fname = cursor.getString(1);
						instance.masterNames.add(fname);
					} while (cursor.moveToNext());
				}
				cursor.close();
				instance.dbHelper.close();
			} catch (Exception ex) {
				Log.d("Crossworder",
						"ImportCsvMasterStorage.ReadMasterRecords ", ex);
			}
		} catch (Exception ex) {
			Log.i("Crossworder", "ImportCsvMasterStorage.getInstance", ex);
		}
		return instance;
	}

	/**
	 * Add a word pack to database
	 * 
	 * @param s
	 *            Name of the file
	 */
	public final void insertMaster(String s) {
		try {
			ContentValues contentvalues = new ContentValues();
			contentvalues.put("BaseName", s);
			dbHelper.open();
			dbHelper.insert(contentvalues);
			// Keeps the in-memory list in step with the table without a reload.
			masterNames.add(s);
			dbHelper.close();
		} catch (Exception ex) {
			Log.d("Crossworder", "ImportCsvMasterStorage.InsertMaster ", ex);
		}
	}

	/**
	 * Remove a word pack from database
	 * 
	 * @param s
	 *            Name of the file
	 */
	public final void deleteMaster(String s) {
		try {
			dbHelper.open();
			// Removes the pack row first; the words in that pack are then removed by their
			// "Master" column.
			dbHelper.delete("BaseName", new String[] { s });
			masterNames.remove(s);
			// A failure while deleting the pack's words is logged here, so the master row stays
			// deleted and dbHelper is still closed.
			try {
				masterTable.open();
				masterTable.delete("Master", new String[] { s });
				masterTable.close();
			} catch (Exception ex) {
				Log.d("Crossworder",
						"ImportCsvMasterStorage.GetMasterRecords", ex);
			}
			dbHelper.close();
		} catch (Exception ex) {
			Log.d("Crossworder", "ImportCsvMasterStorage.DeleteMaster ", ex);
		}
	}
}
