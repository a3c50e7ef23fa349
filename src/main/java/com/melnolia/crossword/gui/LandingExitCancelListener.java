/*
 * A dialog click handler whose onClick is empty, so the landing activity keeps running.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class LandingExitCancelListener implements DialogInterface.OnClickListener {
	final LandingActivity_Wooden landingActivity;

	LandingExitCancelListener(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
	}
}
