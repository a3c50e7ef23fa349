/*
 * A dialog listener that sets result code 79 on the history activity and finishes it, logging any
 * exception at debug level.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class ResetAllClickListener implements DialogInterface.OnClickListener
{

	ResetAllClickListener(final HistActivity activity)
	{
		this._activity = activity;
	}

	public final void onClick(final DialogInterface dialoginterface, final int i)
	{
		try
		{
			// SettingsActivity, on receiving 79 from a child, sets 79 itself and finishes, so this
			// code can close more than one screen.
			_activity.setResult(79);
			_activity.finish();
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "Reset All", ex);
		}
	}

	private final HistActivity _activity;
}
