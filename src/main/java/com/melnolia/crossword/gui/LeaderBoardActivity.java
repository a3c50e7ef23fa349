/*
 * This leaderboard screen shows a grid and starts LeaderBoardLoadTask with this activity to fill
 * it. leaderBoardData stays null until something sets it. Dialog id 1 is built here as a "Please
 * wait..." progress dialog.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.GridView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.webservice.Top50PlayersList;

public class LeaderBoardActivity extends Activity
{
	GridView leaderBoardGrid;
	Top50PlayersList leaderBoardData = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview_leaderboard);
		leaderBoardGrid = (GridView) findViewById(R.id.gvLeaderBoard);
		// The task is run with one null Void argument.
		new LeaderBoardLoadTask(this).execute(new Void[] { null });
	}

	// the one-argument form, which showDialog reaches on a phone and under Robolectric alike
	@Override
	protected Dialog onCreateDialog(final int id)
	{
		Dialog dialog;
		switch (id)
		{
		// Id 1 is the progress dialog; other ids go to the framework, whose default returns null.
		case 1:
			final ProgressDialog progressdialog = new ProgressDialog(this);
			dialog = progressdialog;
			progressdialog.setMessage("Please wait...");
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
}
