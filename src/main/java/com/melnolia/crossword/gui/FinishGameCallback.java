/*
 * A completion callback for the finish screen that continues Facebook sharing by calling the
 * activity's startFacebookShare when onComplete fires.
 */
package com.melnolia.crossword.gui;

import com.melnolia.crossword.facebook.CompletionCallback;

final class FinishGameCallback implements CompletionCallback
{

	FinishGameCallback(final FinishGameActivity activity)
	{
		this._activity = activity;
	}

	public final void onComplete()
	{
		_activity.startFacebookShare();
	}

	private final FinishGameActivity _activity;
}
