/*
 * Orders history records by score, highest first; the stored activity reference is kept but never
 * read by compare.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class HighScoreComparator implements Comparator
{

	HighScoreComparator(final HistActivity target)
	{
		this._activity = target;
	}

	public final int compare(final Object obj, final Object obj1)
	{
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		// For example, scores 90 and 70 give -1, so 90 sorts ahead; equal scores give 0.
		return hist.score > hist2.score ? -1 : (hist.score == hist2.score ? 0 : (hist.score < hist2.score ? 1 : 2));
	}

	private final HistActivity _activity;
}
