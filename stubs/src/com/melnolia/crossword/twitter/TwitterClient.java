package com.melnolia.crossword.twitter;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the Twitter sign-in service (not available here): logged in while the preferences
 * hold a token; a sent tweet is written to the log.
 */
public final class TwitterClient {
	static final String TOKEN = "twitter_token";

	public static boolean isLoggedIn(SharedPreferences prefs) {
		return prefs.getString(TOKEN, "").length() > 0;
	}

	public static void sendTweet(SharedPreferences prefs, String text) throws Exception {
		if (!isLoggedIn(prefs)) {
			throw new IllegalStateException("not logged in to Twitter");
		}
		Log.i("Twitter", "tweeted: " + text);
	}
}
