/*
 * Forwards a click on the solve button to the crossword activity's solve; the clicked view is not
 * used.
 */
package com.melnolia.crossword.gui;

import android.view.View;

final class SolveButtonListener implements View.OnClickListener {
	final CrosswordActivity_wooden crosswordActivity;

	SolveButtonListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(View view) {
		crosswordActivity.solve();
	}
}
