/*
 * Shows the game history in a grid whose adapter holds the store's histories list itself. Each
 * "View By" option sorts that list in place and sets the same adapter again so the grid redraws in
 * the new order. The options menu also opens settings, clears the history with Reset (id 11), and
 * asks for confirmation before the Exit item's listener runs.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.GridView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.adapter.TableAdapter;
import com.melnolia.crossword.analytics.AnalyticsTask;
import com.melnolia.crossword.data.HistoryStorage;

import java.util.ArrayList;
import java.util.Collections;

public class HistActivity extends Activity {

	private HistoryStorage scoreManager;

	GridView grid;
	

	/**
	 * Menu.NONE is 0, so the sort ids are 1 to 8, settings is 9 and exit is 10; Reset uses the
	 * literal 11 in both onCreateOptionsMenu and the switch.
	 */
	public final int MENU_SETTINGS = Menu.NONE + 9;
	public final int MENU_EXIT = Menu.NONE + 10;
	public final int SORT_NAME = Menu.NONE + 1;
	public final int SORT_SCORE = Menu.NONE + 2;
	public final int SORT_LEVEL = Menu.NONE + 3;
	public final int SORT_TIME = Menu.NONE + 4;
	public final int SORT_DATE = Menu.NONE + 5;
	public final int SORT_MODE = Menu.NONE + 6;
	public final int SORT_TOTAL_LETTERS = Menu.NONE + 7;
	public final int SORT_CORRECT_LETTERS = Menu.NONE + 8;

	TableAdapter adapter;

	/**
	 * The same list object as scoreManager.histories, so sorting here reorders the store's own
	 * history list.
	 */
	ArrayList scores;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		try
		{
			setContentView(R.layout.gridview_wooden);
			
			// Reports the screen name to the analytics task before the grid is built.
			AnalyticsTask task = new AnalyticsTask(this);
			task.execute("HistActivity");
			
			scoreManager = HistoryStorage.getInstance(this);
			scores = scoreManager.histories;
			
			grid = (GridView) findViewById(R.id.gridView1);
	
			adapter = new TableAdapter(this, scores);
			
			grid.setAdapter(adapter);
		}
		catch (Exception exception)
		{

			Log.d("Crossworder","HistActivity.onCreate", exception);

		}
		

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// The submenu order differs from the id order; ids, not positions, select the comparator.
		SubMenu sub1 = menu.addSubMenu("View By");
		sub1.setIcon(R.drawable.menu_icon_viewby);

		sub1.add(0, SORT_NAME, 0, "Name");
		sub1.add(0, SORT_SCORE, 0, "Score");
		sub1.add(0, SORT_TIME, 0, "Time");
		sub1.add(0, SORT_LEVEL, 0, "Level");
		sub1.add(0, SORT_MODE, 0, "Mode");
		sub1.add(0, SORT_DATE, 0, "Date");
		sub1.add(0, SORT_TOTAL_LETTERS, 0, "Total Letters");
		sub1.add(0, SORT_CORRECT_LETTERS, 0, "Correct Letters");
		menu.add(0, MENU_SETTINGS, 1, R.string.Settings).setIcon(
				R.drawable.menu_icon_settings);
		menu.add(0, 11, 1, "Reset").setIcon(R.drawable.menu_icon_resetpuzzle);
		menu.add(0, MENU_EXIT, 1, R.string.Exit).setIcon(
				R.drawable.menu_icon_exit);

		return super.onCreateOptionsMenu(menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {

		switch (menuItem.getItemId())
		{

		case MENU_EXIT:

			try
			{
				// Yes and No each get a listener built with this activity.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						HistActivity.this);

				builder.setMessage("Are you sure you want to quit?");

				builder
						.setPositiveButton("Yes",
								new ResetAllClickListener(this));

				builder.setNegativeButton("No", new DismissClickListener(this));

				builder.show();
	
			}
			catch (Exception e)
			{
				Log.d("Crossworder","CrosswordActivity.ShowExitAlertBox", e);
			}
			break;

		case SORT_NAME:

			// Collections.sort reorders the shared list, and setting the adapter again makes the
			// grid rebuild its cells.
			Collections.sort(scores, new NameComparator(this));
			
			// reset the adapter
			grid.setAdapter(adapter);

			break;

		case SORT_SCORE:

			Collections.sort(scores, new HighScoreComparator(this));
			// reset the adapter
			grid.setAdapter(adapter);
			break;

		case SORT_TOTAL_LETTERS:

			Collections.sort(scores, new TotalLettersComparator(this));
			// reset the adapter
			grid.setAdapter(adapter);

			break;

		case SORT_CORRECT_LETTERS:

			
			Collections.sort(scores, new RevealedLettersComparator(this));
			// reset the adapter
			grid.setAdapter(adapter);

			break;

		case SORT_TIME:

			Collections.sort(scores, new TimeTakenComparator(this));

			// reset the adapter
			grid.setAdapter(adapter);

			break;

		case SORT_LEVEL:

			Collections.sort(scores, new LevelComparator(this));
			// reset the adapter
			grid.setAdapter(adapter);

			break;

		case SORT_MODE:

			Collections.sort(scores, new ModeComparator(this));
			// reset the adapter
			grid.setAdapter(adapter);

			break;

		// Reset clears the stored history and notifies the adapter instead of setting it again.
		case 11:

			scoreManager.clearHistory();

			adapter.notifyDataSetChanged();

			break;

		case SORT_DATE:

			// Unlike the other comparators, this one takes no activity argument.
			Collections.sort(scores, new NewestDateComparator());
			// reset the adapter
			grid.setAdapter(adapter);

			break;

		case MENU_SETTINGS:

			// The extra tells the settings screen which screen opened it; the handler returns true
			// without calling the superclass.
			Intent i = new Intent(HistActivity.this, SettingsActivity.class);
			i.putExtra("Crossword_Activity", "Crossword_Activity");
			
			startActivity(i);

			return true;
		}

		// Sort, exit and reset items fall through to the superclass result after their break.
		return super.onOptionsItemSelected(menuItem);
	}
}
