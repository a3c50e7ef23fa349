/*
 * A background task that saves the finished game's score and restarts the session off the UI
 * thread. Afterwards, on the UI thread, it dismisses the activity's progress dialog, opens a new
 * crossword screen and finishes the current one. Failures in either phase are logged, and the
 * crossword screen still opens after a failed save.
 */
package com.melnolia.crossword.gui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

final class SaveAndOpenTask extends AsyncTask
{

	SaveAndOpenTask(final FinishGameActivity target)
	{
		this._activity = target;
	}

	private Void doInBackground()
	{
		try
		{
			_activity.saveScore();
			_activity.gameSession.restartGame();
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "FinishGameActivity.doInBackground", ex);
		}
		return null;
	}

	@Override
	protected final Object doInBackground(final Object... args)
	{
		// Bridges the raw varargs signature to the typed helper; the arguments are ignored.
		return doInBackground();
	}

	@Override
	protected final void onPostExecute(final Object result2)
	{
		final Void result = (Void) result2;
		_activity.progressDialog.dismiss();
		try
		{
			final Intent i = new Intent(_activity, CrosswordActivity_wooden.class);
			_activity.startActivity(i);
			_activity.finish();
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "FinishGameActivity.onPostExecute", ex);
		}
		super.onPostExecute(result);
	}

	final FinishGameActivity _activity;
}
