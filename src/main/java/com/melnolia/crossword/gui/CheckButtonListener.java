/*
 * Forwards a click on the check button to the crossword activity's checkAnswers; the clicked view
 * is not used.
 */
package com.melnolia.crossword.gui;

import android.view.View;

final class CheckButtonListener implements View.OnClickListener
{
	final CrosswordActivity_wooden crosswordActivity;

	CheckButtonListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(View view) {
		crosswordActivity.checkAnswers();
	}
}
