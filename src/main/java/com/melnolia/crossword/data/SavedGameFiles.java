/*
 * Saves and restores a game in progress as four files in the app's data directory: prop.txt holds
 * the comma-joined settings, board.txt the letter grid, cell.txt the state of each board cell, and
 * list.txt the clue array. Every text file holds one String written with Java serialization by
 * writeString and read back by readString, which returns "" when the file is missing or
 * unreadable. Loaders need the same width w the savers used, because the flat text carries no
 * size. savedGameExists reflects prop.txt only; refreshExists sets it and deleteSavedGame clears
 * it.
 */
package com.melnolia.crossword.data;

import android.util.Log;

import com.melnolia.crossword.Clue;
import com.melnolia.crossword.model.Board;
import com.melnolia.crossword.model.Cell;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public final class SavedGameFiles {

	public static void refreshExists() {
		// Only the settings file is checked; the other three files play no part in the flag.
		File f = new File("/data/data/com.melnolia.crossword/prop.txt");
		savedGameExists = f.exists();
	}

	public static void saveProp(int size, String mode, String level,
			double difficultyRatio, int hintsUsed, int seconds, int mistakes,
			double minScore, double maxScore) {

		final String SEPERATOR = ",";

		// Field order is size, mode, level, difficultyRatio, hintsUsed, seconds, mistakes,
		// minScore, maxScore. mode and level must not contain a comma, or the later fields
		// shift when the text is split.
		StringBuilder str = new StringBuilder();
		str.append(size).append(SEPERATOR).append(mode)
				.append(SEPERATOR).append(level).append(SEPERATOR)
				.append(difficultyRatio).append(SEPERATOR).append(hintsUsed)
				.append(SEPERATOR).append(seconds).append(SEPERATOR)
				.append(mistakes).append(SEPERATOR).append(minScore)
				.append(SEPERATOR).append(maxScore);

		writeString(str.toString(), "/data/data/com.melnolia.crossword/prop.txt");
	}

	public static String loadProp() {
		// Returns "" when nothing was saved, so callers must handle an empty string before
		// splitting on commas.
		return readString("/data/data/com.melnolia.crossword/prop.txt");
	}

	private static void writeString(String value, String filename) {
		try (FileOutputStream file = new FileOutputStream(filename);
				ObjectOutput out = new ObjectOutputStream(file)) {
			// The text is stored as a serialized String object, not as plain characters, so only
			// an ObjectInputStream as in readString can read it back.
			out.writeObject(value);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private static String readString(String filename) {

		String str = "";
		try (FileInputStream file = new FileInputStream(new File(filename));
				ObjectInputStream oos = new ObjectInputStream(file)) {
			// A missing file or stream error leaves str as "", so each loader sees an empty save
			// instead of an exception.
			str = (String) oos.readObject();
		} catch (IOException e) {
			// do nothing
		} catch (ClassNotFoundException e) {
			// do nothing
		}
		return str;
	}

	public static void saveBoard(char[][] map, int w) {

		// Row-major flattening: row i, column j goes to index i*w+j, so for w=2 the rows "ab" and
		// "cd" become "abcd".
		char[] chrs = new char[w * w];

		int index = 0;
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				chrs[index++] = map[i][j];
			}
		}
		String str = new String(chrs);
		writeString(str, "/data/data/com.melnolia.crossword/board.txt");
	}

	public static char[][] loadBoard(int w) {
		String val = readString("/data/data/com.melnolia.crossword/board.txt");
		char[][] map;
		map = new char[w][w];

		char[] chrs = val.toCharArray();

		// Rebuilds row m/w and column m%w by counting, with each multiple of w starting a new row;
		// for w=3, m=4 lands in row 1, column 1. An empty text leaves every entry '\0'.
		int level = -1;
		int index = 0;
		for (int m = 0; m < chrs.length; m++) {
			if (m % w == 0) {
				level++;
				index = 0;
			} else {
				index++;
			}

			map[level][index] = chrs[m];
		}

		return map;
	}

	/**
	 * Writes the same text serializeCells returns, but to cell.txt; loadCells reads it back.
	 */
	public static void saveCells(Board cells, int w) {

		StringBuilder chrs = new StringBuilder();
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				Cell cell = null;
				try {
					cell = cells.getCell(i, j);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Each cell is "value,checked,hinted|" with the flags inverted, "0" meaning true.
				// A checked, unhinted A is "A,0,1|". Values must not contain ',' or '|'.
				chrs.append(cell.getValue()).append(",");
				chrs.append(cell.checked ? "0" : "1").append(",");
				chrs.append(cell.hinted ? "0" : "1").append("|");
			}
		}

		writeString(chrs.toString(), "/data/data/com.melnolia.crossword/cell.txt");

	}

	/**
	 * parseBoard turns this text back into a Board for the same w.
	 */
	public static String serializeCells(Board cells, int w) {

		StringBuilder chrs = new StringBuilder();
		for (int i = 0; i < w; i++) {
			for (int j = 0; j < w; j++) {
				Cell cell = null;
				try {
					cell = cells.getCell(i, j);
				} catch (Exception e) {
					e.printStackTrace();
				}

				chrs.append(cell.getValue()).append(",");
				chrs.append(cell.checked ? "0" : "1").append(",");
				chrs.append(cell.hinted ? "0" : "1").append("|");
			}
		}

		return chrs.toString();

	}

	public static Board parseBoard(String val, int w) {

		Board newCells = null;
		char[] chrs = val.toCharArray();

		Cell[][] map;
		map = new Cell[w][w];
		StringBuilder sb = new StringBuilder();
		sb.append("");
		Cell tm = new Cell();
		ArrayList<Cell> result = new ArrayList<Cell>();

		// Field counter within a cell: 0 while reading the value, 1 while reading checked, 2 while
		// reading hinted.
		int next = 0;

		// cells are separated by '|', the fields of a cell by ','
		for (char chr : chrs) {

			// A '|' finishes the cell; the text since the second comma is the hinted flag.
			if (chr == '|') {
				tm.hinted = sb.toString().equals("0");
				result.add(tm);
				tm = new Cell();
				sb = new StringBuilder();
				sb.append("");
				next = 0;
				continue;
			}
			// Once next is 2 a comma is dropped without ending a field, so any further text joins
			// the hinted flag.
			if (chr == ',') {

				if (next == 0) {
					tm.setValue(sb.toString());
					sb = new StringBuilder();
					sb.append("");
					next++;
				} else if (next == 1) {
					// Only the exact text "0" counts as true; "1" or anything else is false.
					tm.checked = sb.toString().equals("0");
					sb = new StringBuilder();
					sb.append("");
					next++;
				}

			} else {
				sb.append(chr);
			}

		}

		// Places the m-th parsed cell at row m/w, column m%w; the first pass only moves level from
		// -1 to 0, so the first cell goes to row 0, column 0. Text after the last '|' never
		// becomes a cell, and slots without a parsed cell stay null.
		int level = -1;
		int index = 0;
		for (int m = 0; m < result.size(); m++) {
			if (level != -1) {
				if (m % w == 0) {
					level++;
					index = 0;
				} else {
					index++;
				}
			} else {
				level++;
			}

			map[level][index] = result.get(m);
		}

		newCells = new Board(map);

		return newCells;
	}

	public static Board loadCells(int w) {
		// Same parsing as parseBoard, applied to the contents of cell.txt; with no file the text
		// is "" and every slot stays null.
		String val = readString("/data/data/com.melnolia.crossword/cell.txt");
		Board newCells = null;
		char[] chrs = val.toCharArray();

		Cell[][] map;
		map = new Cell[w][w];
		StringBuilder sb = new StringBuilder();
		sb.append("");
		Cell tm = new Cell();
		ArrayList<Cell> result = new ArrayList<Cell>();

		int next = 0;

		// cells are separated by '|', the fields of a cell by ','
		for (char chr : chrs) {

			if (chr == '|') {
				tm.hinted = sb.toString().equals("0");
				result.add(tm);
				tm = new Cell();
				sb = new StringBuilder();
				sb.append("");
				next = 0;
				continue;
			}
			if (chr == ',') {

				if (next == 0) {
					tm.setValue(sb.toString());
					sb = new StringBuilder();
					sb.append("");
					next++;
				} else if (next == 1) {
					tm.checked = sb.toString().equals("0");
					sb = new StringBuilder();
					sb.append("");
					next++;
				}

			} else {
				sb.append(chr);
			}

		}

		int level = -1;
		int index = 0;
		for (int m = 0; m < result.size(); m++) {
			if (level != -1) {
				if (m % w == 0) {
					level++;
					index = 0;
				} else {
					index++;
				}
			} else {
				level++;
			}

			map[level][index] = result.get(m);
		}

		newCells = new Board(map);

		return newCells;

	}

	/**
	 * Every element must be a Clue, and Clue must be Serializable; an IOException while writing is
	 * printed.
	 */
	public static void saveList(ArrayList list) {
		// toArray fills a typed array, so the file holds a Clue[] that loadList can cast back as
		// one object.
		Clue[] clues = new Clue[list.size()];
		list.toArray(clues);

		try (FileOutputStream file = new FileOutputStream("/data/data/com.melnolia.crossword/list.txt");
				ObjectOutput out = new ObjectOutputStream(file)) {
			out.writeObject(clues);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static ArrayList loadList() {
		ArrayList ret = new ArrayList();
		try (FileInputStream file = new FileInputStream(new File("/data/data/com.melnolia.crossword/list.txt"));
				ObjectInputStream oos = new ObjectInputStream(file)) {
			// A ClassNotFoundException is ignored and an IOException, such as a missing file, is
			// only printed; either way the list comes back empty.
			Collections.addAll(ret, (Clue[]) oos.readObject());
		} catch (ClassNotFoundException e) {

		}

		catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public static void deleteSavedGame() {
		try {
			// Cleared before the deletions, so the flag is already false if one of them throws.
			savedGameExists = false;
			File f = new File("/data/data/com.melnolia.crossword/prop.txt");
			// File.delete returns false for a missing file instead of throwing, so a partial save
			// is still removed file by file.
			f.delete();
			f = new File("/data/data/com.melnolia.crossword/board.txt");
			f.delete();
			f = new File("/data/data/com.melnolia.crossword/cell.txt");
			f.delete();
			f = new File("/data/data/com.melnolia.crossword/list.txt");
			f.delete();

		} catch (Exception e) {
			Log.d("Crossworder", "Delete Saved Game", e);
		}
	}

	/**
	 * Callers read it without touching the file system; it stays false until refreshExists finds
	 * prop.txt.
	 */
	public static boolean savedGameExists = false;
}
