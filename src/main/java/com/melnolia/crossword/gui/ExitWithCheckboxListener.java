/*
 * On a dialog click, saves the puzzle only if the checkbox is ticked, then clears the activity's
 * puzzle reference and finishes the activity.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

final class ExitWithCheckboxListener implements DialogInterface.OnClickListener {
	private final CheckBox checkBox;
	final CrosswordActivity_wooden crosswordActivity;

	ExitWithCheckboxListener(CrosswordActivity_wooden activity_wooden, CheckBox checkBox) {
		this.crosswordActivity = activity_wooden;
		this.checkBox = checkBox;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			if (this.checkBox.isChecked()) {
				this.crosswordActivity.savePuzzle();
			}

			// If savePuzzle throws, this line and finish are skipped and the error is only logged,
			// so the activity stays open.
			this.crosswordActivity.puzzle = null;
			this.crosswordActivity.finish();
		} catch (Exception e) {
			Log.d("Crossworder", "Reset All", e);
		}
	}
}
