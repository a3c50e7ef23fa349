/*
 * Orders HistoryRecord entries by revealedLetters, fewest first. The constructor takes a
 * HistActivity and stores it, and compare reads only the two records.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class RevealedLettersComparator implements Comparator
{

	RevealedLettersComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		// Both arguments are cast, so anything other than a HistoryRecord throws a
		// ClassCastException before any count is read.
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		// Ascending by revealedLetters: 2 against 5 gives -1, so 2 sorts first. Equal counts give
		// 0.
		return hist.revealedLetters > hist2.revealedLetters ? 1 : (hist.revealedLetters == hist2.revealedLetters ? 0 : (hist.revealedLetters < hist2.revealedLetters ? -1 : 4));
	}

	private final HistActivity _activity;
}
