/*
 * A dialog click handler for the imported list whose onClick is empty, so choosing it changes
 * nothing in the activity.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class ImportedListCancelListener implements DialogInterface.OnClickListener {
	final ImportedListActivity importedListActivity;

	ImportedListCancelListener(ImportedListActivity activity) {
		this.importedListActivity = activity;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
