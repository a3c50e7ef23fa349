package com.melnolia.crossword.twitter;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Stand-in for the Twitter sign-in screen (not available here): it stores a token in the default
 * preferences and finishes at once.
 */
public class PrepareRequestTokenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putString(TwitterClient.TOKEN, "token-" + System.currentTimeMillis()).commit();
		setResult(RESULT_OK, getIntent());
		finish();
	}
}
