/*
 * A completion callback that forwards onComplete to the landing activity's onFacebookComplete,
 * with no other work done here.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.facebook.CompletionCallback;

final class LandingCompletionListener implements CompletionCallback {
	final LandingActivity_Wooden landingActivity;

	LandingCompletionListener(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	public final void onComplete() {
		this.landingActivity.onFacebookComplete();
	}
}
