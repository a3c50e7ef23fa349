/*
 * Serializable holder for a column, row, direction and score. The constructor takes x as the
 * column and y as the row, and sets score to 0.
 */
package com.melnolia.crossword;

import java.io.Serializable;

public final class GameStateStore implements Serializable {
		public int row;
		public int score = 0;

		public GameStateStore(int x, int y, int dir) {
			this.row = y;
			this.column = x;
			this.direction = dir;
			this.score = 0;
		}
		public int column;
		public int direction;
	}
