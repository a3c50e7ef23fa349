/*
 * Orders HistoryRecord entries by time, smallest first. The HistActivity passed to the constructor
 * is stored, and compare reads only the two records.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class TimeTakenComparator implements Comparator
{

	TimeTakenComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		// Both casts throw a ClassCastException for an object that is not a HistoryRecord.
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		// Ascending by time: 30 against 45 gives -1, so 30 sorts first. Equal times give 0.
		return hist.time > hist2.time ? 1 : (hist.time == hist2.time ? 0 : (hist.time < hist2.time ? -1 : 4));
	}

	private final HistActivity _activity;
}
