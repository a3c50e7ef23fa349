package com.melnolia.crossword.gui;

import android.os.AsyncTask;

import com.melnolia.crossword.adapter.LeaderboardAdapter;
import com.melnolia.crossword.webservice.GetTopPlayersResponse;
import com.melnolia.crossword.webservice.PlayerService;
import com.melnolia.crossword.webservice.ServiceHolder;

final class LeaderBoardLoadTask extends AsyncTask<Object, Void, Object> {
	final LeaderBoardActivity leaderBoardActivity;

	LeaderBoardLoadTask(LeaderBoardActivity activity) {
		this.leaderBoardActivity = activity;
	}

	/**
	 * leaderBoardData is only replaced when a response comes back, so a failed fetch keeps the earlier
	 * list.
	 */
	protected final Object doInBackground(Object[] params) {
		PlayerService playerService = new PlayerService();
		new ServiceHolder();
		GetTopPlayersResponse playerResponse = playerService.getTopPlayers();
		if (playerResponse != null)
			this.leaderBoardActivity.leaderBoardData = playerResponse.players;
		return null;
	}

	/**
	 * Runs after doInBackground, so the leaderBoardData set there is visible here.
	 */
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (this.leaderBoardActivity.leaderBoardData != null)
			this.leaderBoardActivity.leaderBoardGrid.setAdapter(new LeaderboardAdapter(this.leaderBoardActivity, this.leaderBoardActivity.leaderBoardData));
		// Must use the same dialog id as showDialog in onPreExecute.
		this.leaderBoardActivity.dismissDialog(1);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		this.leaderBoardActivity.showDialog(1);
	}
}
