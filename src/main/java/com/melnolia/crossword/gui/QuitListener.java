/*
 * On a dialog click, sets result code 79 and finishes the crossword activity. setResult comes
 * before finish so the code reaches the starting activity; errors are only logged.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class QuitListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	QuitListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			crosswordActivity.setResult(79);
			crosswordActivity.finish();
		} catch (Exception e) {
			Log.d("Crossworder", "Reset All", e);
		}
	}
}
