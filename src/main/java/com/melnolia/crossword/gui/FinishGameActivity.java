/*
 * Shows the result of a finished puzzle: the score, time and revealed-letter count come from the
 * launching intent, and the level and mode come from the shared puzzle session. A high-score badge
 * is decided against the stored game history. The OK and retry buttons first require a non-blank
 * name, then hand the saving to background tasks; saveScore stores the name, appends a history
 * record and can submit the score to the leaderboard service. The share button opens a context
 * menu. Its Facebook and Twitter entries either post at once on a new thread or first run a login
 * flow, whose result comes back through a Facebook session callback or onActivityResult.
 */
package com.melnolia.crossword.gui;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.data.HistoryRecord;
import com.melnolia.crossword.data.HistoryStorage;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.data.SavedGameFiles;
import com.melnolia.crossword.facebook.FacebookSessions;
import com.melnolia.crossword.facebook.MessagePoster;
import com.melnolia.crossword.twitter.PrepareRequestTokenActivity;
import com.melnolia.crossword.twitter.TwitterClient;
import com.melnolia.crossword.webservice.InsertPlayerRequest;
import com.melnolia.crossword.webservice.PlayerDetails;
import com.melnolia.crossword.webservice.PlayerService;

import java.util.ArrayList;
import java.util.Date;

public class FinishGameActivity extends Activity implements
		View.OnClickListener {
	/**
	 * History store singleton: its histories list drives the high-score badge, and saveScore
	 * appends to it.
	 */
	HistoryStorage scoreManager;

	/**
	 * Puzzle session singleton; supplies the mode, level and blankCount of the game just finished.
	 */
	PuzzleSession gameSession;

	TextView scoreText, timeText, levelText;

	Button okButton, retryButton, shareButton;

	/**
	 * Read from the "finalscore" extra and truncated to int; a value of 0 means no history record
	 * is written and no badge is shown.
	 */
	int finalScore;

	EditText nameField;

	SharedPreferences prefs;

	int totalTime;

	/**
	 * Set to this in onCreate; onClick casts it back to open the share context menu.
	 */
	private Context hostActivity;

	/**
	 * Created as the last step of onCreate, so it stays null if an earlier step there throws; its
	 * callers wrap their use in try blocks that log the exception.
	 */
	MessagePoster facebook;
	/**
	 * Request code of the Twitter authorization screen; its RESULT_OK starts the tweet.
	 */
	private int twitterRequestCode = 200;
	/**
	 * Both handlers are created along with the activity, so they post to the thread that
	 * constructs it.
	 */
	final Handler uiHandler = new Handler();
	ImageView highScoreImage;

	int revealedLetters = 0;

	final Handler handler = new Handler();

	/**
	 * "Custom" for custom-mode games, otherwise the session's level; stored in history records and
	 * shown on screen.
	 */
	String levelName = "";
	CheckBox saveScoreBox = null;

	String savedName = "";

	ProgressDialog progressDialog;

	final Runnable postScoreTask = new FinishGameTweetSentToast(this);

	final Runnable shareTask = new FinishGameFacebookUpdatedToast(this);

	/**
	 * Passed as the "tweet_msg" extra to the Twitter authorization screen; it embeds finalScore as
	 * it stands at call time.
	 */
	final String shareMessage() {
		return "Share your score on twitter. \n I just scored " + finalScore
				+ "points on Crossworder. Beat my score ";
	}

	/**
	 * Upper-cases the first character and lower-cases every other one, e.g. "aNNa" gives "Anna";
	 * an empty string returns "". Used for the name in both the history record and the leaderboard
	 * entry.
	 */
	static String capitalize(String s) {
		String str = "";
		for (int i = 0; i < s.length(); i++) {
			String ch = s.substring(i, i + 1);
			if (i == 0) {
				str += ch.toUpperCase();
			} else {
				str += ch.toLowerCase();
			}
		}
		return str;
	}

	/**
	 * Stores the player name, adds the finished game to the history and,
	 * if requested, submits the score to the leaderboard.
	 */
	final void saveScore() {
		String playerName = nameField.getText().toString();

		// The name is remembered even when the score is zero, so the next result screen can
		// prefill it.
		saveName(playerName);

		if (finalScore != 0) {
			HistoryRecord record = new HistoryRecord();
			record.name = capitalize(playerName);
			record.level = levelName;
			record.date = new Date();
			record.score = finalScore;
			record.time = totalTime;
			record.mode = gameSession.mode;
			// blankCount is cast to int for the record's letter total.
			record.totalLetters = (int) gameSession.blankCount;
			record.revealedLetters = revealedLetters;
			scoreManager.addRecord(record);
		}

		// The account is the first Google account on the device; without one the score is not sent.
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		// Submission needs both the checkbox ticked and at least one Google account, because
		// accounts[0] supplies the player id.
		if (saveScoreBox.isChecked() && accounts.length > 0) {
			PlayerService client = new PlayerService();
			InsertPlayerRequest request = new InsertPlayerRequest();
			PlayerDetails entry = new PlayerDetails();
			// The country code comes from the device locale.
			entry.country = getResources().getConfiguration().locale
					.getCountry();
			entry.googleId = accounts[0].name.toString();
			entry.playerName = capitalize(playerName);
			entry.score = finalScore;
			request.player = entry;
			client.insertPlayerDetails(request);
		}
	}

	/**
	 * Starts the tweet thread; used when Twitter is already logged in and after the authorization
	 * screen returns RESULT_OK.
	 */
	private void startShareTask() {

		final Thread thread = new TweetPostThread(this);

		thread.start();
	}

	/**
	 * Writes the name under key "name" in the private "name_pref" file that loadName reads; commit
	 * writes synchronously, and any exception is printed and swallowed.
	 */
	final boolean saveName(String aString) {
		try {
			SharedPreferences preferences = getSharedPreferences("name_pref",
					MODE_PRIVATE);

			SharedPreferences.Editor sharedPrefsEditor = preferences.edit();

			sharedPrefsEditor.putString("name", aString);

			sharedPrefsEditor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Seeds the maximum with the first record and scans the rest, e.g. scores 40, 90, 70 give 90.
	 * On an empty history, get(0) throws; the exception is logged and 0 is returned.
	 */
	private int highestScore() {
		int highestScore = 0;

		try {
			ArrayList records = scoreManager.histories;

			highestScore = ((HistoryRecord) records.get(0)).score;

			for (int i = 1; i < records.size(); i++) {

				highestScore = (((HistoryRecord) records.get(i)).score > highestScore) ? ((HistoryRecord) records
						.get(i)).score
						: highestScore;
			}

			return highestScore;
		} catch (Exception exception) {
			Log.d("Crossworder", "FinishGameActivity.postMessage", exception);
		}
		return highestScore;
	}

	/**
	 * Returns the shortest time among the games holding the highest score, or Integer.MAX_VALUE
	 * when the history is empty. onCreate calls it only after checking that the history is not
	 * empty.
	 */
	private int fastestTime() {
		int fastestTime = 0;
		try {
			ArrayList records = scoreManager.histories;
			int highestScore = highestScore();

			fastestTime = Integer.MAX_VALUE;

			for (int i = 0; i < records.size(); i++) {

				// Only records whose score equals the highest are considered. For example, (90,
				// 120s), (90, 95s) and (70, 60s) give 95, because the 60s game has a lower score.
				fastestTime = (((HistoryRecord) records.get(i)).score == highestScore
						&& ((HistoryRecord) records.get(i)).time < fastestTime) ? ((HistoryRecord) records
						.get(i)).time
						: fastestTime;
			}

			return fastestTime;
		} catch (Exception exception) {
			Log.d("Crossworder", "FinishGameActivity.postMessage", exception);
		}
		return fastestTime;
	}

	/**
	 * onContextItemSelected calls this directly when the Facebook session is already logged in.
	 */
	final void startFacebookShare() {

		final Thread thread = new FacebookPostThread(this);

		thread.start();
	}

	/**
	 * Returns "" when no name has been stored or reading fails; onCreate fills the field only when
	 * the result is non-empty.
	 */
	private String loadName() {

		String name = "";
		try {
			SharedPreferences preferences = getSharedPreferences("name_pref",
					MODE_PRIVATE);
			String stringName = preferences.getString("name", "");
			name = stringName;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return name;

	}

	/**
	 * Post text for Facebook, embedding the current finalScore.
	 */
	final String facebookMessage() {
		return "I just scored  "
				+ finalScore
				+ " points on Crossworder. \n Try to beat my score.Crossworder is the Android app for all you crossword lovers. Download for free now and start decoding!";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		try {
			// Every result goes to the Facebook session first so its login flow can finish; an
			// exception there is logged and does not block the Twitter check below.
			facebook.getSessions().handleResult(requestCode, resultCode, data);
		} catch (Exception e) {
			Log.e("Crossworder", "FinishGameActivity.onActivityResult", e);
		}
		// Matches the request code used when onContextItemSelected starts the Twitter
		// authorization screen.
		if (requestCode == twitterRequestCode && resultCode == RESULT_OK) {
			try {
				this.startShareTask();
			} catch (Exception e) {
				Log.e("Crossworder", "FinishGameActivity.onActivityResult", e);
			}
		}
	}

	/**
	 * Left empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {

	}

	public void onClick(View aView) {
		try {
			// Buttons are told apart by object identity against the fields set in onCreate.
			if (aView == okButton) {

				String playerName = nameField.getText().toString();

				// Only spaces are stripped, so a name made of spaces counts as blank; the field
				// shows an error and nothing is saved.
				if (playerName.replace(" ", "").equals("")) {

					nameField.setError("name");

				} else {

					// Disabled before the task starts, so a second tap cannot start another save.
					okButton.setEnabled(false);

					final SaveProgressTask saveProgressTask = new SaveProgressTask(this);

					saveProgressTask.execute(new Void[] { null });

				}

			} else if (aView == retryButton) {

				String playerName = nameField.getText().toString();

				if (playerName.replace(" ", "").equals("")) {
					nameField.setError("name");

				} else {

					retryButton.setEnabled(false);

					// Result code 55 is set before the task runs, so the caller receives it
					// whenever this activity finishes.
					setResult(55);

					final SaveAndOpenTask saveNewTask = new SaveAndOpenTask(this);

					saveNewTask.execute(new Void[] {});

					try {
						// A non-cancelable, indeterminate dialog is shown after the task has been
						// started.
						progressDialog = new ProgressDialog(
								FinishGameActivity.this);
						progressDialog.setCancelable(false);
						progressDialog.setMessage("Generating Crossword");

						progressDialog.setIndeterminate(true);

						progressDialog.show();

					} catch (Exception e) {
						Log.d("Crossworder",
								"HomeActivity.ShowPopup", e);
					}

				}

			} else if (aView == shareButton) {

				// The button is disabled only while the context menu is being opened.
				shareButton.setEnabled(false);
				((FinishGameActivity) hostActivity)
						.openContextMenu(shareButton);
				shareButton.setEnabled(true);

			}
		} catch (Exception exception) {
			Log.d("Crossworder", "FinishGameActivity.onClick",
					exception);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Items are matched by the titles added in onCreateContextMenu, because both items share
		// the same item id.
		if (item.getTitle() == "Facebook") {
			try {

				if (facebook.getSessions().isLoggedIn() == true)
					this.startFacebookShare();
				else {
					// The callback is registered on FacebookSessions before login starts, so the
					// login outcome has somewhere to go.
					FacebookSessions
							.setCallback(new FinishGameCallback(this));
					facebook.login();
				}
			} catch (Exception exception) {
				Log.d("Crossworder", "FinishGameActivity.postMessage",
						exception);
			}
		} else if (item.getTitle() == "Twitter") {
			// Twitter login state is read from the default shared preferences.
			if (TwitterClient.isLoggedIn(prefs)) {
				startShareTask();
			} else {
				Intent intent = new Intent(getApplicationContext(),
						PrepareRequestTokenActivity.class);
				intent.putExtra("tweet_msg", shareMessage());
				// The authorization result returns through onActivityResult with
				// twitterRequestCode.
				this.startActivityForResult(intent, twitterRequestCode);
			}
		} else {
			// Any other item is left unhandled, and false passes it on.
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		hostActivity = this;

		prefs = PreferenceManager.getDefaultSharedPreferences(this);

		try {
			scoreManager = HistoryStorage.getInstance(this);

			gameSession = PuzzleSession.getInstance(this);

			// Custom-mode games show "Custom" instead of a level name.
			if (gameSession.mode.equals("Custom")) {

				levelName = "Custom";

			} else {

				levelName = gameSession.level;

			}

			setContentView(R.layout.score_wooden);

			// Runs before the extras and views are read, so a later exception in this block does
			// not stop it.
			SavedGameFiles.deleteSavedGame();

			Intent intent = getIntent();

			// The extras are read as doubles and truncated; a missing extra gives 0.
			totalTime = (int) intent.getDoubleExtra("totaltime", 0);
			finalScore = (int) intent.getDoubleExtra("finalscore", 0);

			revealedLetters = (int) (intent.getDoubleExtra("revealedLetters",
					0));

			okButton = (Button) findViewById(R.id.okBut);

			retryButton = (Button) findViewById(R.id.retryBut);
			shareButton = (Button) findViewById(R.id.shareBut);

			highScoreImage = (ImageView) findViewById(R.id.highScoreImage);
			registerForContextMenu(shareButton);

			boolean highscore = false;

			// Example: if the best stored game is 90 points in 95s, a new 90 in 80s gets the badge
			// and 90 in 100s does not. A nonzero score on an empty history always gets it, and a
			// zero score never does.
			if (finalScore != 0) {

				if (scoreManager.histories.size() == 0) {

					highscore = true;
				} else if (finalScore > highestScore()) {

					highscore = true;

				} else if (finalScore == highestScore()
						&& totalTime < fastestTime()) {

					highscore = true;

				} else {
					highscore = false;
				}
			}

			if (highscore) {

				highScoreImage.setVisibility(View.VISIBLE);
			} else {

				highScoreImage.setVisibility(View.INVISIBLE);

			}

			scoreText = (TextView) findViewById(R.id.scoreText);
			scoreText.setText(String.valueOf(finalScore));

			timeText = (TextView) findViewById(R.id.timeText);
			saveScoreBox = (CheckBox) findViewById(R.id.cbScore);
			timeText.setText(String.valueOf(HistoryStorage.formatTime(totalTime)));

			levelText = (TextView) findViewById(R.id.levelText);
			levelText.setText(levelName);

			nameField = (EditText) findViewById(R.id.etPopName);

			nameField.requestFocus();

			savedName = loadName();

			if (!savedName.equals("")) {

				nameField.setText(savedName);

			}

			retryButton.setOnClickListener(this);

			okButton.setOnClickListener(this);

			shareButton.setOnClickListener(this);

			// Asks for the "publish_stream" permission.
			facebook = new MessagePoster("YOUR_FACEBOOK_APP_ID", this,
					getApplicationContext(), new String[] { "publish_stream" });

		} catch (Exception exception) {
			Log.d("Crossworder", "FinishGameActivity.onCreate",
					exception);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View componentView,
			ContextMenu.ContextMenuInfo contextInfo) {
		super.onCreateContextMenu(menu, componentView, contextInfo);
		menu.setHeaderTitle("Share to");
		// Both entries use the share button's id as their item id.
		menu.add(0, componentView.getId(), 0, "Facebook");
		menu.add(0, componentView.getId(), 0, "Twitter");
	}

	// the one-argument form, which showDialog reaches on a phone and under Robolectric alike
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Id 1 produces a progress dialog reading "Please wait..."; every other id is handled by
		// the superclass.
		case 1:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage("Please wait...");
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
}
