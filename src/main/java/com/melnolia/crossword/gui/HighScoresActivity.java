/*
 * Lists high scores in a grid. onCreate makes the history store load its high scores, binds the
 * store's highScores list to a HighScoreAdapter and reports the screen name to the analytics task.
 * onResume only tells the adapter to redraw from the list it already holds.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.adapter.HighScoreAdapter;
import com.melnolia.crossword.analytics.AnalyticsTask;
import com.melnolia.crossword.data.HistoryStorage;

import java.util.ArrayList;

public class HighScoresActivity extends Activity
{
	private HistoryStorage scoreManager;
	HighScoreAdapter adapter = null;

	GridView scoreGrid;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{

			setContentView(R.layout.gridviewhighscore_wooden);
	
			scoreManager = HistoryStorage.getInstance(this);
			// Loads before the list is read, so the adapter receives the store's current
			// highScores list object.
			scoreManager.loadHighScores();
			ArrayList scores = scoreManager.highScores;
			
			
			scoreGrid = (GridView) findViewById(R.id.gridView2);
	
			adapter = new HighScoreAdapter(this, scores);
			scoreGrid.setAdapter(adapter);
			
			AnalyticsTask task = new AnalyticsTask(this);
			task.execute("HighScoresActivity");
	
		}
		catch(Exception exception)
		{
			Log.d("Crossworder","HighScoresActivity.onCreate",exception);
		}

	}

	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Redraws from the existing list; no reload from storage happens here.
		adapter.notifyDataSetChanged();
		
	}

}
