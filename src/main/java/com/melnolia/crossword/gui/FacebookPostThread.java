/*
 * A background thread that posts the finish screen's Facebook message, then queues that activity's
 * shareTask on its handler and closes the Facebook client.
 */
package com.melnolia.crossword.gui;

import android.util.Log;

final class FacebookPostThread extends Thread
{

	FacebookPostThread(final FinishGameActivity target)
	{
		this._activity = target;
	}

	@Override
	public final void run()
	{
		try
		{
			_activity.facebook.postMessage(_activity.facebookMessage());
			// This is reached only if postMessage did not throw; any exception skips both steps
			// and is logged.
			_activity.handler.post(_activity.shareTask);
			_activity.facebook.close();
		}
		catch (final Exception ex)
		{
			Log.e("Crossworder", "FinishGameActivity.postMessage", ex);
		}
	}

	private final FinishGameActivity _activity;
}
