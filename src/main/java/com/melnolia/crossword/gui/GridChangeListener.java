package com.melnolia.crossword.gui;

/**
 * Redraws the board view when its board's cells change.
 */
public final class GridChangeListener {

	final CrosswordBoardView_Wooden boardView;

	public GridChangeListener(CrosswordBoardView_Wooden view) {
		this.boardView = view;
	}

	public final void onGridChanged() {
		boardView.postInvalidate();
	}
}
