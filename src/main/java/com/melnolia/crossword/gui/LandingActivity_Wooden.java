/*
 * This is a landing screen that opens the play, settings and history screens and shares a
 * promotional message to Facebook or Twitter. Button clicks go through onClick, and screens
 * started for a result report back through onActivityResult. Request 78 with result 79 finishes
 * this screen, and request settingsRequestCode with RESULT_OK starts the Twitter thread. Every
 * other request is handed to the Facebook sessions. Facebook posts run on a PostMessageThread,
 * started either at once when already logged in or through onFacebookComplete. onCreate sets up
 * the button fields and socialHelper, which click and result handling rely on.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import com.melnolia.crossword.R;
import com.melnolia.crossword.data.AppSettings;
import com.melnolia.crossword.facebook.FacebookSessions;
import com.melnolia.crossword.facebook.MessagePoster;
import com.melnolia.crossword.twitter.PrepareRequestTokenActivity;
import com.melnolia.crossword.twitter.TwitterClient;

import java.util.Date;

public class LandingActivity_Wooden extends Activity implements View.OnClickListener, View.OnTouchListener
{
	/**
	 * Both ids are constant expressions, which is what lets onOptionsItemSelected use them as case
	 * labels.
	 */
	public final int settingsMenuId = Menu.FIRST + 8;
	public final int exitMenuId = Menu.FIRST + 9;

	SharedPreferences preferences;
	Button playNowButton, settingsButton, highScoreButton;
	ImageButton facebookButton, twitterButton;
	/**
	 * Built at the end of onCreate; Facebook login checks, login, posting marks and result
	 * handling all go through it.
	 */
	MessagePoster socialHelper;
	/**
	 * Settings, history and the Twitter login screen all use this code; only the login screen's
	 * RESULT_OK starts the tweet thread.
	 */
	private int settingsRequestCode = 200;

	/**
	 * Both handlers attach to the looper of the thread that constructs the activity, so anything
	 * posted to them runs there.
	 */
	final Handler uiHandler = new Handler();
	final Handler delayHandler = new Handler();
	final Runnable postDelayRunnable = new FacebookUpdatedToast(this);
	final Runnable finishRunnable = new TweetSentToast(this);

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		try
		{
			// Request 78 is used only for the play screen, and result 79 is what its exit
			// confirmation sets, so quitting the game also closes this screen.
			if (requestCode == 78)
			{
				if (resultCode == 79)
				{
					this.finish();
				}
			}
			else if (requestCode == settingsRequestCode)
			{
				if (resultCode == RESULT_OK)
				{
					// Any RESULT_OK under this shared code starts the Twitter thread, whichever of
					// the three screens returned it.
					startPostThread();
				}
			}
			else
			{
				// Any other request code is handed to the Facebook sessions, with exceptions
				// caught and logged below.
				socialHelper.getSessions().handleResult(requestCode, resultCode, data);
			}
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "LandingActivity_Wooden.onActivityResult", ex);
		}
	}

	@Override
	public void onBackPressed()
	{
		showExitDialog();
	}

	public void onClick(final View v)
	{
		try
		{
			// Branches compare view identity against the fields set in onCreate; a click on any
			// other view does nothing.
			if (v == playNowButton)
			{
				final Intent i = new Intent(this, HomeActivity_Wooden.class);
				this.startActivityForResult(i, 78);
			}
			else if (v == settingsButton)
			{
				final Intent i = new Intent(this, SettingsActivity.class);
				this.startActivityForResult(i, settingsRequestCode);
			}
			else if (v == highScoreButton)
			{
				final Intent i = new Intent(this, HistoryActivity.class);
				// Shares settingsRequestCode; like settings, history returns no RESULT_OK, so
				// coming back from it starts no tweet.
				this.startActivityForResult(i, settingsRequestCode);
			}

			else if (v == facebookButton)
			{
				try
				{
					if (socialHelper.getSessions().isLoggedIn())
					{
						startShareThread();
						// markPosted runs as soon as the thread is started, not after the post has
						// finished.
						socialHelper.markPosted();
					}
					else
					{
						// The callback is registered before login() starts, so a completed login
						// has a listener to continue with.
						FacebookSessions.setCallback(new LandingCompletionListener(this));
						socialHelper.login();
					}
				}
				catch (final Exception ex)
				{
					Log.d("Crossworder", "LandingActivity_Wooden.postMessage", ex);
				}
			}
			else if (v == twitterButton)
			{
				// When not logged in, the login screen gets the message. A completed login returns
				// RESULT_OK under request 200, which starts the post thread.
				if (TwitterClient.isLoggedIn(preferences))
				{
					startPostThread();
				}
				else
				{
					final Intent i = new Intent(getApplicationContext(), PrepareRequestTokenActivity.class);
					// The share message is built now, so its timestamp is the time of the click,
					// not of the later tweet.
					i.putExtra("tweet_msg", getShareMessage());
					this.startActivityForResult(i, settingsRequestCode);
				}
			}
		}
		catch (final Exception ignored)
		{
			Log.d("Crossworder", "LandingActivity_Wooden.onClick", ignored);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		try
		{
			// requestFeature must come before setContentView, so the fullscreen, title-less setup
			// is done first and only when notifications are disabled.
			if (!AppSettings.enableNotification)
			{
				getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}

			this.setContentView(R.layout.homepage_wooden);

			preferences = PreferenceManager.getDefaultSharedPreferences(this);

			playNowButton = (Button) findViewById(R.id.btnPlayNow);
			settingsButton = (Button) findViewById(R.id.btnSettings);
			highScoreButton = (Button) findViewById(R.id.btnHighScore);
			facebookButton = (ImageButton) findViewById(R.id.btnFacebook);
			twitterButton = (ImageButton) findViewById(R.id.btnTwitter);

			playNowButton.setOnClickListener(this);
			settingsButton.setOnClickListener(this);
			highScoreButton.setOnClickListener(this);
			// Only the three text buttons get the touch listener that swaps in the pressed
			// artwork.
			playNowButton.setOnTouchListener(this);
			settingsButton.setOnTouchListener(this);
			highScoreButton.setOnTouchListener(this);
			facebookButton.setOnClickListener(this);
			twitterButton.setOnClickListener(this);

			// Requests the publish_stream permission for the Facebook session used by the share
			// button.
			socialHelper = new MessagePoster("YOUR_FACEBOOK_APP_ID", this, getApplicationContext(), new String[] { "publish_stream" });
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "LandingActivity_Wooden.onCreate", ex);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu)
	{
		// Both items use order 1, so they keep the order in which they were added.
		menu.add(Menu.NONE, settingsMenuId, 1, R.string.Settings).setIcon(R.drawable.menu_icon_settings);
		menu.add(Menu.NONE, exitMenuId, 1, R.string.Exit).setIcon(R.drawable.menu_icon_exit);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item)
	{
		// This stays true only for the settings item; every other path takes the superclass's
		// answer.
		boolean result = true;
		switch (item.getItemId())
		{
		case settingsMenuId:
			final Intent i = new Intent(this, SettingsActivity.class);
			this.startActivityForResult(i, settingsRequestCode);
			break;
		case exitMenuId:
			showExitDialog();
			// falls through to the default handling
		default:
			// After the exit dialog is shown, the exit item also reaches here, and the
			// superclass's result is returned for it.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onResume()
	{
		try
		{
			// Settings are re-read on each resume so values changed elsewhere apply on return; a
			// failure is only logged, and super.onResume still runs.
			AppSettings.loadSettings(this);
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "LandingActivity_Wooden.onResume", ex);
		}
		super.onResume();
	}

	/**
	 * Swaps each text button to its _ro background on press and back on release; returning false
	 * leaves the event unconsumed, so onClick still fires.
	 */
	public boolean onTouch(final View view, final MotionEvent event)
	{
		if (view == playNowButton)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				playNowButton.setBackgroundResource(R.drawable.wooden_btn_playnow_ro);
				break;
			case MotionEvent.ACTION_UP:
				playNowButton.setBackgroundResource(R.drawable.wooden_btn_playnow);
				break;
			}
		}
		else if (view == highScoreButton)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				highScoreButton.setBackgroundResource(R.drawable.wooden_btn_highscores_ro);
				break;
			case MotionEvent.ACTION_UP:
				highScoreButton.setBackgroundResource(R.drawable.wooden_btn_highscores);
				break;
			}
		}
		else if (view == settingsButton)
		{
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				settingsButton.setBackgroundResource(R.drawable.wooden_btn_settings_ro);
				break;
			case MotionEvent.ACTION_UP:
				settingsButton.setBackgroundResource(R.drawable.wooden_btn_settings);
				break;
			}
		}
		return false;
	}

	/**
	 * Builds a Yes/No quit confirmation and leaves what each answer does to the two listeners;
	 * back presses also come here.
	 */
	private void showExitDialog()
	{
		try
		{
			final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Are you sure you want to quit?");
			builder.setPositiveButton("Yes", new LandingExitConfirmListener(this));
			builder.setNegativeButton("No", new LandingExitCancelListener(this));
			builder.show();
		}
		catch (final Exception ex)
		{
			Log.d("Crossworder", "CrosswordActivity.ShowExitAlertBox", ex);
		}
	}

	/**
	 * Does the same as the logged-in branch of the Facebook click, starting the post thread and
	 * marking the post.
	 */
	final void onFacebookComplete()
	{
		startShareThread();
		socialHelper.markPosted();
	}

	final void startShareThread()
	{
		new PostMessageThread(this).start();
	}

	/**
	 * Appends the current time in the device's locale format, so messages made at different times
	 * differ.
	 */
	static String getFacebookMessage()
	{
		return "Play Crossworder on Android.\n Download now for free and join the fun and start decoding! at " + (new Date()).toLocaleString();
	}

	static String getShareMessage()
	{
		return "Share a link with your followers\nCrossworder on Android " + (new Date()).toLocaleString();
	}

	/**
	 * Reached from a Twitter click when already logged in and from any RESULT_OK returned under
	 * settingsRequestCode.
	 */
	private void startPostThread()
	{
		new TwitterUpdateThread(this).start();
	}
}
