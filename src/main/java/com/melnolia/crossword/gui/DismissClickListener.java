/*
 * A dialog button listener that keeps a HistActivity reference and does nothing when it is
 * clicked.
 */
package com.melnolia.crossword.gui;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener
{

	DismissClickListener(final HistActivity target)
	{
		this._activity = target;
	}

	public final void onClick(final DialogInterface dialog, final int i)
	{
	}

	private final HistActivity _activity;
}
