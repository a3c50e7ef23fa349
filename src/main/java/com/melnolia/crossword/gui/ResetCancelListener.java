/*
 * A dialog click handler whose onClick is empty, so choosing it leaves the grid unchanged.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	ResetCancelListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
