/*
 * A Runnable that shows a long "Tweet sent" toast through the landing activity's base context; run
 * it on the UI thread.
 */
package com.melnolia.crossword.gui;

import android.widget.Toast;

final class TweetSentToast implements Runnable {
	final LandingActivity_Wooden landingActivity;

	TweetSentToast(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	public final void run() {
		Toast.makeText(this.landingActivity.getBaseContext(), "Tweet sent !", Toast.LENGTH_LONG).show();
	}
}
