package com.melnolia.crossword.db;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Owns the shared schema. Every provider builds its own instance over the same "WordClues" file.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

	// path to fetch the database
	private static String databasePath = "/data/data/com.melnolia.crossword/databases/";
	private final Context context;
	private SQLiteDatabase database;

	public DatabaseHelper(Context context) {

		// Version 1 with empty onCreate and onUpgrade, so the schema comes only from
		// createDatabase.
		super(context, "WordClues", null, 1);
		this.context = context;
		databasePath = context.getDatabasePath("WordClues").getParent() + "/";
	}

	/**
	 * A missing or unreadable file, or one without the asset's GameWords table (a copy that
	 * failed), makes openDatabase or the count throw SQLiteException, which is logged and
	 * reported as false.
	 */
	private static boolean databaseExists() {
		SQLiteDatabase checkDB = null;
		boolean copied = false;
		try {
			String myPath = databasePath + "WordClues";
			// opens to check whether there exists its database
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);
			DatabaseUtils.queryNumEntries(checkDB, "GameWords");
			copied = true;
		} catch (SQLiteException e) {
			Log.d("Crossworder", "DatabaseProvider.checkDatabase", e);
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return copied;
	}

	@Override
	public void onCreate(SQLiteDatabase arg0) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
		
	}

	// creating database
	public void createDatabase() {
		// creates the database only if not created previously
		if (!databaseExists()) {
			// Opening first makes the helper create the databases directory and file, so the
			// FileOutputStream target below can be opened for the copy. It is closed again so that
			// no open handle writes over the copied file.
			SQLiteDatabase db_Read = getReadableDatabase();
			close();
			// copy the bundled database from the assets
			String outFileName = databasePath + "WordClues";
			try (InputStream myInput = context.getAssets().open("WordClues");
					OutputStream myOutput = new FileOutputStream(outFileName)) {
				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} catch (Exception e) {
				// Copy failures are only logged, and the table creation below still runs; the
				// missing GameWords table makes the next createDatabase copy again.
				Log.d("Crossworder", "DatabaseProvider.copyDatabase", e);
			}
			db_Read = getReadableDatabase();
			//create table GameHistory
			db_Read
					.execSQL("create table GameHistory(_id Integer primary key autoincrement,Name text,Score numeric,Time numeric,Level text,Date text,Mode text,TotalLetters numeric,RevealedLetters numeric)");
			// tables for the imported word csv files
			db_Read
			.execSQL("create table ImportCsvMaster(id Integer primary key autoincrement,BaseName text)");
			// GameWords is not created here, so it has to come from the copied asset.
			db_Read
			.execSQL("create table ImportCsvWords(id Integer primary key autoincrement,Master Integer,words text,meanings text,synonyms text,antonyms text)");
		}
	}


	// close the database meaning only releasing the resources by that database
	// object
	@Override
	public synchronized void close() {
		try {
			//if database is not closed then close it.
			if (database != null) {
				database.close();
			}
		} catch (Exception e) {
			Log.d("Crossworder", "DatabaseProvider.close", e);
		}
		super.close();
	}
}
