/*
 * Tests the wooden play menu through two helpers. open stores a gridSize preference and builds the
 * menu. start ticks a mode and a level, presses start, checks the progress dialog shown while the
 * crossword is generated and returns the game intent it launched. The tests check that Puzzle
 * games use the stored size and words of the chosen level, that Challenge is always 15 square, and
 * that continue is enabled only after a save; others cover instructions, about, settings and quit.
 * Board.size and CrosswordActivity_wooden.clues are static, so each check reads them right after
 * the game it concerns.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioButton;

import com.melnolia.crossword.Clue;
import com.melnolia.crossword.R;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.model.Board;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayMenuTest {

	ActivityController<HomeActivity_Wooden> controller;
	HomeActivity_Wooden home;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	private void open(String gridSize) {
		// The size is written before the activity is built, so the menu finds it during setup;
		// commit writes the preference synchronously.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("gridSize", gridSize).commit();
		controller = Robolectric.buildActivity(HomeActivity_Wooden.class).setup();
		home = controller.get();
	}

	// Start with the mode and level; the game screen it opens
	private Intent start(int mode, int level) {
		((RadioButton) home.findViewById(mode)).setChecked(true);
		((RadioButton) home.findViewById(level)).setChecked(true);
		home.findViewById(R.id.btnStart).performClick();
		// Just after the click the latest dialog is the progress dialog, and after idling it must
		// be gone, showing generation finished before the game screen was started.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Generating Crossword", shadowOf(progress).getMessage().toString());
		TestApp.idle();
		assertFalse(progress.isShowing());
		return shadowOf(home).getNextStartedActivityForResult().intent;
	}

	@Test
	public void startsAPuzzleAtEachLevelAndTheSettingsGridSize() {
		String[][] games = { { "12", "EASY" }, { "15", "MEDIUM" }, { "20", "HARD" } };
		int[] levels = { R.id.rbEasy, R.id.rbMedium, R.id.rbHard };
		// Each pass rebuilds the menu with its own size; pass 1, for example, stores "15" and
		// picks Medium, then expects Board.size 15 and every clue word rated MEDIUM.
		for (int i = 0; i < 3; i++) {
			open(games[i][0]);
			Intent game = start(R.id.rbPuzzle, levels[i]);
			assertEquals(CrosswordActivity_wooden.class.getName(), game.getComponent().getClassName());
			assertEquals(Integer.parseInt(games[i][0]), Board.size);
			CrosswordActivity_wooden screen = Robolectric.buildActivity(CrosswordActivity_wooden.class, game).setup().get();
			assertEquals(Board.size, CrosswordBoardView_Wooden.boardSize);
			assertTrue(CrosswordActivity_wooden.clues.size() > 4);
			for (Object clue : CrosswordActivity_wooden.clues) {
				// Every clue's word must map to the chosen level through TestApp.gameWord with the
				// key "level"; one word of another level fails the pass.
				assertEquals(games[i][1], TestApp.gameWord(home, "level", ((Clue) clue).word));
			}
			screen.finish();
		}
	}

	@Test
	public void challengeIsAlwaysFifteenSquare() {
		// The stored size 12 is overridden, since Challenge mode gives a 15 board.
		open("12");
		start(R.id.rbChallenge, R.id.rbMedium);
		assertEquals(15, Board.size);
		assertEquals("Challenge", PuzzleSession.getInstance(home).mode);
	}

	@Test
	public void continueIsOnWhileASaveExistsAndRestoresIt() {
		open("12");
		// Continue starts disabled because no save exists after reset.
		assertFalse(home.continueButton.isEnabled());
		PuzzleSession session = PuzzleSession.getInstance(home);
		session.startNewGame(12, "Easy", "Puzzle");
		CrosswordActivity_wooden game = Robolectric.buildActivity(CrosswordActivity_wooden.class).setup().get();
		// One hint before saving gives the restored game a value to check, hintsUsed 1.
		game.showHint();
		game.savePuzzle();
		// The menu checks for a save again on resume, which is what turns the button on here.
		controller.pause().resume();
		assertTrue(home.continueButton.isEnabled());

		home.continueButton.performClick();
		assertTrue(session.loadedFromSave);
		assertEquals(1, session.hintsUsed);
		Intent opened = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(CrosswordActivity_wooden.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void instructionTopicsOpenAndCloseOnATap() {
		open("15");
		home.instructionsButton.performClick();
		InstructionsActivity help = Robolectric.buildActivity(InstructionsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Eight topics; a topic's paragraph stays hidden until its row is tapped, a second tap
		// closes it, and topicRead[1] is then false.
		assertEquals(8, help.instructionList.getAdapter().getCount());
		View row = help.instructionList.getAdapter().getView(1, null, help.instructionList);
		assertEquals(View.GONE, row.findViewById(R.id.paragraph).getVisibility());
		help.instructionList.performItemClick(row, 1, 1);
		row = help.instructionList.getAdapter().getView(1, null, help.instructionList);
		assertEquals(View.VISIBLE, row.findViewById(R.id.paragraph).getVisibility());
		help.instructionList.performItemClick(row, 1, 1);
		assertFalse(help.topicRead[1]);
	}

	@Test
	public void aboutSettingsAndQuit() {
		open("15");
		home.aboutButton.performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		about.findViewById(R.id.okAbout).performClick();
		assertTrue(about.isFinishing());

		// settingsMenuId and exitMenuId are read from the activity, so the clicks use the same ids
		// the menu was built with.
		shadowOf(home).clickMenuItem(home.settingsMenuId);
		assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertFalse(home.isFinishing());
		shadowOf(home).clickMenuItem(home.exitMenuId);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		// Confirming exit sets result code 79 before finishing, the code LandingScreenTest feeds
		// back to the landing screen.
		assertEquals(79, shadowOf(home).getResultCode());
		assertTrue(home.isFinishing());
	}
}
