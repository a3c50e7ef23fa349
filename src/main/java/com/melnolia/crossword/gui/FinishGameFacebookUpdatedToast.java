/*
 * A runnable that shows a long "Facebook updated !" toast, built from the finish activity's base
 * context each time it runs.
 */
package com.melnolia.crossword.gui;

import android.widget.Toast;

final class FinishGameFacebookUpdatedToast implements Runnable
{

	FinishGameFacebookUpdatedToast(final FinishGameActivity activity)
	{
		this._activity = activity;
	}

	public final void run()
	{
		Toast.makeText(_activity.getBaseContext(), "Facebook updated !", Toast.LENGTH_LONG).show();
	}

	private final FinishGameActivity _activity;
}
