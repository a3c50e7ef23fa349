package com.melnolia.crossword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

/**
 * Builds a crossword grid where '-' marks an empty cell and direction 2 runs down, any other value
 * across.
 */
public final class GridGenerator {

	int rows = 1;
	int columns = 1;
	Boolean verbose = Boolean.valueOf(false);
	public char[][] grid;
	public ArrayList placed;
	int attempts = 0;
	ArrayList words;
	int maxTries = 0;
	float scale = 1.0f;
	int passes = 5;
	// true until the first call to scorePosition()
	static boolean firstPlacement = true;
	/**
	 * Static, so it is shared by every generator. generate() sets it to the word count of the kept
	 * grid.
	 */
	public static int placedCount = 0;

	static int counter = 0;
	

	// collects every position where the word crosses a letter already on the grid, then scores them
	private void findCandidates(Clue clue) {
		int x = 0;
		int y = -1;
		// y is the index of t in the word, so a grid match gives a start y cells back. For
		// example, 'A' of "CAT" found at row 5, column 3 gives a down start at row 4 or an across
		// start at column 2.
		for (char t : clue.word.toCharArray()) {
			y++;
			for (int row = 0; row < this.rows; row++) {
				for (int col = 0; col < this.columns; col++) {
					if (t == this.grid[row][col]) {
						try {
						if (row - y >= 0) {
							// The strict < means the word's last letter never lands on the last
							// row.
							if ((row - y) + clue.word.length() < this.rows) {
								clue.candidates.add(new GameStateStore(col, row - y, 2));
							}
						}
						if (col - y >= 0)
								if ((col - y) + clue.length < this.columns) {
									clue.candidates.add(new GameStateStore(col - y, row, 1));
								}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}
			}
		}
		for (int index = 0; index < clue.candidates.size(); index++) {
			x = scorePosition(((GameStateStore) clue.candidates.get(index)).column, ((GameStateStore) clue.candidates.get(index)).row, ((GameStateStore) clue.candidates.get(index)).direction, clue);
			((GameStateStore) clue.candidates.get(index)).score = x;
		}
		clue.sortCandidates();
	}

	// a -1 coordinate counts as free, a cell outside the grid does not
	private boolean isFree(int col, int row) {
		try {
			if (col == -1 || row == -1) {
				return true;
			}
			if (this.grid[row][col] == '-') {
				return true;
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	// number of crossed letters, or 0 when the word does not fit here
	private int scorePosition(int col, int row, int direction, Clue clue) {
		if (col < 0 || row < 0) {
			return 0;
		}
		// This flag is static, so only the first call in the whole process is let through with
		// score 1.
		if (firstPlacement) {
			firstPlacement = false;
			return 1;
		}
		int matches = 0;
		char[] letters = clue.word.toCharArray();
		int position = 1;
		boolean previousCrossed = false;
		for (char letter : letters) {
			char c;
			try {
				// A cell past the grid edge rejects the position.
				c = this.grid[row][col];
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			// A different letter blocks the position. The same letter counts as a crossing, so a
			// word crossing two letters scores 2.
			if (c != '-' && c != letter) {
				return 0;
			}
			if (c == letter) {
				// Two crossed letters in a row lie on a word already placed in this direction,
				// which this word would run along.
				if (previousCrossed) {
					return 0;
				}
				matches++;
			}
			previousCrossed = c == letter;
			// A newly filled cell of a down word needs free cells to its left and right, so it
			// forms no stray across word. The cells just above the first letter and just below the
			// last letter must be free too.
			if (direction == 2) {
				if (c != letter) {
					if (!isFree(col + 1, row)) {
						return 0;
					}
					if (!isFree(col - 1, row)) {
						return 0;
					}
				}
				if (position == 1 && !isFree(col, row - 1)) {
					return 0;
				}
				if (position == clue.length && !isFree(col, row + 1)) {
					return 0;
				}
			} else {
				if (c != letter) {
					if (!isFree(col, row - 1)) {
						return 0;
					}
					if (!isFree(col, row + 1)) {
						return 0;
					}
				}
				if (position == 1 && !isFree(col - 1, row)) {
					return 0;
				}
				if (position == clue.length && !isFree(col + 1, row)) {
					return 0;
				}
			}
			if (direction == 2) {
				row++;
			} else {
				col++;
			}
			position++;
		}
		return matches;
	}

	public GridGenerator(int rows, int columns, int maxTries, ArrayList words) {
		
		this.rows = rows;
		this.columns = columns;
		this.maxTries = maxTries;
		this.words = words;
		// This instance's grid is never filled with '-'. generate() works on a copy and may swap
		// that copy's grid in.
		this.grid = new char[rows][columns];
		this.placed = new ArrayList();
	}

	// direction 2 writes downwards, any other value writes across
	private void place(int col, int row, int direction, Clue clue) {
		clue.column = col;
		clue.row = row;
		clue.direction = direction;
		char[] letters = clue.word.toCharArray();
		// A -1 row or column writes from 0, but the clue keeps the -1 it was given.
		int y = row == -1 ? 0 : row;
		if (col == -1) {
			col = 0;
		}
		for (char c : letters) {
			this.grid[y][col] = c;
			if (direction == 2) {
				y++;
			} else {
				col++;
			}
		}
		this.placed.add(clue);
	}

	public final void generate() {
		long currentTimeMillis = System.currentTimeMillis();
		// try shuffled word orders for three seconds and keep the grid holding the most words
		while (System.currentTimeMillis() < currentTimeMillis + 3000) {
			// This shuffles the caller's list in place.
			Collections.shuffle(words);
			// Each round places its own copies of the words, so a later round moves none of the
			// kept round's words.
			ArrayList copies = new ArrayList();
			for (Object word : words) {
				Clue clue = (Clue) word;
				copies.add(new Clue(clue.word, clue.meaning, clue.synonyms, clue.antonyms));
			}
			GridGenerator masterset = new GridGenerator(this.rows, this.columns, this.maxTries, copies);
			/*
			 * masterset is this round's working copy whose grid starts filled with '-' (empty cells)
			 */
			int r = 0;
			while (r < masterset.rows) {
				int c = 0;
				while (c < masterset.columns) {
					masterset.grid[r][c] = '-';
					c++;
				}
				r++;
			}
			ArrayList tree = masterset.placed;
			// Repeated passes let a word that found no crossing earlier use letters placed later
			// in the same round.
			for (int pass = 0; pass < passes; pass++) {
				Iterator it = copies.iterator();
				while (it.hasNext()) {
					Clue clue = (Clue) it.next();
					if (!tree.contains(clue)) {
						boolean isPlaced = false;
						Random random = new Random();
						masterset.findCandidates(clue);
						for (int attempt = 0; !isPlaced && attempt < masterset.maxTries; attempt++) {
							if (tree.size() == 0) {
								// first word: random direction (1 or 2) at a fixed cell
								int direction = 0;
								// Redraws nextInt(3) until it yields 1 or 2. On the empty grid a word
								// that runs past the edge scores 0 too, so its length is checked
								// against the room from the start cell, short of the last row and column.
								while (true) {
									if (direction > 0 && direction != 3) {
										try {
											if (masterset.scorePosition(1, 2, direction, clue) == 0
													&& clue.length < (direction == 2 ? masterset.rows - 2 : masterset.columns - 1)) {
												isPlaced = true;
												masterset.place(1, 2, direction, clue);
											}
										} catch (Exception e) {
										}
										break;
									}
									try {
										direction = random.nextInt(3);
										continue;
									} catch (Exception e) {
									}
									break;
								}
							} else {
								int col;
								int row;
								int direction;
								try {
									// attempt indexes the candidate list. Running past its end
									// throws and ends the attempts for this clue.
									col = ((GameStateStore) clue.candidates.get(attempt)).column;
									row = ((GameStateStore) clue.candidates.get(attempt)).row;
									direction = ((GameStateStore) clue.candidates.get(attempt)).direction;
								} catch (Exception e) {
									break;
								}
								// A score of 0 means the word does not fit, so the first candidate
								// with a positive score is placed.
								if (((GameStateStore) clue.candidates.get(attempt)).score > 0) {
									isPlaced = true;
									try {
										masterset.place(col, row, direction, clue);
									} catch (Exception e) {
									}
								}
							}
							
						}
					}
				}
			}
			// Keeps masterset's result only when it holds more words. The list and the array are
			// taken by reference, not copied.
			if (masterset.placed.size() > this.placed.size()) {
				this.placed = masterset.placed;
				this.grid = masterset.grid;
			}
		}
		placedCount = this.placed.size();
	}
}
