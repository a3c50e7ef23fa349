/*
 * Runs the app's network jobs against a local GameServer, started fresh for each test on a free
 * port. Its address is written into the wordservice.url and playerservice.url system properties
 * before any activity is built. The tests cover the splash-screen word download under the
 * autoDownload and downloadOnRoaming preferences, the leaderboard filled from players inserted
 * through PlayerService, and the result screen sending a score only once a Google account exists.
 * The last test repeats each of these jobs with the server stopped. TestApp.idle is called after
 * UI actions so that pending work runs before anything is asserted.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.webservice.InsertPlayerRequest;
import com.melnolia.crossword.webservice.PlayerDetails;
import com.melnolia.crossword.webservice.PlayerService;
import com.melnolia.crossword.webservice.TopPlayer;
import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameServerJobsTest {

	HttpServer server;
	Context context;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		context = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, so the URL must be built from
		// server.getAddress() rather than from a fixed number; words.txt is the word list this
		// server is started with.
		server = GameServer.start(0, new File("stubs/server/words.txt"));
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Both services point at the same server, and both properties are set before any activity
		// is built in a test, so every job in it reaches this instance.
		System.setProperty("wordservice.url", url);
		System.setProperty("playerservice.url", url);
	}

	@After
	public void tearDown() {
		// Stops the server with no delay for exchanges still in progress, freeing the port for the
		// next test's server.
		server.stop(0);
	}

	/**
	 * Builds the splash screen, interrupts its splash thread and joins it so that thread has
	 * ended, then reads the last word id from the shared PuzzleSession; each call builds a new
	 * splash screen, so one test can compare ids under different preferences.
	 */
	private int splashThenLastWordId() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		splash.splashThread.interrupt();
		splash.splashThread.join();
		return PuzzleSession.getInstance(context).getLastWordId();
	}

	/**
	 * Inserts one player through PlayerService against the local server and fails at once unless
	 * insertResult is 1.
	 */
	private static void sendPlayer(String id, String name, int score, String country) {
		InsertPlayerRequest request = new InsertPlayerRequest();
		request.player = new PlayerDetails();
		request.player.googleId = id;
		request.player.playerName = name;
		request.player.score = score;
		request.player.country = country;
		assertEquals(1, new PlayerService().insertPlayerDetails(request).insertResult);
	}

	/**
	 * TestApp.idle runs after setup so that work posted while the leaderboard loads has run before
	 * callers read its grid.
	 */
	private LeaderBoardActivity leaderboard() {
		LeaderBoardActivity board = Robolectric.buildActivity(LeaderBoardActivity.class).setup().get();
		TestApp.idle();
		return board;
	}

	/**
	 * Reads the text of the TextView with the given id inside one grid row.
	 */
	private static String cell(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void newWordsAreDownloadedAtStartWhenAllowedAndPlayedLater() throws Exception {
		// With autoDownload off the splash adds nothing, so the last word id stays at 193.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("autoDownload", false).commit();
		assertEquals(193, splashThenLastWordId());

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("autoDownload", true).commit();
		// Roaming blocks the download even with autoDownload on; the id only rises to 201 once
		// downloadOnRoaming is set as well.
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setIsNetworkRoaming(true);
		assertEquals(193, splashThenLastWordId());

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("downloadOnRoaming", true).commit();
		assertEquals(201, splashThenLastWordId());
		PuzzleSession session = PuzzleSession.getInstance(context);
		session.startNewGame(12, "Easy", "Puzzle");
		// The loop ORs each clue's match into found, so a single GLACIER among the new game's
		// words is enough.
		boolean found = false;
		for (Object word : session.words) {
			found |= ((com.melnolia.crossword.Clue) word).word.equals("GLACIER");
		}
		assertTrue(found);
	}

	@Test
	public void theLeaderboardListsThePlayersBestFirstWithFlags() {
		// Scores 150, 420 and 300 go in out of order, so the expected ranking of 420 first and 150
		// last shows the rows are sorted by score, highest first.
		sendPlayer("a@example.com", "Ann", 150, "IN");
		sendPlayer("b@example.com", "Bob", 420, "ZZ");
		sendPlayer("c@example.com", "Cy", 300, "IN");
		// Taken before the leaderboard loads; the time the server sent must fall within the minute
		// before it and not after it.
		long asked = System.currentTimeMillis();
		LeaderBoardActivity board = leaderboard();
		// the last-played time is the one the server sent, not the time it was read
		long sent = ((TopPlayer) board.leaderBoardData.get(0)).lastPlayedDateTime.getTime();
		assertTrue(sent <= asked && sent > asked - 60000);
		// One row per inserted player: position 0 holds rank 1 and position 2 the lowest score,
		// 150.
		assertEquals(3, board.leaderBoardGrid.getAdapter().getCount());
		View first = board.leaderBoardGrid.getAdapter().getView(0, null, board.leaderBoardGrid);
		assertEquals("1", cell(first, R.id.tvRank));
		assertEquals("Bob", cell(first, R.id.tvName));
		assertEquals("420", cell(first, R.id.tvScore));
		// no flag for ZZ: the fallback flag shows
		assertNotNull(((ImageView) first.findViewById(R.id.ivCountry)).getDrawable());
		assertEquals("Ann", cell(board.leaderBoardGrid.getAdapter().getView(2, null, board.leaderBoardGrid), R.id.tvName));
	}

	@Test
	public void theResultScreenSendsTheScoreWhenItsBoxIsTicked() {
		PuzzleSession.getInstance(context).mode = "Puzzle";
		PuzzleSession.getInstance(context).level = "Hard";
		// Score 333 and time 200 come in as doubles, the type the result screen reads them as.
		Intent finished = new Intent().putExtra("finalscore", 333.0).putExtra("totaltime", 200.0);
		// with no Google account on the device the score is saved but not sent
		FinishGameActivity result = Robolectric.buildActivity(FinishGameActivity.class, finished).setup().get();
		result.nameField.setText("dee");
		result.saveScoreBox.setChecked(true);
		result.okButton.performClick();
		TestApp.idle();
		assertTrue(result.isFinishing());
		// An empty leaderboard shows that the first save, made with no account on the device, sent
		// nothing to the server.
		assertEquals(0, leaderboard().leaderBoardGrid.getAdapter().getCount());

		// Once a com.google account exists, the same steps send the score, and the top row shows
		// the typed name capitalised as Dee with 333.
		shadowOf(AccountManager.get(context)).addAccount(new Account("dee@example.com", "com.google"));
		result = Robolectric.buildActivity(FinishGameActivity.class, finished).setup().get();
		result.nameField.setText("dee");
		result.saveScoreBox.setChecked(true);
		result.okButton.performClick();
		TestApp.idle();
		assertTrue(result.isFinishing());

		View first = leaderboard().leaderBoardGrid.getAdapter().getView(0, null, null);
		assertEquals("Dee", cell(first, R.id.tvName));
		assertEquals("333", cell(first, R.id.tvScore));
	}

	@Test
	public void withTheServerStoppedEachJobFailsQuietly() throws Exception {
		// With the server stopped every request fails: the last word id stays at 193, the
		// leaderboard adapter is never set, and the result screen still returns result code 55,
		// the same code ResultScreenTest sees after a normal save.
		server.stop(0);
		assertEquals(193, splashThenLastWordId());
		assertNull(leaderboard().leaderBoardGrid.getAdapter());
		shadowOf(AccountManager.get(context)).addAccount(new Account("dee@example.com", "com.google"));
		PuzzleSession.getInstance(context).mode = "Puzzle";
		PuzzleSession.getInstance(context).level = "Easy";
		FinishGameActivity result = Robolectric.buildActivity(FinishGameActivity.class, new Intent().putExtra("finalscore", 10.0)).setup().get();
		result.nameField.setText("dee");
		result.saveScoreBox.setChecked(true);
		result.okButton.performClick();
		TestApp.idle();
		assertEquals(55, shadowOf(result).getResultCode());
	}
}
