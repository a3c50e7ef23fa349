/*
 * This splash screen goes fullscreen and loads settings. Depending on roaming and the download
 * settings, it starts UpdateWordsTask. It then starts an analytics task, refreshes saved-game
 * state and starts SplashDelayThread. Back presses are ignored while it shows.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.melnolia.crossword.R;
import com.melnolia.crossword.analytics.AnalyticsTask;
import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.data.SavedGameFiles;

public class SplashScreenActivity extends Activity
{

	/**
	 * The delay is in milliseconds, so 5000 is five seconds.
	 */
	protected int splashDelay = 5000;

	@Override
	public void onBackPressed()
	{
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

			try
			{
				AppSettings.loadSettings(this);
			}
			catch (final Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "SplashScreenActivity.onCreate", ex);
			// If the window setup throws, the screen returns before any layout is set.
			return;
		}

		boolean isRoaming = false;

		try
		{
			final TelephonyManager telMan = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
			// If the telephony service is missing or throws, isRoaming stays false and the device
			// is treated as not roaming.
			isRoaming = telMan.isNetworkRoaming();
		}
		catch (final Exception ignored)
		{
		}

		try
		{
			setContentView(R.layout.splash_wooden);

			try
			{
				// Without roaming, only autoDownload is needed to fetch words; while roaming,
				// downloadOnRoaming and autoDownload must both be on.
				if (!isRoaming)
				{
					if (AppSettings.autoDownload)
					{
						new UpdateWordsTask(this, this).execute(new Void[] { null });
					}
				}
				else
				{
					if (AppSettings.downloadOnRoaming)
					{
						if (AppSettings.autoDownload)
						{
							new UpdateWordsTask(this, this).execute(new Void[] { null });
						}
					}
				}
			}
			catch (final Exception ignored)
			{
			}

			final String[] shareParams =
			{ "SplashScreenActivity" };
			new AnalyticsTask(this).execute(shareParams);

			SavedGameFiles.refreshExists();

			splashThread = new SplashDelayThread(this);
			splashThread.start();
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "SplashScreenActivity.onCreate", ex);
		}
	}

	Thread splashThread;
}
