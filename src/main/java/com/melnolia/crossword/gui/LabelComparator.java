package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class LabelComparator implements Comparator
{

	LabelComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		// Sorts by mode, ignoring case, in ascending order. A null mode throws a
		// NullPointerException.
		final int result = hist.mode.compareToIgnoreCase(hist2.mode);
		return result;
	}

	private final HistActivity _activity;
}
