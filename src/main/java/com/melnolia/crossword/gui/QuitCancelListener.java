/*
 * A dialog click handler whose onClick is empty, so choosing it leaves the crossword activity
 * running.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class QuitCancelListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	QuitCancelListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
