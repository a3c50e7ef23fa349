/*
 * Sorts history records newest first by comparing the second record's date to the first, which
 * reverses the dates' natural order.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.data.HistoryRecord;

import java.util.Comparator;

final class NewestDateComparator implements Comparator
{

	public final int compare(final Object obj, final Object obj1)
	{
		final HistoryRecord hist = (HistoryRecord) obj;
		final HistoryRecord hist2 = (HistoryRecord) obj1;
		return hist2.date.compareTo(hist.date);
	}
}
