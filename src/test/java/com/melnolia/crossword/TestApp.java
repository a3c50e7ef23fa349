package com.melnolia.crossword;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.data.HistoryStorage;
import com.melnolia.crossword.data.MasterStorage;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.data.SavedGameFiles;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/** Puts the app's process-wide state back to a fresh start, as a new process has it. */
public final class TestApp {

	public static void reset() throws Exception {
		// AsyncTasks run at once on the calling thread; their onPostExecute waits for idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (Class<?> type : new Class<?>[] { PuzzleSession.class, HistoryStorage.class, MasterStorage.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		// nothing listens here: a test that needs the game server starts it and points these at it
		System.setProperty("wordservice.url", "http://127.0.0.1:9/");
		System.setProperty("playerservice.url", "http://127.0.0.1:9/");
		new File("/data/data/com.melnolia.crossword").mkdirs();
		SavedGameFiles.deleteSavedGame();
		AppSettings.loadSettings(RuntimeEnvironment.getApplication());
	}

	/** The column (a name of this test's own) of word's row in GameWords. */
	public static String gameWord(Context context, String column, String word) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("WordClues").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery("select " + column + " from GameWords where words=?", new String[] { word });
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		db.close();
		return value;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Draws the activity's window into target/NAME.png. */
	public static void screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
