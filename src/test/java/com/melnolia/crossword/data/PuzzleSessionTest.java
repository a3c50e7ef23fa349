/*
 * Tests PuzzleSession and its helpers under Robolectric. They cover numbering and letter placement
 * in a new game, the isalreadyused state each game leaves in the WordClues database, the fixed
 * size of a Challenge retry, GridGenerator dropping a first word too long for the grid, a database
 * copy made again after a failed one, and a full SavedGameFiles save and restore. setUp resets the
 * process state first, so each test gets a new singleton session and starts with no saved game on
 * disk.
 */
package com.melnolia.crossword.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.melnolia.crossword.Clue;
import com.melnolia.crossword.GridGenerator;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.db.DatabaseHelper;
import com.melnolia.crossword.model.Board;
import com.melnolia.crossword.model.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PuzzleSessionTest {

	Context context;

	@Before
	public void setUp() throws Exception {
		// Without this reset, getInstance would return the previous test's session and the
		// used-word states it left behind.
		TestApp.reset();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Reads isalreadyused for the word from the app's WordClues copy. The test expects 1 for words
	 * in the current game, 2 for the game before it and 0 once they are released.
	 */
	private int usedState(String word) {
		return Integer.parseInt(TestApp.gameWord(context, "isalreadyused", word));
	}

	/**
	 * Counts the cells in all rows that equal wanted. Tests use it with ' ' for blanks and '-' for
	 * empty squares.
	 */
	private static int count(char[][] grid, char wanted) {
		int count = 0;
		for (char[] row : grid) {
			for (char c : row) {
				count += c == wanted ? 1 : 0;
			}
		}
		return count;
	}

	/**
	 * A set, so a word placed twice counts once when two games are compared.
	 */
	private static Set<String> words(ArrayList placed) {
		Set<String> words = new HashSet<String>();
		for (Object clue : placed) {
			words.add(((Clue) clue).word);
		}
		return words;
	}

	@Test
	public void newGamePlacesNumbersAndMarksTheAssetWords() {
		PuzzleSession session = PuzzleSession.getInstance(context);
		session.startNewGame(12, "Easy", "Puzzle");

		assertTrue(session.placedWords.size() >= 6);
		assertEquals(12, Board.size);
		int lastSum = -1, lastNumber = 0;
		Set<String> starts = new HashSet<String>();
		for (Object item : session.placedWords) {
			Clue clue = (Clue) item;
			// each word stands on the answer grid, blank on the player grid
			for (int k = 0; k < clue.length; k++) {
				// Direction 2 steps down the rows and any other direction steps across the
				// columns. With a start at row 3, column 5 and k = 2, a down word checks (5,5) and
				// an across word checks (3,7).
				int row = clue.direction == 2 ? clue.row + k : clue.row;
				int col = clue.direction == 2 ? clue.column : clue.column + k;
				assertEquals(clue.word.charAt(k), session.answerGrid[row][col]);
				assertEquals(' ', session.playerGrid[row][col]);
			}
			// numbered in WordOrderComparator's order; a shared start cell shares its number
			assertTrue(clue.row + clue.column >= lastSum);
			lastSum = clue.row + clue.column;
			// A start cell seen for the first time takes the next number, so starts go 1, 2, 3. A
			// second word from the same start reuses a number no larger.
			if (starts.add(clue.row + "," + clue.column)) {
				assertEquals(lastNumber + 1, clue.number);
				lastNumber = clue.number;
			} else {
				assertTrue(clue.number <= lastNumber);
			}
			assertEquals(1, usedState(clue.word));
			assertEquals("EASY", TestApp.gameWord(context, "level", clue.word));
		}
		// blankCount must equal the number of blank cells the player has to fill.
		assertEquals(count(session.playerGrid, ' '), (int) session.blankCount);

		// After a second game, none of the first game's words appear, and the first game's words
		// are marked 2. After a third game they return to 0 while the second game's words become
		// 2.
		Set<String> first = words(session.placedWords);
		session.startNewGame(12, "Easy", "Puzzle");
		Set<String> second = words(session.placedWords);
		for (String word : first) {
			assertTrue(!second.contains(word));
			assertEquals(2, usedState(word));
		}
		session.startNewGame(12, "Easy", "Puzzle");
		for (String word : first) {
			assertEquals(0, usedState(word));
		}
		for (String word : second) {
			assertEquals(2, usedState(word));
		}
	}

	@Test
	public void aChallengeRetryStaysFifteenWhateverSizeWasPassed() {
		PuzzleSession session = PuzzleSession.getInstance(context);
		session.startNewGame(12, "Easy", "Challenge");
		// Size 12 was passed, but after a Challenge restart the board is 15 wide. answerGrid holds
		// one row more than that, 16.
		session.restartGame();
		assertEquals(15, Board.size);
		assertEquals(16, session.answerGrid.length);
		assertTrue(count(session.playerGrid, ' ') > 0);
		assertEquals(count(session.playerGrid, ' '), (int) session.blankCount);
	}

	@Test
	public void aFirstWordTooLongForTheGridIsNotWrittenOnIt() {
		// the long word shares letters with the short ones, which share none with each other
		ArrayList words = new ArrayList();
		for (String word : Arrays.asList("ABCDEFGHIJKLMNOP", "FUZ", "HVW", "JQX")) {
			words.add(new Clue(word, "clue", "", ""));
		}
		// A 13 by 13 grid with 2000 passed as the third argument. The 16-letter word cannot fit.
		// Each short word crosses only the long word, so after the long word is dropped one
		// three-letter word is placed alone.
		GridGenerator generator = new GridGenerator(13, 13, 2000, words);
		generator.generate();
		assertEquals(1, generator.placed.size());
		// only the placed word's three letters stand on the 13 x 13 grid
		assertEquals(13 * 13 - 3, count(generator.grid, '-'));
	}

	@Test
	public void aFailedAssetCopyIsMadeAgainOnTheNextStart() {
		// With the database deleted and a copy whose getAssets throws, createDatabase fails. The
		// session created next must copy the database again and still place at least six words.
		context.deleteDatabase("WordClues");
		new DatabaseHelper(new ContextWrapper(context) {
			@Override
			public AssetManager getAssets() {
				throw new IllegalStateException("no assets");
			}
		}).createDatabase();
		PuzzleSession session = PuzzleSession.getInstance(context);
		session.startNewGame(12, "Easy", "Puzzle");
		assertTrue(session.placedWords.size() >= 6);
	}

	@Test
	public void savedGameFilesRoundTrip() {
		Cell[][] cells = new Cell[3][3];
		for (int i = 0; i < 9; i++) {
			// Cell i sits at row i / 3, column i % 3. Cell 4 is the '-' centre, and the others
			// hold 'A' + i, for example 'C' at (0,2).
			cells[i / 3][i % 3] = new Cell(i == 4 ? "-" : String.valueOf((char) ('A' + i)));
		}
		cells[0][1].checked = true;
		cells[2][2].checked = true;
		cells[2][2].hinted = true;
		SavedGameFiles.saveCells(new Board(cells), 3);
		SavedGameFiles.saveBoard(new char[][] { "ABC".toCharArray(), "D-F".toCharArray(), "GHI".toCharArray() }, 3);
		Clue clue = new Clue("ABC", "First three letters", "", "");
		clue.number = 1;
		clue.direction = 1;
		ArrayList list = new ArrayList();
		list.add(clue);
		SavedGameFiles.saveList(list);
		// The asserts after restoreGame read back hintsUsed 2, elapsedSeconds 75, mistakes 1 and
		// maxScore 70.0 from these values. The level is restored with its ';' turned into ','.
		SavedGameFiles.saveProp(3, "Custom", "fruit;trees", 1.0, 2, 75, 1, 0.0, 70.0);
		// savedGameExists is read only after refreshExists has looked at the files again.
		SavedGameFiles.refreshExists();
		assertTrue(SavedGameFiles.savedGameExists);

		Board board = SavedGameFiles.loadCells(3);
		for (int i = 0; i < 9; i++) {
			Cell cell = board.getCell(i / 3, i % 3);
			assertEquals(cells[i / 3][i % 3].getValue(), cell.getValue());
			// Only cells 1 and 8 were checked and only cell 8 was hinted. The row comes from the
			// cell's grid position, because the Board constructor writes it.
			assertEquals(i == 1 || i == 8, cell.checked);
			assertEquals(i == 8, cell.hinted);
			assertEquals(i / 3, cell.getRow());
		}
		PuzzleSession session = PuzzleSession.getInstance(context);
		session.restoreGame();
		assertTrue(session.loadedFromSave);
		assertEquals("fruit,trees", session.level);
		assertEquals(2, session.hintsUsed);
		assertEquals(75, session.elapsedSeconds);
		assertEquals(1, session.mistakes);
		assertEquals(70.0, session.maxScore, 0);
		assertEquals('-', session.answerGrid[1][1]);
		// 8 is the nine squares minus the one '-' square.
		assertEquals(8, (int) session.blankCount);
		assertEquals("First three letters", ((Clue) session.placedWords.get(0)).meaning);

		// After deleteSavedGame, refreshExists must be called before the flag reads false.
		SavedGameFiles.deleteSavedGame();
		SavedGameFiles.refreshExists();
		assertTrue(!SavedGameFiles.savedGameExists);
	}
}
