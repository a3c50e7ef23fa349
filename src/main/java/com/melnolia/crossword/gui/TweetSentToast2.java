package com.melnolia.crossword.gui;

import android.widget.Toast;

/**
 * Shows the "Tweet sent" toast. It must run on the UI thread, through a Handler.
 */
final class TweetSentToast2 implements Runnable
{

	TweetSentToast2(final FinishGameActivity activity)
	{
		this._activity = activity;
	}

	public final void run()
	{
		Toast.makeText(_activity.getBaseContext(), "Tweet sent !", Toast.LENGTH_LONG).show();
	}

	private final FinishGameActivity _activity;
}
