/*
 * On a dialog click, calls start() on the crossword activity's timer. The field is read at click
 * time, and a null timer or other failure is only logged.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class ResumeTimerListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	ResumeTimerListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			this.crosswordActivity.timer.start();
		} catch (Exception e) {
			Log.d("Crossworder", "Reset All", e);
		}
	}
}
