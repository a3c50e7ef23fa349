/*
 * Drives CrosswordActivity_wooden under Robolectric on a game started through PuzzleSession. The
 * tests check how touches, the in-app keyboard and device keys fill cells, and how wrong entries,
 * check, hint, reset, solve, pause and the timer act. They also check how a finished, timed-out or
 * saved game leaves the screen. Each test resets process state in setUp, then start begins a 12 by
 * 12 game and builds the activity on it. The helpers then act through views, menu items and
 * dialogs, and compare cells with the session's answerGrid. answerLatestDialog idles the main
 * looper after a click so posted work runs before the asserts.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ListView;

import com.melnolia.crossword.Clue;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.data.SavedGameFiles;
import com.melnolia.crossword.model.Board;
import com.melnolia.crossword.model.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	PuzzleSession session;
	CrosswordActivity_wooden game;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		session = PuzzleSession.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * The game is started before the activity is built so the screen shows that game. Each call
	 * replaces game, so the helpers act on the newest screen.
	 */
	private CrosswordActivity_wooden start(String mode) {
		session.startNewGame(12, "Easy", mode);
		game = Robolectric.buildActivity(CrosswordActivity_wooden.class).setup().get();
		return game;
	}

	/**
	 * The answer letter as a one-character string, so it compares directly with Cell.getValue.
	 */
	private String answer(Cell cell) {
		return String.valueOf(session.answerGrid[cell.getRow()][cell.getCol()]);
	}

	private Cell cell(int row, int col) {
		return game.puzzle.grid.getCell(row, col);
	}

	// the first across word and its start cell selected
	private Clue selectAcross() {
		// Takes the first clue with direction 1 (across) and selects its start cell with axis 1.
		for (Object item : CrosswordActivity_wooden.clues) {
			Clue clue = (Clue) item;
			if (clue.direction == 1) {
				game.puzzle.selectCell(clue.row, clue.column, 1);
				return clue;
			}
		}
		throw new AssertionError("no across word");
	}

	private void keyboard(String letter) {
		// A letter maps to a key code by its offset from KEYCODE_A, so "C" gives KEYCODE_A + 2.
		// "DEL" maps to KEYCODE_DEL.
		int code = letter.equals("DEL") ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_A + letter.charAt(0) - 'A';
		for (Keyboard.Key key : game.keyboardView.getKeyboard().getKeys()) {
			if (key.codes[0] == code) {
				// Touches the key's centre with a down event and then an up event 10 ms later.
				// Every key carrying that code is pressed.
				float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
				game.keyboardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
				game.keyboardView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	private String wrongLetter(Cell cell) {
		// Any letter other than the answer will do: Q, or Z when the answer is Q.
		return answer(cell).equals("Q") ? "Z" : "Q";
	}

	private static void answerLatestDialog(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Only the newest dialog is answered, so it must be the one the preceding click opened.
		dialog.getButton(which).performClick();
		TestApp.idle();
	}

	@Test
	public void boardShowsThePuzzleAndATouchSelectsAWordAndItsClue() {
		start("Puzzle");
		for (int row = 0; row < 12; row++) {
			for (int col = 0; col < 12; col++) {
				assertEquals(String.valueOf(session.playerGrid[row][col]), cell(row, col).getValue());
			}
		}
		// a cell in a down word only
		for (int i = 0; i < CrosswordActivity_wooden.clues.size(); i++) {
			Clue clue = (Clue) CrosswordActivity_wooden.clues.get(i);
			for (int k = 0; clue.direction == 2 && k < clue.length; k++) {
				Cell target = cell(clue.row + k, clue.column);
				// acrossIndex -1 means no across word passes through the cell, so a touch there
				// can only pick the down word.
				if (target.acrossIndex == -1) {
					// The cell side is the board width divided by 12. With a width of 600 the side
					// is 50, and the cell at row 2, column 3 is touched at x 175, y 125.
					int side = CrosswordBoardView_Wooden.boardWidthPx / 12;
					float x = target.getCol() * side + side / 2f, y = target.getRow() * side + side / 2f;
					game.puzzle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
					assertEquals(target, game.puzzle.getSelectedCell());
					assertEquals(clue.number + " Down: " + clue.meaning, game.clueText.getText().toString());
					assertEquals(View.VISIBLE, game.overlayView.getVisibility());
					return;
				}
			}
		}
		throw new AssertionError("no down-only cell");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theSelectedWordIsHighlightedWhereItsCellsStandOnAPaddedBoard() {
		start("Puzzle");
		Clue clue = selectAcross();
		int padding = CrosswordBoardView_Wooden.boardWidthPx / 12;
		// One cell's width of left and top padding. The layout is recalculated so the cells shift
		// by that amount before drawing.
		game.puzzle.setPadding(padding, padding, 0, 0);
		game.puzzle.recalculateLayout();
		Bitmap bitmap = Bitmap.createBitmap(CrosswordBoardView_Wooden.boardWidthPx, CrosswordBoardView_Wooden.boardHeightPx, Bitmap.Config.ARGB_8888);
		game.puzzle.draw(new Canvas(bitmap));
		// Cell size is taken from the board minus the padding, divided over 12 cells.
		int width = (CrosswordBoardView_Wooden.boardWidthPx - padding) / 12, height = (CrosswordBoardView_Wooden.boardHeightPx - padding) / 12;
		// the middle of the word's last cell, blank but highlighted
		int x = padding + (clue.column + clue.length - 1) * width + width / 2, y = padding + clue.row * height + height / 2;
		assertNotEquals(Color.WHITE, bitmap.getPixel(x, y));
	}

	@Test
	public void lettersFromTheInAppKeyboardAndDeviceKeysFillAndMoveOn() {
		start("Puzzle");
		Clue clue = selectAcross();
		Cell first = cell(clue.row, clue.column), second = cell(clue.row, clue.column + 1);
		keyboard(answer(first));
		assertEquals(answer(first), first.getValue());
		// A correct letter marks the cell checked and moves the selection to the next cell of the
		// word.
		assertTrue(first.checked);
		assertEquals(second, game.puzzle.getSelectedCell());

		// Keyboard preference "2" hides the in-app keyboard. It is re-read through onPause and
		// onResume, and device key events then fill cells instead.
		PreferenceManager.getDefaultSharedPreferences(game).edit().putString("keyboard", "2").commit();
		game.onPause();
		game.onResume();
		assertEquals(View.GONE, game.keyboardView.getVisibility());
		int code = KeyEvent.KEYCODE_A + answer(second).charAt(0) - 'A';
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		assertEquals(answer(second), second.getValue());

		// Delete and Clear empty the cell and step back
		game.puzzle.selectCell(second.getRow(), second.getCol(), 1);
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals(" ", second.getValue());
		assertEquals(first, game.puzzle.getSelectedCell());
		game.findViewById(com.melnolia.crossword.R.id.btnClear).performClick();
		assertEquals(" ", first.getValue());
	}

	@Test
	public void aWrongLetterShowsRedCountsAMistakeAndMoveIfWrongDecides() {
		start("Puzzle");
		Clue clue = selectAcross();
		Cell first = cell(clue.row, clue.column);
		keyboard(wrongLetter(first));
		// A wrong letter stays unchecked, is shown as wrong, counts one mistake and by default
		// still moves the selection on.
		assertTrue(!first.checked && session.shouldShowWrongEntry());
		assertEquals(1, session.mistakes);
		assertNotEquals(first, game.puzzle.getSelectedCell());

		// With moveIfWrong off, the selection stays on the wrong cell, and the mistake count rises
		// to 2.
		AppSettings.moveIfWrong = false;
		game.puzzle.selectCell(clue.row, clue.column, 1);
		keyboard(wrongLetter(first));
		assertEquals(first, game.puzzle.getSelectedCell());
		assertEquals(2, session.mistakes);

		// Challenge shows no wrong entries and counts none as they are typed
		start("Challenge");
		clue = selectAcross();
		first = cell(clue.row, clue.column);
		keyboard(wrongLetter(first));
		assertEquals(0, session.mistakes);
		assertTrue(!session.shouldShowWrongEntry());
	}

	@Test
	public void theClueListSelectsAWordOnTheBoard() {
		start("Puzzle");
		shadowOf(game).clickMenuItem(game.cluesMenuId);
		Intent opened = shadowOf(game).getNextStartedActivityForResult().intent;
		CluesTabActivity list = Robolectric.buildActivity(CluesTabActivity.class, opened).setup().get();
		// Robolectric's TabHost shows no tab indicators, so the Across list, open first, is used
		ListView across = list.acrossList;
		// The last Across item is picked so that its cell differs from the start cell selected
		// below.
		Clue picked = (Clue) across.getAdapter().getItem(across.getAdapter().getCount() - 1);
		assertEquals(1, picked.direction);
		across.performItemClick(null, across.getAdapter().getCount() - 1, 0);
		assertTrue(list.isFinishing());
		// Selects another cell on the down axis, so the result visibly moves both the selection
		// and the axis.
		game.puzzle.selectCell(0, 0, 2);
		// Passes the list's result back to the game, which selects the picked word across and
		// shows its clue.
		shadowOf(game).receiveResult(opened, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals(cell(picked.row, picked.column), game.puzzle.getSelectedCell());
		assertEquals(1, game.puzzle.selectionAxis);
		assertTrue(game.clueText.getText().toString().endsWith(picked.meaning));

		// The Board menu item closes the list without a pick.
		CluesTabActivity again = Robolectric.buildActivity(CluesTabActivity.class, opened).setup().get();
		shadowOf(again).clickMenuItem(com.melnolia.crossword.R.id.Board);
		assertTrue(again.isFinishing());
	}

	@Test
	public void checkHintSolveResetAndPause() throws Exception {
		// Wrong-entry display is off in both AppSettings and the preferences, so typed letters
		// stay unchecked until Check runs.
		AppSettings.showWrongEntry = false;
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("showWrongEntry", false).commit();
		start("Puzzle");
		Clue clue = selectAcross();
		Cell first = cell(clue.row, clue.column), second = cell(clue.row, clue.column + 1);
		keyboard(answer(first));
		keyboard(wrongLetter(second));
		assertTrue(!first.checked && !second.checked);
		// Check marks only the correct letter and counts the wrong one as a mistake.
		game.findViewById(com.melnolia.crossword.R.id.btnCheck).performClick();
		assertTrue(first.checked && !second.checked);
		assertEquals(1, session.mistakes);

		game.puzzle.selectCell(second.getRow(), second.getCol(), 1);
		// A hint writes the answer into the selected cell, marks it hinted and checked, and counts
		// one hint.
		game.findViewById(com.melnolia.crossword.R.id.btnHint).performClick();
		assertEquals(answer(second), second.getValue());
		assertTrue(second.hinted && second.checked);
		assertEquals(1, session.hintsUsed);

		shadowOf(game).clickMenuItem(game.resetMenuId);
		// Confirming Reset empties the cells and clears the hint flags.
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(" ", first.getValue());
		assertTrue(!second.hinted);

		game.findViewById(com.melnolia.crossword.R.id.btnSolve).performClick();
		// Declining Solve changes nothing. Confirming it fills every playable cell with its answer
		// and swaps the reveal button for its disabled form.
		answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(" ", first.getValue());
		game.findViewById(com.melnolia.crossword.R.id.btnSolve).performClick();
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		for (int row = 0; row < 12; row++) {
			for (int col = 0; col < 12; col++) {
				if (cell(row, col).isPlayable()) {
					assertEquals(answer(cell(row, col)), cell(row, col).getValue());
				}
			}
		}
		assertEquals(View.GONE, game.revealButton.getVisibility());
		assertEquals(View.VISIBLE, game.revealDisabledButton.getVisibility());

		start("Puzzle");
		// Chronometer's private mStarted field, read by reflection, tells whether the timer is
		// running.
		Field started = Chronometer.class.getDeclaredField("mStarted");
		started.setAccessible(true);
		assertTrue(started.getBoolean(game.timer));
		// The pause menu stops the timer, and answering its dialog starts it again.
		shadowOf(game).clickMenuItem(game.pauseMenuId);
		assertTrue(!started.getBoolean(game.timer));
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(started.getBoolean(game.timer));

		// while the screen is paused the shown time stands still (the chronometer ticks its listener)
		Chronometer.OnChronometerTickListener tick = game.timer.getOnChronometerTickListener();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		tick.onChronometerTick(game.timer);
		assertEquals("00:03", game.timer.getText().toString());
		game.onPause();
		for (int i = 0; i < 5; i++) {
			ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
			tick.onChronometerTick(game.timer);
		}
		assertEquals("00:03", game.timer.getText().toString());
	}

	@Test
	public void theTimerHidesAndChallengeTimeRunsOutToTheSolution() {
		// With showTime off, the timer is INVISIBLE. Five idle minutes are enough for the
		// Challenge time-up dialog to appear.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("showTime", false).commit();
		start("Challenge");
		assertEquals(View.INVISIBLE, game.timer.getVisibility());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Time is up! Show the solution?", shadowOf(dialog).getMessage().toString());
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(FinishGameActivity.class.getName(), result.getComponent().getClassName());
		// Revealing after time-up reports every blank as revealed and a final score of 0.
		assertEquals(session.blankCount, result.getDoubleExtra("revealedLetters", -1), 0);
		assertEquals(0, result.getDoubleExtra("finalscore", -1), 0);
	}

	@Test
	public void fillingTheLastLetterEndsTheGameWithItsScore() {
		start("Puzzle");
		for (int row = 0; row < 12; row++) {
			for (int col = 0; col < 12; col++) {
				if (cell(row, col).isPlayable()) {
					// Selects each playable cell without side effects, then types its answer, so
					// the last letter completes the board.
					game.puzzle.setSelectedCellSilently(row, col);
					keyboard(answer(cell(row, col)));
				}
			}
		}
		// Idles 30 seconds so work posted after the last letter runs before the started intent is
		// read.
		ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
		Intent result = shadowOf(game).getNextStartedActivityForResult().intent;
		assertEquals(FinishGameActivity.class.getName(), result.getComponent().getClassName());
		// At Easy, with no reveals and no mistakes, each blank is worth 10, so 60 blanks give 600.
		assertEquals(session.blankCount * 10, result.getDoubleExtra("finalscore", -1), 0);
		assertEquals(0, result.getDoubleExtra("revealedLetters", -1), 0);
		// A result from the finish screen, here with code 55, closes the game screen.
		shadowOf(game).receiveResult(result, 55, null);
		assertTrue(game.isFinishing());
	}

	@Test
	public void backSavesThePuzzleAndContinueBringsItBackAsItWas() {
		start("Puzzle");
		Clue clue = selectAcross();
		Cell first = cell(clue.row, clue.column), second = cell(clue.row, clue.column + 1);
		keyboard(answer(first));
		keyboard(wrongLetter(second));
		game.puzzle.selectCell(clue.row, clue.column + 1, 1);
		game.showHint();
		game.puzzle.selectCell(clue.row, clue.column + 2, 1);
		keyboard(wrongLetter(cell(clue.row, clue.column + 2)));
		// 42 idle seconds give the elapsed time that the restored screen must report.
		ShadowLooper.idleMainLooper(42, java.util.concurrent.TimeUnit.SECONDS);

		// Keeps the board as it stood before leaving, to compare it cell by cell after the
		// restore.
		Board saved = game.puzzle.grid;
		game.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((CheckBox) shadowOf(dialog).getView()).setChecked(true);
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		SavedGameFiles.refreshExists();
		assertTrue(SavedGameFiles.savedGameExists);

		// The session is restored before the new activity is built, so the screen comes up with
		// the saved cells, one hint, two mistakes and 42 seconds.
		session.restoreGame();
		CrosswordActivity_wooden restored = Robolectric.buildActivity(CrosswordActivity_wooden.class).setup().get();
		for (int row = 0; row < 12; row++) {
			for (int col = 0; col < 12; col++) {
				Cell before = saved.getCell(row, col), after = restored.puzzle.grid.getCell(row, col);
				assertEquals(before.getValue(), after.getValue());
				assertEquals(before.checked, after.checked);
				assertEquals(before.hinted, after.hinted);
			}
		}
		assertEquals(1, session.hintsUsed);
		assertEquals(2, session.mistakes);
		assertEquals(42, restored.elapsedSeconds());
	}

	@Test
	public void menuExitAsksAndAnswers79() {
		start("Puzzle");
		// Declining Exit keeps the screen open. Confirming sets result code 79 and finishes.
		shadowOf(game).clickMenuItem(game.exitMenuId);
		answerLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(!game.isFinishing());
		shadowOf(game).clickMenuItem(game.exitMenuId);
		answerLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(79, shadowOf(game).getResultCode());
		assertTrue(game.isFinishing());
	}

	@Test
	public void theScoreRule() {
		// At Medium each blank is worth 15, and that total is maxScore.
		session.startNewGame(12, "Medium", "Puzzle");
		game = Robolectric.buildActivity(CrosswordActivity_wooden.class).setup().get();
		double full = session.blankCount * 15;
		assertEquals(full, session.maxScore, 0);
		assertEquals(full, game.score(600, 0), 0);
		// each given letter loses its 15, each mistake 2, each second past 10 minutes 1
		assertEquals(full - 30, game.score(600, 2), 0);
		session.mistakes = 3;
		// Three mistakes cost 6. At 640 seconds, the 40 seconds past 600 cost 40 more.
		assertEquals(full - 6, game.score(600, 0), 0);
		assertEquals(full - 6 - 40, game.score(640, 0), 0);
		// never below minScore
		assertEquals(0, game.score(600 + 100000, 0), 0);
		// Giving every letter removes the whole total, so the score is 0.
		assertEquals(0, game.score(0, (int) session.blankCount), 0);
	}
}
