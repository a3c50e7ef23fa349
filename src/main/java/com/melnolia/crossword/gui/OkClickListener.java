/*
 * A view click listener that finishes the AboutActivity it was given, closing that screen.
 */
package com.melnolia.crossword.gui;

import android.view.View;

final class OkClickListener implements View.OnClickListener
{

	OkClickListener(final AboutActivity target)
	{
		this._activity = target;
	}

	public final void onClick(final View v)
	{
		_activity.finish();
	}

	private final AboutActivity _activity;
}
