package com.melnolia.crossword.model;

/**
 * One square of the board. Its value is the player's letter, " " when empty and "-" for a black
 * square.
 */
public final class Cell {

	private String value = " ";
	int row;
	int col;
	public boolean checked;
	public boolean hinted;
	// index in the clue list of the across and down words through this cell, -1 for none
	public int acrossIndex = -1;
	public int downIndex = -1;

	public Cell() {
	}

	public Cell(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}

	public boolean isPlayable() {
		return !"-".equals(value);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
