/*
 * On a dialog click, calls the imported list activity's resetAll. An exception thrown from it is
 * logged and goes no further than this handler.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class ResetAllListener implements DialogInterface.OnClickListener {
	final ImportedListActivity importedListActivity;

	ResetAllListener(ImportedListActivity activity) {
		this.importedListActivity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			importedListActivity.resetAll();
		} catch (Exception e) {
			Log.d("Crossworder", "Reset All", e);
		}
	}
}
