package com.melnolia.crossword.gui;

import com.melnolia.crossword.twitter.TwitterClient;

final class TweetPostThread extends Thread
{

	TweetPostThread(final FinishGameActivity target)
	{
		this._activity = target;
	}

	@Override
	public final void run()
	{
		try
		{
			// The network call runs off the UI thread. The UI task is posted only if sendTweet did
			// not throw.
			TwitterClient.sendTweet(_activity.prefs, _activity.shareMessage());
			_activity.uiHandler.post(_activity.postScoreTask);
		}
		catch (final Exception ignored)
		{
			ignored.printStackTrace();
		}
	}

	private final FinishGameActivity _activity;
}
