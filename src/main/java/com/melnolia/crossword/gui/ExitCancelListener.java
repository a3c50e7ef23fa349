/*
 * A dialog button listener built with a HomeActivity_Wooden reference; its onClick is empty, so a
 * click changes no activity state.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener
{

	ExitCancelListener(final HomeActivity_Wooden activity)
	{
		this._activity = activity;
	}

	public final void onClick(final DialogInterface dialog, final int i)
	{
	}

	private final HomeActivity_Wooden _activity;
}
