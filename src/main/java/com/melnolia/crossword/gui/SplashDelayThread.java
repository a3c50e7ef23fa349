/*
 * A background thread that sleeps for splashDelay milliseconds, then opens the landing activity
 * and finishes the splash screen.
 */
package com.melnolia.crossword.gui;

import android.content.Intent;
import android.util.Log;

final class SplashDelayThread extends Thread {
	final SplashScreenActivity splashActivity;

	SplashDelayThread(SplashScreenActivity activity) {
		this.splashActivity = activity;
	}

	public final void run() {
		try {
			sleep(splashActivity.splashDelay);
		} catch (InterruptedException e) {
			Log.d("Crossworder", "SplashScreenActivity.run", e);
		} finally {
			Intent landingPageIntent = new Intent(this.splashActivity, LandingActivity_Wooden.class);
			this.splashActivity.startActivity(landingPageIntent);
			this.splashActivity.finish();
		}
	}
}
