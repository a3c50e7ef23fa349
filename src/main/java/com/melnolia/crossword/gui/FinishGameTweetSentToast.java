/*
 * A runnable that shows a long "Tweet sent !" toast, built from the finish activity's base context
 * each time it runs.
 */
package com.melnolia.crossword.gui;

import android.widget.Toast;

final class FinishGameTweetSentToast implements Runnable
{

	FinishGameTweetSentToast(final FinishGameActivity activity)
	{
		this._activity = activity;
	}

	public final void run()
	{
		Toast.makeText(_activity.getBaseContext(), "Tweet sent !", Toast.LENGTH_LONG).show();
	}

	private final FinishGameActivity _activity;
}
