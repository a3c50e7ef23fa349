/*
 * On a dialog click, calls the crossword activity's showSolution. Any exception it throws is
 * logged under the "Reveal All" message and not rethrown.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class ShowSolutionListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	ShowSolutionListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			this.crosswordActivity.showSolution();
		} catch (Exception e) {
			Log.d("Crossworder", "Reveal All", e);
		}
	}
}
