/*
 * Starts a new puzzle off the UI thread. doInBackground parses a puzzle number and two option
 * strings, starts the game in the home activity's session and launches an UpdateWordsTask.
 * onPostExecute then dismisses the progress dialog and opens the crossword screen with request
 * code 101.
 */
package com.melnolia.crossword.gui;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;


final class StartPuzzleTask extends AsyncTask<String, Void, Void> {
	final HomeActivity_Wooden homeActivity;

	StartPuzzleTask(HomeActivity_Wooden wooden) {
		this.homeActivity = wooden;
	}

	private Void loadPuzzle(String[] strings) {
		try {
			// params must hold at least three strings. A non-numeric first entry or a short array
			// is logged, and the crossword screen still opens afterwards.
			int puzzleNumber = Integer.parseInt(strings[0]);
			String firstOption = String.valueOf(strings[1]);
			String secondOption = String.valueOf(strings[2]);
			this.homeActivity.session.startNewGame(puzzleNumber, firstOption, secondOption);
			// UpdateWordsTask gets a null splash activity and uses the home activity as its
			// Context.
			new UpdateWordsTask(null, this.homeActivity).execute(new String[] { firstOption, secondOption });
		} catch (Exception e) {
			Log.d("Crossworder", "HomeActivity_Wooden.doInBackground", e);
		}
		return null;
	}

	protected final Void doInBackground(String[] params) {
		return loadPuzzle(params);
	}

	protected final void onPostExecute(Void result) {
		try {
			this.homeActivity.progressDialog.dismiss();
			Intent puzzleIntent = new Intent(this.homeActivity, CrosswordActivity_wooden.class);
			this.homeActivity.startActivityForResult(puzzleIntent, 101);
		} catch (Exception e) {
			Log.d("Crossworder", "HomeActivity_Wooden.onPostExecute", e);
		}

		super.onPostExecute(result);
	}
}
