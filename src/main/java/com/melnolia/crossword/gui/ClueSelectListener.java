/*
 * On a click, picks the clue for the puzzle's selected cell from the static clues list. It then
 * calls showClue when useClueDialog is false, and showClueBanner when it is true.
 */
package com.melnolia.crossword.gui;

import android.util.Log;
import android.view.View;

import com.melnolia.crossword.Clue;

final class ClueSelectListener implements View.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	ClueSelectListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(View view) {
		try {
			Clue clue;
			int acrossIndex = crosswordActivity.puzzle.getSelectedCell().acrossIndex;
			int downIndex = crosswordActivity.puzzle.getSelectedCell().downIndex;

			// An acrossIndex of -1 falls back to the down clue. When both indices are set, a
			// selectionAxis of -1 picks down, and any other value picks across.
			if (acrossIndex == -1) {
				clue = (Clue) CrosswordActivity_wooden.clues.get(downIndex);
			} else if ((downIndex != -1) && (crosswordActivity.puzzle.selectionAxis == -1)) {
				clue = (Clue) CrosswordActivity_wooden.clues.get(downIndex);
			} else {
				clue = (Clue) CrosswordActivity_wooden.clues.get(acrossIndex);
			}
			if (!CrosswordActivity_wooden.useClueDialog)
				CrosswordActivity_wooden.showClue(clue);
			else
				CrosswordActivity_wooden.showClueBanner(clue);
		} catch (Exception e) {
			// A bad index or a missing selected cell ends up here and is only logged, so no clue
			// is shown.
			Log.d("Crossworder", "Set cluetext", e);
		}
	}
}
