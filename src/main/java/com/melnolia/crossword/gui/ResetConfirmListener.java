/*
 * On a dialog click, calls updateGrid(true) on the crossword activity; RevealAllListener calls the
 * same method with false. Failures are only logged.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class ResetConfirmListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	ResetConfirmListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			crosswordActivity.updateGrid(true);
		} catch (Exception e) {
			Log.d("Crossworder", "Reset All", e);
		}
	}
}
