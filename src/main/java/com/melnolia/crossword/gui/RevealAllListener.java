/*
 * Confirming the reveal runs updateGrid(false) and stops the timer. It then swaps the reveal
 * button for its disabled twin: the live button is disabled and hidden, and the other is made
 * visible.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

final class RevealAllListener implements DialogInterface.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	RevealAllListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			// If updateGrid throws, the later steps are skipped, so the timer keeps running and
			// the reveal button stays active.
			crosswordActivity.updateGrid(false);
			crosswordActivity.timer.stop();
			crosswordActivity.revealButton.setEnabled(false);
			crosswordActivity.revealButton.setVisibility(View.GONE);
			crosswordActivity.revealDisabledButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			Log.d("Crossworder", "Reveal All", e);
		}
	}
}
