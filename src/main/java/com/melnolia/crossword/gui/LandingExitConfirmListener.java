/*
 * On a dialog click, finishes the landing activity. Any exception is logged rather than allowed to
 * escape the click.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class LandingExitConfirmListener implements DialogInterface.OnClickListener {
	final LandingActivity_Wooden landingActivity;

	LandingExitConfirmListener(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		try {
			this.landingActivity.finish();
		} catch (Exception e) {
			Log.d("Crossworder", "Reset All", e);
		}
	}
}
