/*
 * A dialog click handler whose onClick is empty, so choosing it shows nothing and leaves the
 * crossword activity unchanged.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class ShowSolutionCancelListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	ShowSolutionCancelListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
