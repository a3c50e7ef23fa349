/*
 * A background thread that tweets the share message using the landing activity's preferences, then
 * posts finishRunnable to uiHandler. If sending throws, the stack trace is printed and nothing is
 * posted.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.twitter.TwitterClient;

final class TwitterUpdateThread extends Thread {
	final LandingActivity_Wooden landingActivity;

	TwitterUpdateThread(LandingActivity_Wooden wooden) {
		this.landingActivity = wooden;
	}

	public final void run() {
		try {
			TwitterClient.sendTweet(this.landingActivity.preferences, LandingActivity_Wooden.getShareMessage());
			this.landingActivity.uiHandler.post(this.landingActivity.finishRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
