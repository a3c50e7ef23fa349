package com.melnolia.crossword.data;

import com.melnolia.crossword.Clue;

import java.util.Comparator;

/**
 * Orders words by column + row ascending; words on the same diagonal compare equal, so
 * Collections.sort keeps their generator order.
 */
final class WordOrderComparator implements Comparator {
	final PuzzleSession outer;
	WordOrderComparator(PuzzleSession puzzlesession) {
		outer = puzzlesession;
	}
	@Override
	public final int compare(Object obj, Object obj1) {
		Clue w = (Clue)obj;
		Clue w1 = (Clue)obj1;
		if(w.column + w.row < w1.column + w1.row)
			return -1;
		return w.column + w.row <= w1.column + w1.row ? 0 : 1;
	}
};
