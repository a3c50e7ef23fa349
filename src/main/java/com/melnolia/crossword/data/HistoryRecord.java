package com.melnolia.crossword.data;

import java.util.Date;

/**
 * One GameHistory row. date is stored as text with minute precision.
 */
public final class HistoryRecord {
	public String name = "";
	public int score = 0;
	public String level = "";
	public int time = 0;
	public Date date;
	public String mode = "";
	public int totalLetters = 0;
	public int revealedLetters = 0;

	//these values are inserted as a row by HistoryStorage.addRecord
}
