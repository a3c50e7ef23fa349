package com.melnolia.crossword.model;

import com.melnolia.crossword.gui.GridChangeListener;

import java.util.ArrayList;

/**
 * The player's square grid of cells. size is the side length of the current game.
 */
public final class Board {

	public static int size = 15;

	private final Cell[][] cells;
	private final ArrayList<GridChangeListener> listeners = new ArrayList<GridChangeListener>();

	public Board(Cell[][] cells) {
		this.cells = cells;
		for (int row = 0; row < cells.length; row++) {
			for (int col = 0; col < cells[row].length; col++) {
				if (cells[row][col] != null) {
					cells[row][col].row = row;
					cells[row][col].col = col;
				}
			}
		}
	}

	/**
	 * Throws ArrayIndexOutOfBoundsException outside the grid; callers use that at the edges.
	 */
	public Cell getCell(int row, int col) {
		return cells[row][col];
	}

	public void addListener(GridChangeListener listener) {
		listeners.add(listener);
	}

	// called after cells were rewritten in bulk
	public void notifyChanged() {
		for (GridChangeListener listener : listeners) {
			listener.onGridChanged();
		}
	}
}
