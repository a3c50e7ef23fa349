/*
 * Tests sharing to Facebook and Twitter from the landing and result screens, and the analytics
 * visit log of several screens. Posting runs on other threads that hand their toast to the main
 * thread, so awaitToasts polls until the toast count and the latest text both match. logged counts
 * the log lines under a tag that start with a given prefix, which is how posts, tweets and visits
 * are checked. signInToTwitter builds the sign-in activity the screen started and feeds an OK
 * result back, so the tweet can go out.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.melnolia.crossword.R;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.data.PuzzleSession;
import com.melnolia.crossword.twitter.PrepareRequestTokenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingTest {

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
	}

	// the posting threads hand their toast to the main thread
	private static void awaitToasts(String text, int count) throws InterruptedException {
		// Polls up to 500 times, 10 ms apart, for roughly five seconds, running TestApp.idle each
		// time; if it runs out, the asserts after the loop report the mismatch.
		for (int i = 0; i < 500 && !(ShadowToast.shownToastCount() == count && text.equals(ShadowToast.getTextOfLatestToast())); i++) {
			Thread.sleep(10);
			TestApp.idle();
		}
		assertEquals(count, ShadowToast.shownToastCount());
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	private static int logged(String tag, String start) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Only messages with the prefix are counted, so other lines under the same tag are
			// ignored.
			count += item.msg.startsWith(start) ? 1 : 0;
		}
		return count;
	}

	// the Twitter sign-in screen the activity opened, run and returned from
	private static void signInToTwitter(Activity from, String message) {
		Intent signIn = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(PrepareRequestTokenActivity.class.getName(), signIn.getComponent().getClassName());
		// The tweet text reaches the sign-in activity as the tweet_msg extra; only its start is
		// checked.
		assertTrue(signIn.getStringExtra("tweet_msg").startsWith(message));
		PrepareRequestTokenActivity twitter = Robolectric.buildActivity(PrepareRequestTokenActivity.class, signIn).setup().get();
		// The sign-in activity finishes itself during setup, and RESULT_OK is then delivered to
		// the opener by hand.
		assertTrue(twitter.isFinishing());
		shadowOf(from).receiveResult(signIn, Activity.RESULT_OK, null);
	}

	@Test
	public void landingFacebookLogsInThenPostsAndPostsAtOnceWhenLoggedIn() throws Exception {
		LandingActivity_Wooden landing = Robolectric.buildActivity(LandingActivity_Wooden.class).setup().get();
		// The first tap must log in and then post; the second posts at once, and the prefix count
		// rises to 2.
		assertTrue(!landing.socialHelper.getSessions().isLoggedIn());
		landing.findViewById(R.id.btnFacebook).performClick();
		awaitToasts("Facebook updated !", 1);
		assertTrue(landing.socialHelper.getSessions().isLoggedIn());
		assertEquals(1, logged("Facebook", "posted: Play Crossworder on Android."));

		landing.findViewById(R.id.btnFacebook).performClick();
		awaitToasts("Facebook updated !", 2);
		assertEquals(2, logged("Facebook", "posted: Play Crossworder"));
	}

	@Test
	public void landingTwitterSignsInThenTweetsAndTweetsAtOnceWhenSignedIn() throws Exception {
		LandingActivity_Wooden landing = Robolectric.buildActivity(LandingActivity_Wooden.class).setup().get();
		landing.findViewById(R.id.btnTwitter).performClick();
		signInToTwitter(landing, "Share a link with your followers");
		awaitToasts("Tweet sent !", 1);

		// coming back from settings tweets nothing
		landing.findViewById(R.id.btnSettings).performClick();
		// Settings comes back through the same result path as sign-in, and a canceled result must
		// send no tweet: after waiting 300 ms the toast count is still 1.
		shadowOf(landing).receiveResult(shadowOf(landing).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		Thread.sleep(300);
		TestApp.idle();
		assertEquals(1, ShadowToast.shownToastCount());

		landing.findViewById(R.id.btnTwitter).performClick();
		// Once signed in, tapping again opens no sign-in screen and the tweet goes straight out.
		assertEquals(null, shadowOf(landing).getNextStartedActivityForResult());
		awaitToasts("Tweet sent !", 2);
		assertEquals(2, logged("Twitter", "tweeted: Share a link"));
	}

	@Test
	public void theResultScreenSharesItsScoreToFacebookAndTwitter() throws Exception {
		PuzzleSession.getInstance(RuntimeEnvironment.getApplication()).mode = "Puzzle";
		PuzzleSession.getInstance(RuntimeEnvironment.getApplication()).level = "Easy";
		FinishGameActivity result = Robolectric.buildActivity(FinishGameActivity.class, new Intent().putExtra("finalscore", 77.0)).setup().get();
		// The share button's context menu is built by hand through onCreateContextMenu; item 0 is
		// Facebook and item 1 is Twitter.
		ContextMenuBuilder menu = new ContextMenuBuilder(result);
		result.onCreateContextMenu(menu, result.shareButton, null);
		MenuItem facebook = menu.getItem(0), twitter = menu.getItem(1);
		assertEquals("Facebook", facebook.getTitle());
		assertEquals("Twitter", twitter.getTitle());

		assertTrue(result.onContextItemSelected(facebook));
		awaitToasts("Facebook updated !", 1);
		// The posted text has two spaces before 77, and the prefix keeps both.
		assertEquals(1, logged("Facebook", "posted: I just scored  77 points"));

		assertTrue(result.onContextItemSelected(twitter));
		signInToTwitter(result, "Share your score on twitter. \n I just scored 77");
		awaitToasts("Tweet sent !", 2);
		// The toast count reaches 2 across both services, while the Twitter log holds a single
		// tweet.
		assertEquals(1, logged("Twitter", "tweeted: Share your score"));
	}

	@Test
	public void eachScreenThatLogsVisitsLogsItsOwnName() throws Exception {
		Robolectric.buildActivity(AboutActivity.class).setup();
		Robolectric.buildActivity(SettingsActivity.class).setup();
		Robolectric.buildActivity(HistoryActivity.class).setup();
		Robolectric.buildActivity(HighScoresActivity.class).setup();
		Robolectric.buildActivity(HistActivity.class).setup();
		Robolectric.buildActivity(CluesTabActivity.class).setup();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		// The splash thread is interrupted and joined, so it has ended before the logs are read.
		splash.splashThread.interrupt();
		splash.splashThread.join();
		for (String screen : new String[] { "AboutActivity", "SettingsActivity", "HistoryActivity", "HighScoresActivity",
				"HistActivity", "CluesTabActivity", "SplashScreenActivity" }) {
			// Each of the seven screens must log exactly one line starting "visit <name> "; the
			// trailing space requires the name to end there.
			assertEquals(screen, 1, logged("Analytics", "visit " + screen + " "));
		}
	}
}
