/*
 * A Runnable that sets the crossword activity's overlayView to GONE, which removes it from layout
 * as well as hiding it; post it to the UI thread.
 */
package com.melnolia.crossword.gui;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final CrosswordActivity_wooden crosswordActivity;

	HideViewRunnable(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void run() {
		View overlay = crosswordActivity.overlayView;
		overlay.setVisibility(View.GONE);
	}
}
