package com.melnolia.crossword.analytics;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Stand-in for the analytics service (not available here): logs the name of the screen visited.
 */
public final class AnalyticsTask extends AsyncTask<String, Void, Void> {
	final Context context;

	public AnalyticsTask(Context context) {
		this.context = context;
	}

	@Override
	protected Void doInBackground(String... screens) {
		for (String screen : screens) {
			Log.i("Analytics", "visit " + screen + " from " + context.getPackageName());
		}
		return null;
	}
}
