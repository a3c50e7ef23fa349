/*
 * Forwards a click on the clear button to the crossword activity's onClearClicked; the clicked
 * view is not used.
 */
package com.melnolia.crossword.gui;

import android.view.View;

final class ClearButtonListener implements View.OnClickListener
{
	final CrosswordActivity_wooden crosswordActivity;

	ClearButtonListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onClick(View view) {
		crosswordActivity.onClearClicked();
	}
}
