package com.melnolia.crossword.gui;

import android.util.Log;

import com.melnolia.crossword.facebook.MessagePoster;

final class PostMessageThread extends Thread {
	final LandingActivity_Wooden landingActivity;

	PostMessageThread(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	/**
	 * Order: post, show the toast, then disconnect. If posting throws, the toast is skipped and
	 * the poster is still disconnected.
	 */
	public final void run() {
		MessagePoster messagePoster = this.landingActivity.socialHelper;
		try {
			messagePoster.postMessage(LandingActivity_Wooden.getFacebookMessage());
			this.landingActivity.delayHandler.post(this.landingActivity.postDelayRunnable);
		} catch (Exception e) {
			Log.d("Crossworder", "LandingActivity_Wooden.postMessageInThread", e);
		} finally {
			if (messagePoster != null)
				messagePoster.close();
		}
	}
}
