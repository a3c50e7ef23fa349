/*
 * Handles a tap on the across clue list. It looks up the tapped Clue through the list's adapter,
 * returns its word under the extra "word" with result code 2, and closes the clues screen.
 */
package com.melnolia.crossword.gui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melnolia.crossword.Clue;

final class AcrossItemClickListener implements AdapterView.OnItemClickListener {
	final CluesTabActivity cluesTabActivity;

	AcrossItemClickListener(CluesTabActivity activity) {
		this.cluesTabActivity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View v, int p, long id) {
		try {
			Clue c = (Clue) (cluesTabActivity.acrossList.getAdapter().getItem(p));
			Intent returnIntent = new Intent();
			returnIntent.putExtra("word", c.word);
			cluesTabActivity.setResult(2, returnIntent);
			cluesTabActivity.finish();
		} catch (Exception e) {
			Log.d("Crossworder", "CluesTabActivity.onItemClick", e);
		}
	}
}
