package com.melnolia.crossword.facebook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the Facebook sign-in service (not available here): the login state, kept in the
 * app's default preferences, and the callback of a pending login.
 */
public final class FacebookSessions {
	static final String LOGGED_IN = "facebook_logged_in";
	static CompletionCallback callback;

	final SharedPreferences preferences;

	FacebookSessions(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public static void setCallback(CompletionCallback completionCallback) {
		callback = completionCallback;
	}

	public boolean isLoggedIn() {
		return preferences.getBoolean(LOGGED_IN, false);
	}

	/** A real login would finish here; this one is already done when login() returns. */
	public void handleResult(int requestCode, int resultCode, Intent data) {
		Log.d("Facebook", "activity result " + requestCode + "/" + resultCode);
	}

	void logIn() {
		preferences.edit().putBoolean(LOGGED_IN, true).commit();
		CompletionCallback pending = callback;
		callback = null;
		if (pending != null) {
			pending.onComplete();
		}
	}
}
