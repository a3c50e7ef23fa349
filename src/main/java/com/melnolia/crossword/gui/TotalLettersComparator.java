/*
 * Orders HistoryRecord entries by totalLetters, smallest first. The constructor stores the
 * HistActivity it receives, and compare uses only the two records.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class TotalLettersComparator implements Comparator
{

	TotalLettersComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		// Both arguments are cast, so a non-HistoryRecord throws a ClassCastException.
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		// Ascending by totalLetters: 80 against 120 gives -1, so 80 sorts first. Equal counts give
		// 0.
		return hist.totalLetters > hist2.totalLetters ? 1 : (hist.totalLetters == hist2.totalLetters ? 0 : (hist.totalLetters < hist2.totalLetters ? -1 : 4));
	}

	private final HistActivity _activity;
}
