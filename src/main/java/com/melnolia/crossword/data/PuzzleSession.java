package com.melnolia.crossword.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.melnolia.crossword.Clue;
import com.melnolia.crossword.db.ImportCsvWordsProvider;
import com.melnolia.crossword.db.WordsProvider;
import com.melnolia.crossword.model.Board;
import com.melnolia.crossword.webservice.Word;
import com.melnolia.crossword.gui.CrosswordBoardView_Wooden;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Data related to a crossword game session.
 */
public final class PuzzleSession {
	/**
	 * The current difficulty level
	 */
	public String level;
	/**
	 * Current puzzle size
	 */
	public int size;
	/**
	 * Value stored with a saved game and restored 
	 * by {@link #restoreGame()}.
	 */
	public double difficultyRatio = 0.0;
	/**
	 * The number of blank cells in the player grid; 
	 * counted by {@link #fillBlanks(int)}.
	 */
	public double blankCount = 0.0;
	/**
	 * Refers to the answer grid of the current game
	 */
	public char[][] answerGrid;
	/**
	 * Refers to the state of the <b>player grid</b>
	 */
	public char[][] playerGrid;
	/**
	 * Whether player continued an already started 
	 * game
	 */
	public boolean loadedFromSave = false;
	/**
	 * Set by restoreGame from the saved properties; startNewGame and restartGame do not reset
	 * them.
	 */
	public int hintsUsed = 0;
	public int elapsedSeconds = 0;
	public int mistakes = 0;
	public double minScore;
	public double maxScore;

	public String mode;

	/**
	 * Singleton instance of this class
	 */
	static PuzzleSession instance = null;
	/**
	 * Database handler instance
	 */
	WordsProvider wordDb = null;
	/**
	 * Database handler instance
	 */
	ImportCsvWordsProvider customWordDb = null;

	/**
	 * System word pack collection; this is used for 
	 * reference in choosing words and filling the 
	 * grid during generation.
	 */
	public ArrayList words = new ArrayList<Clue>();
	/**
	 * Successfully placed words; this list is used to fill
	 * the grid.
	 */
	public ArrayList placedWords = new ArrayList<Clue>();

	/**
	 * Constructor
	 * 
	 * @param cntxt
	 *            Current context
	 */
	private PuzzleSession(Context cntxt) {
		wordDb = new WordsProvider(cntxt);
		customWordDb = new ImportCsvWordsProvider(cntxt);
	}

	/**
	 * Retrieve the singleton instance of this class
	 * 
	 * @param cntxt
	 *            Current context
	 * @return Singleton instance of the class
	 */
	public static PuzzleSession getInstance(Context cntxt) {
		// The context is only used on the first call; later contexts are ignored.
		if (instance == null) {
			instance = new PuzzleSession(cntxt);
		}
		return instance;
	}

	/**
	 * Load collection of system words
	 * 
	 * @param lvl
	 *            The current difficulty level.
	 */
	private void loadWordsByLevel(String lvl) {
		try {
			// Cleared so that words from a previous level are not mixed in.
			words.clear();
			wordDb.open();
			Cursor cursor = wordDb.queryByLevel(lvl);
			if (cursor != null && cursor.moveToFirst()) {
				do {
					// Columns 2 to 5 go to Clue in order, and column 6 holds the used state.
					Clue word = new Clue(cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5));
					word.usedState = cursor.getInt(6);
					words.add(word);
				} while (cursor.moveToNext());
			}
			cursor.close();
			wordDb.close();
		} catch (Exception ex) {
			Log.d("Crossworder", "Error occured while getting wordlist", ex);
		}
	}

	/**
	 * Load the collection of custom words from the master
	 * files
	 * 
	 * @param masters
	 *            Names of the master files to load
	 */
	private void loadCustomWords(String[] masters) {
		try {

			words.clear();
			customWordDb.open();
			// All selected packs are merged into one list; each word is upper-cased and gets an
			// empty fourth field.
			for (int i = 0; i < masters.length; i++) {
				Cursor cursor = customWordDb.queryByMaster(masters[i]);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						Clue word = new Clue(cursor.getString(2).toUpperCase(),
								cursor.getString(3), cursor.getString(4), "");
						words.add(word);
					} while (cursor.moveToNext());
				}
				cursor.close();
			}
			customWordDb.close();
		} catch (Exception ex) {
			Log.d("Crossworder", "Error occured while getting wordlist", ex);
		}
	}

	/**
	 * Get three position values for the given puzzle size
	 * 
	 * @param puzzleSize
	 *            The current puzzle size
	 * @return The position values; all zero for an unknown size
	 */
	public static int[] getPositions(int puzzleSize) {
		// Each value is about a third of the size, for example 15 gives 5, 10, 15 and 20 gives 7,
		// 14, 20.
		int[] params = new int[3];
		try {
			if (puzzleSize == 12) {
				params[0] = 4;
				params[1] = 8;
				params[2] = 12;
			} else if (puzzleSize == 15) {
				params[0] = 5;
				params[1] = 10;
				params[2] = 15;
			} else if (puzzleSize == 20) {
				params[0] = 7;
				params[1] = 14;
				params[2] = 20;
			}
		} catch (Exception ex) {
			Log.d("Crossworder", "GetPositions", ex);
		}
		return params;
	}

	/**
	 * Fill the player grid from the answer grid: '-' cells are 
	 * copied, all other cells are left blank and counted
	 * 
	 * @param puzzleSize
	 *            The current size of puzzle
	 */
	private void fillBlanks(int puzzleSize) {
		// Reset so the count covers only this grid.
		blankCount = 0;

		for (int i = 0; i < puzzleSize; i++) {
			for (int j = 0; j < puzzleSize; j++) {
				try {
					if (String.valueOf(answerGrid[i][j]).equals(
							String.valueOf('-'))) {
						playerGrid[i][j] = answerGrid[i][j];
					} else {
						playerGrid[i][j] = (char) 32;
						blankCount++;
					}
				} catch (Exception ex) {
					// An index error stops the fill at that cell, leaving the remaining cells and
					// blankCount partial.
					return;
				}
			}
		}
	}

	/**
	 * Assign number to words
	 */
	private void assignWordNumbers() {
		// Numbers are cleared first so that a repeated call numbers the words from scratch.
		Iterator i = placedWords.iterator();
		while (i.hasNext()) {
			Clue w = (Clue) i.next();
			w.number = 0;
		}
		Collections.sort(placedWords,
				new WordOrderComparator(this));
		// The first word in sorted order always gets 1; later words reuse the number of any word
		// with the same start cell. For example, an across and a down word both starting at (2,3)
		// get one number.
		int wordNo = 0;
		for (int x = 0; x < placedWords.size(); x++) {
			Clue w1 = (Clue) this.placedWords.get(x);
			if (w1.number == 0) {
				boolean b = false;
				if (x != 0) {
					// words starting on the same cell share a number
					for (int y = 0; y < this.placedWords.size(); y++) {
						Clue w2 = (Clue) this.placedWords.get(y);
						if ((w1.row == w2.row) && (w1.column == w2.column)
								&& (w2.number != 0)) {
							b = true;
							w1.number = w2.number;
						}
					}
				} else {
					b = false;
				}
				if (b == false) {
					wordNo++;
					w1.number = wordNo;
				}
			}
		}
	}

	/**
	 * Mark used words, and unmark unused words
	 */
	private void markWordsUsed() {
		try {
			// 2 marks words from the previous game, 1 words in the current game, and 0 unused
			// words.
			int LAST_USED = 2;
			int IN_USE = 1;
			int NOTUSED = 0;
			ContentValues v = new ContentValues();
			// Order matters: first 2 becomes 0, then 1 becomes 2, then the placed words become 1.
			// Run in another order, words would skip a state or be reset wrongly.
			v.put("isalreadyused", NOTUSED);
			wordDb.open();
			wordDb.update(v, "isalreadyused=?",
					new String[] { String.valueOf(LAST_USED) });
			wordDb.close();
			ContentValues v1 = new ContentValues();
			v1.put("isalreadyused", LAST_USED);
			wordDb.open();
			wordDb.update(v1, "isalreadyused=?",
					new String[] { String.valueOf(IN_USE) });
			wordDb.close();
			Iterator j = this.placedWords.iterator();
			while (j.hasNext()) {
				Clue w = (Clue) j.next();
				ContentValues v2 = new ContentValues();
				v2.put("isalreadyused", IN_USE);
				wordDb.open();
				wordDb.update(v2, "words=?", new String[] { w.word });
				wordDb.close();
			}
		} catch (Exception ex) {
			Log.d("Crossworder", "Error occured while getting wordlist", ex);
		}
	}

	/**
	 * Retrieve the time limit for the current level
	 * @return The time limit
	 */
	public final float getTimeLimit() {
		// Any level other than Easy, Custom or Medium gets the largest limit.
		if (level.equals("Easy") || level.equals("Custom"))
			return 5.0F;
		if (level.equals("Medium"))
			return 10.0F;
		return 15.0F;
	}

	/**
	 * Start a new game session
	 * 
	 * @param puzzleSize
	 *            The current size of puzzle
	 * @param difficultyLvl
	 *            The current difficulty level
	 * @param gameMode
	 *            The current game mode
	 */
	public final void startNewGame(int puzzleSize, String difficultyLvl, String gameMode) {
		// The old save is deleted first so it cannot be resumed after a new game starts.
		com.melnolia.crossword.data.SavedGameFiles.deleteSavedGame();
		loadedFromSave = false;
		words.clear();
		placedWords.clear();
		level = difficultyLvl;
		mode = gameMode;
		size = puzzleSize;
		if (gameMode.equals("Puzzle")) {
			Board.size = puzzleSize;
			CrosswordBoardView_Wooden.boardSize = puzzleSize;
			answerGrid = new char[puzzleSize][puzzleSize];
			playerGrid = new char[puzzleSize][puzzleSize];
			loadWordsByLevel(difficultyLvl);
		} else if (gameMode.equals("Challenge")) {
			// Challenge always uses 15, whatever size was passed; the size field takes it too, so
			// restartGame makes the same size.
			size = puzzleSize = 15;
			Board.size = 15;
			CrosswordBoardView_Wooden.boardSize = 15;
			answerGrid = new char[15][15];
			playerGrid = new char[15][15];
			loadWordsByLevel(difficultyLvl);
		} else if (gameMode.equals("Custom")) {
			Board.size = puzzleSize;
			CrosswordBoardView_Wooden.boardSize = puzzleSize;
			answerGrid = new char[puzzleSize][puzzleSize];
			playerGrid = new char[puzzleSize][puzzleSize];
			// In Custom mode the level string is a comma-separated list of pack names.
			loadCustomWords(difficultyLvl.split(","));
		}
		// The generator works on a grid one larger than puzzleSize in each direction, and its grid
		// replaces answerGrid.
		com.melnolia.crossword.GridGenerator gen = new com.melnolia.crossword.GridGenerator(
				puzzleSize + 1, puzzleSize + 1, 2000, words);
		gen.generate();
		answerGrid = gen.grid;
		placedWords = gen.placed;
		// Numbers are assigned to the generated words before the player grid is built and the
		// words are marked in the database.
		assignWordNumbers();
		fillBlanks(puzzleSize);
		markWordsUsed();
	}

	/**
	 * Add a word to word database
	 * 
	 * @param w
	 *            Object representing a word
	 */
	public final void saveWord(Word w) {
		ContentValues v = new ContentValues();
		v.put("id", w.wordId);
		// Level and word are stored upper-case, and a new word starts as unused (0).
		v.put("level", w.level.toUpperCase());
		v.put("words", w.word.toUpperCase());
		v.put("meanings", w.meaning);
		v.put("synonyms", w.synonyms);
		v.put("antonyms", w.antonyms);
		v.put("isalreadyused", 0);
		wordDb.open();
		wordDb.insert(v);
		wordDb.close();
	}

	/**
	 * Continue a saved game
	 */
	public final void restoreGame() {
		// The saved properties are comma-separated in this order: size, mode, level, ratio, hints,
		// seconds, mistakes, min score, max score, for example
		// "12,Puzzle,Easy,0.5,2,300,1,10.0,50.0".
		String prop = com.melnolia.crossword.data.SavedGameFiles.loadProp();
		loadedFromSave = true;
		words.clear();
		placedWords.clear();
		String[] propList = prop.split(",");
		size = Integer.parseInt(propList[0]);
		mode = propList[1];
		// CrosswordActivity_wooden.savePuzzle keeps a Custom pack list with ';' for ','
		level = propList[2].replace(';', ',');
		difficultyRatio = Double.parseDouble(propList[3]);
		hintsUsed = Integer.parseInt(propList[4]);
		elapsedSeconds = Integer.parseInt(propList[5]);
		mistakes = Integer.parseInt(propList[6]);
		minScore = Double.parseDouble(propList[7]);
		maxScore = Double.parseDouble(propList[8]);
		// Restored words keep their saved numbers; assignWordNumbers and markWordsUsed are not run
		// here.
		Board.size = size;
		answerGrid = com.melnolia.crossword.data.SavedGameFiles
				.loadBoard(size);
		placedWords = com.melnolia.crossword.data.SavedGameFiles.loadList();
		playerGrid = new char[size][size];
		fillBlanks(size);
	}

	/**
	 * Restart the game and do everything what
	 * {@link #startNewGame(int, String, String)} does
	 */
	public final void restartGame() {
		com.melnolia.crossword.data.SavedGameFiles.deleteSavedGame();
		loadedFromSave = false;
		words.clear();
		placedWords.clear();
		// Uses the stored mode, level and size of the current session.
		if (mode.equals("Puzzle")) {
			Board.size = size;
			CrosswordBoardView_Wooden.boardSize = size;
			answerGrid = new char[size][size];
			playerGrid = new char[size][size];
			loadWordsByLevel(level);
		} else if (mode.equals("Challenge")) {
			Board.size = 15;
			CrosswordBoardView_Wooden.boardSize = 15;
			answerGrid = new char[15][15];
			playerGrid = new char[15][15];
			loadWordsByLevel(level);
		} else if (mode.equals("Custom")) {
			Board.size = size;
			CrosswordBoardView_Wooden.boardSize = size;
			answerGrid = new char[size][size];
			playerGrid = new char[size][size];
			loadCustomWords(level.split(","));
		}
		com.melnolia.crossword.GridGenerator gen = new com.melnolia.crossword.GridGenerator(
				size + 1, size + 1, 2000, words);
		gen.generate();
		answerGrid = gen.grid;
		placedWords = gen.placed;
		assignWordNumbers();
		fillBlanks(size);
		markWordsUsed();
	}

	/**
	 * Check whether word entries should be shown as 
	 * wrong when user enters them wrong.
	 * 
	 * @return Whether wrong entries should be shown
	 */
	public final boolean shouldShowWrongEntry() {
		// Challenge mode never shows wrong entries, whatever the setting.
		if ((mode.equals("Puzzle") || mode.equals("Custom"))
				&& AppSettings.showWrongEntry) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns 0 if the database call fails.
	 */
	public final int getLastWordId() {
		int lastId = 0;
		try {
			wordDb.open();
			lastId = wordDb.getLastWordId();
			wordDb.close();
		} catch (Exception ex) {
			Log.d("Crossworder", "GetLastWordID", ex);
		}
		return lastId;
	}
}
