package com.melnolia.crossword.facebook;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Stand-in for the Facebook sign-in and posting service (not available here): login succeeds at
 * once and a posted message is written to the log.
 */
public final class MessagePoster {
	final String appId;
	final FacebookSessions sessions;

	public MessagePoster(String appId, Activity activity, Context context, String[] permissions) {
		this.appId = appId;
		this.sessions = new FacebookSessions(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public FacebookSessions getSessions() {
		return sessions;
	}

	public void login() {
		sessions.logIn();
	}

	public void markPosted() {
		Log.i("Facebook", "share started for app " + appId);
	}

	public void postMessage(String message) {
		Log.i("Facebook", "posted: " + message);
	}

	public void close() {
		Log.d("Facebook", "closed");
	}
}
