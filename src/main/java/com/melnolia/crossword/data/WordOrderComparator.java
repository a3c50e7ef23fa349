package com.melnolia.crossword.data;

import com.melnolia.crossword.Clue;

import java.util.Comparator;

/**
 * Orders words by startX + startY ascending; words on the same diagonal compare equal, so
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
		if(w.startX + w.startY < w1.startX + w1.startY)
			return -1;
		return w.startX + w.startY <= w1.startX + w1.startY ? 0 : 1;
	}
};
