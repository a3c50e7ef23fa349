/*
 * Sorts history records alphabetically by mode, ignoring case, so "arcade" comes before "Classic";
 * a null mode throws.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class ModeComparator implements Comparator
{

	ModeComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		return hist.mode.compareToIgnoreCase(hist2.mode);
	}

	private final HistActivity _activity;
}
