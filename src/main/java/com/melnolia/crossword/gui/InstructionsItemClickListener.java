/*
 * Handles a tap on an instructions row. It casts the list's adapter to InstructionsAdapter and
 * passes the tapped position to toggleItem, which flips that topic's flag and refreshes the list.
 */
package com.melnolia.crossword.gui;

import android.view.View;
import android.widget.AdapterView;

final class InstructionsItemClickListener implements AdapterView.OnItemClickListener {
	final InstructionsActivity instructionsActivity;

	InstructionsItemClickListener(InstructionsActivity activity) {
		this.instructionsActivity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InstructionsAdapter adapter = (InstructionsAdapter) this.instructionsActivity.instructionList.getAdapter();
		adapter.toggleItem(position);
	}
}
