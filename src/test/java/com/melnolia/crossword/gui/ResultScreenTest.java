/*
 * Tests the result screen, which the result helper builds from an intent carrying finalscore,
 * totaltime and revealedLetters 3. The session is reset to Easy Puzzle with 40 blanks before each
 * test. The tests cover the high score badge measured against stored history, the name check,
 * saving to HistoryStorage, and retry generating a new crossword of the same kind. Others cover
 * the high scores, history and leaderboard tabs with their menus and sorts. The record helper
 * dates each record a given number of days back, so ordering by date follows daysAgo. The session
 * and the storage are the instances the activities get from getInstance, so changes on either side
 * are seen by the other.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.data.HistoryRecord;
import com.melnolia.crossword.data.HistoryStorage;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.model.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

	PuzzleSession session;
	HistoryStorage history;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		session = PuzzleSession.getInstance(RuntimeEnvironment.getApplication());
		session.mode = "Puzzle";
		session.level = "Easy";
		// These 40 blanks become the totalLetters of a saved record, as
		// okKeepsTheNameAndAddsTheGameToTheHistory checks.
		session.blankCount = 40;
		history = HistoryStorage.getInstance(RuntimeEnvironment.getApplication());
	}

	private FinishGameActivity result(double score, double seconds) {
		// revealedLetters is passed as the double 3.0 and is stored in the record as the int 3.
		Intent intent = new Intent().putExtra("finalscore", score).putExtra("totaltime", seconds).putExtra("revealedLetters", 3.0);
		return Robolectric.buildActivity(FinishGameActivity.class, intent).setup().get();
	}

	private static HistoryRecord record(String name, int score, int time, String level, String mode, int daysAgo, int total, int given) {
		HistoryRecord record = new HistoryRecord();
		record.name = name;
		record.score = score;
		record.time = time;
		record.level = level;
		record.mode = mode;
		// Multiplying by 86400000L, one day in milliseconds, makes the product long; with int
		// arithmetic a count of 25 days or more would overflow, since 25 * 86400000 is 2160000000.
		record.date = new Date(System.currentTimeMillis() - daysAgo * 86400000L);
		record.totalLetters = total;
		record.revealedLetters = given;
		return record;
	}

	private static int badge(FinishGameActivity screen) {
		// The badge is the high score image's visibility, either VISIBLE or INVISIBLE.
		return screen.highScoreImage.getVisibility();
	}

	@Test
	public void showsScoreTimeLevelTheHighScoreBadgeAndRefusesABlankName() {
		FinishGameActivity first = result(90, 125);
		assertEquals("90", first.scoreText.getText().toString());
		// 125 seconds shows as 02:05, minutes and seconds each padded to two digits.
		assertEquals("02:05", first.timeText.getText().toString());
		assertEquals("Easy", first.levelText.getText().toString());
		// With empty history, the first score of 90 already earns the badge.
		assertEquals(View.VISIBLE, badge(first));

		// Against a stored 100 in 50 seconds: 90 loses, 101 wins even when slower, 100 wins when
		// faster at 40 s and loses when slower at 60 s, and 0 never wins.
		history.addRecord(record("Ann", 100, 50, "Easy", "Puzzle", 0, 40, 0));
		assertEquals(View.INVISIBLE, badge(result(90, 10)));
		assertEquals(View.VISIBLE, badge(result(101, 300)));
		assertEquals(View.VISIBLE, badge(result(100, 40)));
		assertEquals(View.INVISIBLE, badge(result(100, 60)));
		assertEquals(View.INVISIBLE, badge(result(0, 1)));

		FinishGameActivity blank = result(90, 125);
		// A name of only spaces counts as blank, so an error is set on the field and the screen
		// stays open.
		blank.nameField.setText("   ");
		blank.okButton.performClick();
		assertNotNull(blank.nameField.getError());
		assertFalse(blank.isFinishing());
	}

	@Test
	public void okKeepsTheNameAndAddsTheGameToTheHistory() {
		FinishGameActivity screen = result(120, 95);
		// The saved name gets its first letter capitalised, "ann lee" becoming "Ann lee", while
		// the next result screen shows the name exactly as it was typed.
		screen.nameField.setText("ann lee");
		screen.okButton.performClick();
		TestApp.idle();
		assertTrue(screen.isFinishing());
		assertEquals(55, shadowOf(screen).getResultCode());
		HistoryRecord saved = (HistoryRecord) history.histories.get(0);
		assertEquals("Ann lee", saved.name);
		assertEquals(120, saved.score);
		assertEquals(95, saved.time);
		assertEquals(40, saved.totalLetters);
		assertEquals(3, saved.revealedLetters);
		assertEquals("Puzzle", saved.mode);

		// A score of 0 is not stored, so the history still holds one record after ok.
		FinishGameActivity zero = result(0, 30);
		assertEquals("ann lee", zero.nameField.getText().toString());
		zero.okButton.performClick();
		TestApp.idle();
		assertEquals(1, history.histories.size());
	}

	@Test
	public void retrySavesAndOpensANewCrosswordOfTheSameKind() {
		session.startNewGame(12, "Medium", "Puzzle");
		// The old list reference is kept so the check can show that retry replaces the list
		// instead of refilling it.
		ArrayList before = session.placedWords;
		FinishGameActivity screen = result(50, 60);
		screen.nameField.setText("bo");
		// Retry saves the game first, giving one history record, then generates a new Medium
		// Puzzle on the same 12 board behind a progress dialog and finishes.
		screen.retryButton.performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Generating Crossword", shadowOf(progress).getMessage().toString());
		TestApp.idle();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(CrosswordActivity_wooden.class.getName(), next.getComponent().getClassName());
		assertTrue(screen.isFinishing());
		assertNotSame(before, session.placedWords);
		assertTrue(session.placedWords.size() > 4);
		assertEquals("Medium", session.level);
		assertEquals(12, Board.size);
		assertEquals(1, history.histories.size());
	}

	@Test
	public void highScoresOpenTheThreeTabsHistoryResetSettingsAndExit() {
		// 25 records with scores 0 to 240 and times 100 to 124; the high score list keeps 20 of
		// them, from P24 at 240 down to P5 at 50.
		for (int i = 0; i < 25; i++) {
			history.addRecord(record("P" + i, i * 10, 100 + i, "Easy", "Puzzle", i, 40, i % 4));
		}
		LandingActivity_Wooden landing = Robolectric.buildActivity(LandingActivity_Wooden.class).setup().get();
		landing.findViewById(R.id.btnHighScore).performClick();
		HistoryActivity tabs = Robolectric.buildActivity(HistoryActivity.class, shadowOf(landing).getNextStartedActivityForResult().intent).setup().get();
		for (String tag : new String[] { "Highscore", "History", "Learderboard" }) {
			assertNotNull(shadowOf(tabs.tabHost).getSpecByTag(tag));
		}

		HighScoresActivity best = Robolectric.buildActivity(HighScoresActivity.class).setup().get();
		assertEquals(20, history.highScores.size());
		View top = best.scoreGrid.getAdapter().getView(0, null, best.scoreGrid);
		assertEquals("P24", ((TextView) top.findViewById(R.id.db2)).getText().toString());
		assertEquals("240", ((TextView) top.findViewById(R.id.db3)).getText().toString());
		assertEquals(50, ((HistoryRecord) history.highScores.get(19)).score);

		HistActivity all = Robolectric.buildActivity(HistActivity.class).setup().get();
		assertEquals(25, all.grid.getAdapter().getCount());
		View row = all.grid.getAdapter().getView(3, null, all.grid);
		// Row 3 is P3: its time of 103 s shows as 01:43, its revealed count is 3 % 4 = 3, and its
		// total is 40.
		String[] expected = { "P3", "30", "01:43", "Easy", "Puzzle", HistoryStorage.formatDate(((HistoryRecord) history.histories.get(3)).date), "3", "40" };
		int[] columns = { R.id.db2, R.id.db3, R.id.db4, R.id.db5, R.id.db6, R.id.db7, R.id.db8, R.id.db9 };
		for (int i = 0; i < 8; i++) {
			assertEquals(expected[i], ((TextView) row.findViewById(columns[i])).getText().toString());
		}

		shadowOf(all).clickMenuItem(all.MENU_SETTINGS);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
		// Settings opened from the history menu have the grid size and theme preferences disabled.
		assertFalse(settings.gridSizePreference.isEnabled());
		assertFalse(settings.themePreference.isEnabled());

		// Menu item 11 empties the grid, and clearHistory called afterwards returns true.
		shadowOf(all).clickMenuItem(11);
		assertEquals(0, all.grid.getAdapter().getCount());
		assertTrue(history.clearHistory());
		shadowOf(all).clickMenuItem(all.MENU_EXIT);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertEquals(79, shadowOf(all).getResultCode());
	}

	@Test
	public void eachViewByChoiceSortsTheHistory() {
		// Three records that differ in every field: time sorts bo 100, Ann 200, cy 300; score
		// sorts 90, 80, 70; date sorts newest first; revealed letters sort bo 0, cy 1, Ann 5.
		history.addRecord(record("cy", 70, 300, "Medium", "Puzzle", 2, 60, 1));
		history.addRecord(record("Ann", 90, 200, "Hard", "Challenge", 0, 40, 5));
		history.addRecord(record("bo", 80, 100, "Easy", "Custom", 1, 50, 0));
		HistActivity all = Robolectric.buildActivity(HistActivity.class).setup().get();
		String[][] orders = {
				{ String.valueOf(all.SORT_NAME), "Ann", "bo", "cy" },
				{ String.valueOf(all.SORT_SCORE), "Ann", "bo", "cy" },
				{ String.valueOf(all.SORT_TIME), "bo", "Ann", "cy" },
				{ String.valueOf(all.SORT_LEVEL), "bo", "Ann", "cy" },
				{ String.valueOf(all.SORT_MODE), "Ann", "bo", "cy" },
				{ String.valueOf(all.SORT_DATE), "Ann", "bo", "cy" },
				{ String.valueOf(all.SORT_TOTAL_LETTERS), "Ann", "bo", "cy" },
				{ String.valueOf(all.SORT_CORRECT_LETTERS), "bo", "cy", "Ann" } };
		for (String[] order : orders) {
			shadowOf(all).clickMenuItem(Integer.parseInt(order[0]));
			for (int i = 0; i < 3; i++) {
				// The assertion message carries the sort id, so a failure names the order that
				// broke.
				assertEquals("sort " + order[0], order[i + 1], ((HistoryRecord) all.scores.get(i)).name);
			}
		}
	}
}
