package com.melnolia.crossword.gui;

import android.util.Log;

import com.melnolia.crossword.facebook.MessagePoster;

final class PostMessageThread extends Thread {
	final LandingActivity_Wooden landingActivity;

	PostMessageThread(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	/**
	 * Order: post, show the toast, then disconnect. If posting throws, the toast and disconnect
	 * are both skipped.
	 */
	public final void run() {
		try {
			MessagePoster messagePoster = this.landingActivity.socialHelper;
			messagePoster.postMessage(LandingActivity_Wooden.getFacebookMessage());
			this.landingActivity.delayHandler.post(this.landingActivity.postDelayRunnable);
			this.landingActivity.socialHelper.close();
		} catch (Exception e) {
			Log.d("Crossworder", "LandingActivity_Wooden.postMessageInThread", e);
		}
	}
}
