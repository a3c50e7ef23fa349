/*
 * Sorts history records alphabetically by level, ignoring case, so "easy" comes before "Hard"; a
 * null level throws.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class LevelComparator implements Comparator
{

	LevelComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		return hist.level.compareToIgnoreCase(hist2.level);
	}

	private final HistActivity _activity;
}
