/*
 * Fetches words from the word service starting at the session's last word id and saves each one
 * into the PuzzleSession, running in the background. Only the Context is read by the work.
 */
package com.melnolia.crossword.gui;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.webservice.Word;
import com.melnolia.crossword.webservice.WordRequest;
import com.melnolia.crossword.webservice.WordService;
import com.melnolia.crossword.webservice.WordsList;

public final class UpdateWordsTask extends AsyncTask<Object, Void, Void> {
	final SplashScreenActivity splashActivity;

	Context context;

	public UpdateWordsTask(SplashScreenActivity activity, Context context) {
		this.splashActivity = activity;
		this.context = context;
	}

	private Void updateWords() {
		Context context = this.context;

		try {
			PuzzleSession session = PuzzleSession.getInstance(context);
			int lastWordId = session.getLastWordId();
			// A last word id of 0 skips the download, so nothing is fetched until the session
			// holds a nonzero id.
			if (lastWordId != 0) {
				WordRequest req = new WordRequest();
				req.wordId = lastWordId;
				WordService wordService = new WordService();
				WordsList wordsList = wordService.downloadWords(req).words;
				// Words are saved one by one in list order. An exception midway, from the service
				// or a save, stops the loop, keeps the words already saved and is only logged.
				for (int i = 0; i < wordsList.size(); i++) {
					session.saveWord((Word) wordsList.get(i));
				}
			}
		} catch (Exception e) {
			Log.d("Crossworder", "UpdateWords", e);
		}
		return null;
	}

	protected final Void doInBackground(Object[] params) {
		return updateWords();
	}
}
