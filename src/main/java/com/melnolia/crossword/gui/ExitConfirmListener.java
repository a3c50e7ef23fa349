/*
 * A positive-button listener for the home screen's exit dialog that sets result code 79 on the
 * activity and finishes it, logging any exception at debug level.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;
import android.util.Log;

final class ExitConfirmListener implements DialogInterface.OnClickListener
{

	ExitConfirmListener(final HomeActivity_Wooden activity)
	{
		this._activity = activity;
	}

	public final void onClick(final DialogInterface dialoginterface, final int i)
	{
		try
		{
			// LandingActivity_Wooden starts this screen with request 78 and finishes itself on
			// result 79, so confirming here closes both screens.
			_activity.setResult(79);
			_activity.finish();
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "Reset All", ex);
		}
	}

	private final HomeActivity_Wooden _activity;
}
