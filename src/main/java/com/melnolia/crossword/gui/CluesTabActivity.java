/*
 * Lists the puzzle's clues under two tabs, ACROSS and DOWN. onCreate takes the placed words from
 * the shared PuzzleSession and splits them by direction with separateWordList. It binds the across
 * list at once, while the down list keeps an empty adapter until onTabChanged sees DOWN selected.
 * Tab backgrounds are reset to the normal drawable and the current tab is marked as selected, both
 * at creation and on every tab change. Orientation starts locked to portrait and then follows the
 * hardware keyboard state.
 */
package com.melnolia.crossword.gui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TabHost;

import com.melnolia.crossword.R;
import com.melnolia.crossword.Clue;
import com.melnolia.crossword.adapter.ClueAdapter;
import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.analytics.AnalyticsTask;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CluesTabActivity extends TabActivity implements TabHost.OnTabChangeListener { 
	private TabHost tabHost;
	ListView acrossList;
	ListView downList;
	private ArrayList wordList = null;
	private ArrayList acrossWords = null;
	private ArrayList downWords = null;
	// Static, so every instance of this activity shares the session object fetched in onCreate.
	private static PuzzleSession puzzleStore;



	// acrossWords is rebuilt on each call, but downWords is only appended to, so it must already
	// exist; onCreate creates it just before the call. If wordList is null, the exception is
	// logged and both lists stay empty.
	private void separateWordList()
	{
		Iterator iter;
		try
		{
			acrossWords = new ArrayList();
			iter = wordList.iterator();
			while(iter.hasNext())
			{
				Clue word = (Clue) iter.next();
				// Any direction value other than 1 is counted as a down clue.
				if (word.direction == 1) //ACROSS
				{
					acrossWords.add(word);
				}
				else
				{
					downWords.add(word);
				}
			}
		}
		catch(Exception e)
		{
			Log.d("Crossworder","CluesTabActivity.SeparteWordList",e);
		}
	}
	@Override
	public void onBackPressed() {
		try
		{
			this.finish();
			super.onBackPressed();
		}
		catch(Exception e)
		{
			Log.d("Crossworder","CluesTabActivity.onBackPressed",e);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Keyboard out gives landscape and keyboard hidden gives portrait; an undefined
		// state leaves the orientation as it is.
		if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES)
		{
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        try
        {

            if(!AppSettings.enableNotification)
            {
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            
            // Portrait is forced at start; onConfigurationChanged may switch to landscape later
            // when a hardware keyboard is opened.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            
            this.setContentView(R.layout.cluestab_wooden);
            new AnalyticsTask(this).execute("CluesTabActivity");
            tabHost = getTabHost();
            tabHost.setOnTabChangedListener(this);

            acrossList = (ListView)findViewById(R.id.listClueAcross);
            acrossList.setCacheColorHint(Color.TRANSPARENT);
            acrossList.setBackgroundColor(Color.TRANSPARENT);

            downList = (ListView)findViewById(R.id.listClueDown);
            downList.setCacheColorHint(Color.TRANSPARENT);
            downList.setBackgroundColor(Color.TRANSPARENT);
            
            
            acrossWords = new ArrayList();
            downWords = new ArrayList();

            // wordList refers to the session's placedWords list, and clues are read from it only
            // here, at creation.
            puzzleStore = PuzzleSession.getInstance(this);
            wordList = puzzleStore.placedWords;
            separateWordList();
            acrossList.setAdapter(new ClueAdapter(this, acrossWords));
            // the down list is filled when its tab is first selected
            downList.setAdapter(new ClueAdapter(this, new ArrayList()));

            // These tags are the tabId strings that onTabChanged compares against.
            tabHost.addTab(tabHost.newTabSpec("ACROSS").setIndicator("ACROSS").setContent(new AcrossTabContentFactory(this)));
            tabHost.addTab(tabHost.newTabSpec("DOWN").setIndicator("DOWN").setContent(new DownTabContentFactory(this)));


            // Each list gets its own listener, so a click is handled by the listener for its
            // direction.
            acrossList.setOnItemClickListener(new AcrossItemClickListener(this));
            downList.setOnItemClickListener(new DownItemClickListener(this));



            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                    tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.wooden_bg_tabnormal); // unselected
            } 
            // After the tabs are added, the current tab is the first one added, so ACROSS starts
            // highlighted.
            tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.wooden_bg_tabselected); // selected


        }
        catch(Exception ex)
        {
            Log.d("Crossworder", "CluesTabActivity.onCreate",ex);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.clue, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Finishing closes the clue list and returns to the activity beneath it, presumably
	        // the board.
	        case R.id.Board:
	        	this.finish();
	            return true;
	        case R.id.Settings:
	            Intent settings = new Intent(this, SettingsActivity.class);
	            this.startActivity(settings);
	            // falls through to the default handling
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}

	@Override
	public void onTabChanged(String tabId) {
		try
		{
			// Every tab is reset to the normal drawable first, so exactly one tab shows the
			// selected drawable afterwards.
			for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
					 tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.wooden_bg_tabnormal); // unselected
	        } 
			tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.wooden_bg_tabselected); // selected

			// The test comes down to tabId equal to "DOWN": selecting "ACROSS" fails the second
			// check and does nothing, while selecting "DOWN" passes both. Each time DOWN is
			// selected, a fresh adapter is built over the same downWords list.
			if (!tabId.equals("ACROSS") && tabId.equals("DOWN")) {
				downList.setAdapter(new ClueAdapter(this, downWords));
			}
		}
		catch(Exception e)
		{
			Log.d("Crossworder","CluesTabActivity.onTabChanged",e);
		}
	}
}
