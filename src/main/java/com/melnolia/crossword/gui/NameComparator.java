/*
 * Sorts history records alphabetically by player name, ignoring case, so "amy" comes before "Ben";
 * a null name throws.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class NameComparator implements Comparator
{

	NameComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		final int result = hist.name.compareToIgnoreCase(hist2.name);
		return result;
	}

	private final HistActivity _activity;
}
