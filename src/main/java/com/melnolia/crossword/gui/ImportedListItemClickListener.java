/*
 * Tapping any row of the imported list opens the activity's options menu. The position and id are
 * ignored, so this listener passes no row to the menu.
 */
package com.melnolia.crossword.gui;

import android.view.View;
import android.widget.AdapterView;

final class ImportedListItemClickListener implements AdapterView.OnItemClickListener {
	final ImportedListActivity importedListActivity;

	ImportedListItemClickListener(ImportedListActivity activity) {
		this.importedListActivity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.importedListActivity.openOptionsMenu();
	}
}
