/*
 * A task that shows dialog 1 before starting, saves the score in the background, then dismisses
 * dialog 1 and finishes the activity with result code 55.
 */
package com.melnolia.crossword.gui;

import android.os.AsyncTask;

final class SaveProgressTask extends AsyncTask
{

	protected final Object doInBackground(final Object... args)
	{
		_activity.saveScore();

		return null;
	}

	protected final void onPostExecute(final Object obj)
	{
		super.onPostExecute((Void) obj);
		// This must use the same id that onPreExecute showed.
		_activity.dismissDialog(1);
		_activity.setResult(55);
		_activity.finish();
	}

	protected final void onPreExecute()
	{
		super.onPreExecute();
		_activity.showDialog(1);
	}

	SaveProgressTask(final FinishGameActivity activity)
	{
		this._activity = activity;
	}

	final FinishGameActivity _activity;
}
