/*
 * This preferences screen shows the grid size and clue font as summaries, refreshed on resume and
 * on every preference change by reloading AppSettings. If the intent extra Crossword_Activity
 * equals that same text, ignoring case, the theme and grid size entries are disabled; otherwise
 * they are enabled. A child result of 79 is passed up as this screen's own result before it
 * finishes. Creating the screen also starts an analytics task.
 */
package com.melnolia.crossword.gui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.util.Log;

import com.melnolia.crossword.R;
import com.melnolia.crossword.analytics.AnalyticsTask;
import com.melnolia.crossword.data.AppSettings;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{

	private void updateSummaries()
	{
		// Settings are reloaded first so the summaries match what was just saved; gridSize 15, for
		// example, gives "15 x 15".
		AppSettings.loadSettings(SettingsActivity.this);
		String newSummary = "";
		switch (AppSettings.gridSize)
		{
		case 12:
			newSummary = "12 x 12";
			break;
		case 15:
			newSummary = "15 x 15";
			break;
		case 20:
			newSummary = "20 x 20";
		}

		gridSizePreference.setSummary(newSummary);

		// Font codes 1, 2 and 3 map to Small, Medium and Large.
		switch (AppSettings.clueFontSize)
		{
		case 1:
			newSummary = "Small";
			break;
		case 2:
			newSummary = "Medium";
			break;
		case 3:
			newSummary = "Large";
			break;
		}
		fontPreference.setSummary(newSummary);
	}

	/** {@inheritDoc} */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A 79 from any child request is forwarded, so the screen that opened this one also
		// receives 79.
		if (resultCode == 79)
		{
			SettingsActivity.this.setResult(79);
			this.finish();
		}
	}

	@Override
	public void onBackPressed()
	{
		try
		{
			// Settings are re-read before leaving; a failure is logged, and the back navigation
			// still happens.
			AppSettings.loadSettings(SettingsActivity.this);
			Log.i("Crossworder", "Settings Read");
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "SettingsActivity.onBackPressed", ex);
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setTitle("Settings");

		// Every saved change then calls onSharedPreferenceChanged, which rebuilds both summaries.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		try
		{
			// The preferences are looked up by key strings from resources, which must match the
			// keys in the preferences XML.
			gridSizePreference = (ListPreference) findPreference(getResources().getString(R.string.prGridSize));
			themePreference = (ListPreference) findPreference(getResources().getString(R.string.prThemes));
			fontPreference = (ListPreference) findPreference(getResources().getString(R.string.prFontSelection));

			String className;
			try
			{
				// With no extras at all, getExtras() returns null, and the catch turns that into
				// an empty name, which enables both entries.
				className = getIntent().getExtras().getString("Crossword_Activity");
			}
			catch (final Exception ex)
			{
				Log.d("Crossworder", ex.toString());
				className = "";
			}

			if (className.equalsIgnoreCase("Crossword_Activity"))
			{
				themePreference.setEnabled(false);
				gridSizePreference.setEnabled(false);
			}
			else
			{
				themePreference.setEnabled(true);
				gridSizePreference.setEnabled(true);
			}

			final String[] shareParams =
			{ "SettingsActivity" };
			// Reports this screen's name to the analytics task.
			new AnalyticsTask(this).execute(shareParams);

		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "SettingsActivity.onCreate", ex);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		updateSummaries();
	}

	public void onSharedPreferenceChanged(final SharedPreferences sharedpreferences, final String s)
	{
		updateSummaries();
	}

	public void onWindowFocusChanged(final boolean flag)
	{
		super.onWindowFocusChanged(flag);
	}

	ListPreference gridSizePreference;
	ListPreference themePreference;
	ListPreference fontPreference;
}
