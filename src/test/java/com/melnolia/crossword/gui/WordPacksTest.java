/*
 * Tests importing CSV word packs into the WordClues database and building a custom game from them.
 * setUp writes fruit.csv and animals.csv to external storage, each with eight lowercase words and
 * their clues, a line with no word and a blank line. importPack picks a file from the import
 * dialog by name, wordCount reads the ImportCsvWords table directly, and tick clicks one row of
 * the imported list. The tests check import and cancel, delete and reset all, and a custom game
 * whose clues all come from the two packs.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnolia.crossword.Clue;
import com.melnolia.crossword.R;
import com.melnolia.crossword.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordPacksTest {

	/**
	 * Upper-case lists while the files hold the words in lowercase, so clue words found in these
	 * lists show they end up in upper case.
	 */
	static final List<String> FRUIT = Arrays.asList("APPLE", "PEAR", "PLUM", "GRAPE", "LEMON", "MELON", "MANGO", "OLIVE");
	static final List<String> ANIMALS = Arrays.asList("TIGER", "LLAMA", "CAMEL", "MOOSE", "EAGLE", "RAVEN", "OTTER", "PANDA");

	ImportedListActivity packs;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		write("fruit", FRUIT);
		write("animals", ANIMALS);
	}

	private static void write(String pack, List<String> words) throws Exception {
		File folder = Environment.getExternalStorageDirectory();
		// Creates the storage folder if it is missing before the files are written into it.
		folder.mkdirs();
		FileWriter out = new FileWriter(new File(folder, pack + ".csv"));
		for (String word : words) {
			// Each line is word,clue,syn,ant; for example "apple,A fruit called APPLE,syn,ant".
			out.write(word.toLowerCase() + ",A " + pack + " called " + word + ",syn,ant\n");
		}
		// a line with no word is passed over
		out.write(",no word here\n\n");
		out.close();
	}

	private void importPack(String file) {
		shadowOf(packs).clickMenuItem(packs.importMenuId);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
			// Clicks the entry whose text equals the file name; if no entry matches, nothing is
			// clicked and nothing is imported.
			if (dialog.getListView().getAdapter().getItem(i).equals(file)) {
				shadowOf(dialog).clickOnItem(i);
			}
		}
		TestApp.idle();
	}

	private int wordCount(String pack) {
		// Opens the app's WordClues database read-only and counts ImportCsvWords rows, every row
		// for a null pack or else those whose Master equals the pack name, bound as a query
		// argument.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(packs.getDatabasePath("WordClues").getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor cursor = db.rawQuery(pack == null ? "select count(*) from ImportCsvWords" : "select count(*) from ImportCsvWords where Master=?",
				pack == null ? null : new String[] { pack });
		cursor.moveToFirst();
		int count = cursor.getInt(0);
		cursor.close();
		db.close();
		return count;
	}

	private String rowName(int position) {
		return ((TextView) packs.importedList.getAdapter().getView(position, null, packs.importedList)).getText().toString();
	}

	private void tick(int position) {
		// Clicks the row with a null view, so the list's click handler works from the position
		// alone.
		packs.importedList.performItemClick(null, position, 0);
	}

	@Test
	public void importingACsvFileAddsItsPackAndCancelChangesNothing() {
		packs = Robolectric.buildActivity(ImportedListActivity.class).setup().get();
		importPack("fruit.csv");
		assertEquals(1, packs.importedList.getAdapter().getCount());
		assertEquals("fruit", rowName(0));
		// Eight rows: the line with no word and the blank line added nothing.
		assertEquals(8, wordCount("fruit"));

		shadowOf(packs).clickMenuItem(packs.importMenuId);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertEquals(1, packs.importedList.getAdapter().getCount());
		assertEquals(8, wordCount(null));
	}

	@Test
	public void deleteRemovesTheTickedPacksAndResetAllRemovesEvery() {
		packs = Robolectric.buildActivity(ImportedListActivity.class).setup().get();
		importPack("fruit.csv");
		importPack("animals.csv");
		// Row 0 is fruit; deleting it removes the pack and its words but leaves animals with all
		// 8.
		tick(0);
		shadowOf(packs).clickMenuItem(packs.deleteMenuId);
		assertEquals(1, packs.importedList.getAdapter().getCount());
		assertEquals("animals", rowName(0));
		assertEquals(0, wordCount("fruit"));
		assertEquals(8, wordCount("animals"));

		shadowOf(packs).clickMenuItem(packs.resetAllMenuId);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertEquals(0, packs.importedList.getAdapter().getCount());
		assertEquals(0, wordCount(null));
	}

	@Test
	public void aCustomGameIsMadeFromTheTwoChosenPacks() {
		HomeActivity_Wooden home = Robolectric.buildActivity(HomeActivity_Wooden.class).setup().get();
		((RadioButton) home.findViewById(R.id.rbCustom)).setChecked(true);
		home.startButton.performClick();
		Intent choose = shadowOf(home).getNextStartedActivityForResult().intent;
		packs = Robolectric.buildActivity(ImportedListActivity.class, choose).setup().get();
		importPack("fruit.csv");
		importPack("animals.csv");
		// Play with no pack ticked keeps the screen open; with both packs ticked it finishes.
		shadowOf(packs).clickMenuItem(packs.playMenuId);
		assertTrue(!packs.isFinishing());
		tick(0);
		tick(1);
		shadowOf(packs).clickMenuItem(packs.playMenuId);
		assertTrue(packs.isFinishing());

		// The pack screen's result code and intent are handed back to the menu, which then starts
		// the game.
		shadowOf(home).receiveResult(choose, shadowOf(packs).getResultCode(), shadowOf(packs).getResultIntent());
		TestApp.idle();
		Intent game = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(CrosswordActivity_wooden.class.getName(), game.getComponent().getClassName());
		Robolectric.buildActivity(CrosswordActivity_wooden.class, game).setup();
		assertTrue(CrosswordActivity_wooden.clues.size() >= 4);
		for (Object item : CrosswordActivity_wooden.clues) {
			String word = ((Clue) item).word;
			// Every clue must come from one of the two packs, in the upper case of the lists.
			assertTrue(word, FRUIT.contains(word) || ANIMALS.contains(word));
		}

		Intent finished = new Intent().putExtra("finalscore", 80.0).putExtra("totaltime", 60.0);
		FinishGameActivity result = Robolectric.buildActivity(FinishGameActivity.class, finished).setup().get();
		// For a custom game, the result screen shows Custom where the level would be.
		assertEquals("Custom", result.levelText.getText().toString());
	}
}
