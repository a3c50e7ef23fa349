/*
 * Hosts three tabs (High Score, History and Leaderboard), each showing its own activity started
 * from an intent. When notifications are disabled, the window is made full-screen with no title
 * before the content is set. Tab backgrounds are reset to the normal image and the current tab
 * gets the selected image, both at creation and on every tab change.
 */
package com.melnolia.crossword.gui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

import com.melnolia.crossword.R;
import com.melnolia.crossword.analytics.AnalyticsTask;
import com.melnolia.crossword.data.AppSettings;

public class HistoryActivity extends TabActivity implements OnTabChangeListener
{
	public void onCreate(Bundle savedInstanceState)
	{
		try
		{
			super.onCreate(savedInstanceState);
		
				if(!AppSettings.enableNotification)
			{
			
				// Window features must be requested before setContentView, which is why this comes
				// first.
				getWindow().requestFeature(Window.FEATURE_NO_TITLE);

				getWindow().setFlags(	WindowManager.LayoutParams.FLAG_FULLSCREEN,
										WindowManager.LayoutParams.FLAG_FULLSCREEN);
					
			}
			
			setContentView(R.layout.historytab);
			
			AnalyticsTask task = new AnalyticsTask(this);
			task.execute("HistoryActivity");
			
			tabHost = getTabHost();

			// Tab for HighScore
			TabSpec highScoreSpec = tabHost.newTabSpec("Highscore");
			// setting Title for the Tab
	
			highScoreSpec.setIndicator("High Score");
			Intent highScoreIntent = new Intent().setClass(this,HighScoresActivity.class);
			
			highScoreSpec.setContent(highScoreIntent);
	
			// Tab for History
			TabSpec historySpec = tabHost.newTabSpec("History");
			
			historySpec.setIndicator("History");
			Intent historyIntent = new Intent().setClass(this, HistActivity.class);
			
			historySpec.setContent(historyIntent);
	
			// Tab for Leaderboard
			TabSpec leaderboardSpec = tabHost.newTabSpec("Learderboard");
			
			leaderboardSpec.setIndicator("Leaderboard");
			Intent leaderboardIntent = new Intent().setClass(this,LeaderBoardActivity.class);
			leaderboardSpec.setContent(leaderboardIntent);
	
			// Adding all TabSpec to TabHost
			tabHost.addTab(highScoreSpec); // Adding High Score
			
			tabHost.addTab(historySpec); // Adding History
			
			tabHost.addTab(leaderboardSpec); // Adding Leaderboard
			
	
			
			// Every tab gets the normal background, then whichever tab is current gets the
			// selected one.
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
			{
				tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.wooden_bg_tabnormal);
			}
			tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.wooden_bg_tabselected);
		
			tabHost.setOnTabChangedListener(this);
		}
		catch(Exception exception)
		{
			Log.d("Crossworder","HistoryActivity.onCreate",exception);
		}
			
	}
	/**
	 * Assigned in onCreate and read again by onTabChanged.
	 */
	TabHost tabHost;
	TabSpec tabSpec;

	/**
	 * The tabId argument is ignored; the highlight follows the host's current tab index.
	 */
	public void onTabChanged(String tabId) {
	
		try
		{
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++)
			{
				tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.wooden_bg_tabnormal);
			}
			tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.wooden_bg_tabselected);

		}
		catch(Exception exception)
		{
			Log.d("Crossworder","HistoryActivity.onTabChanged",exception);
		}
	
		
	}
}
