/*
 * Drives the wooden landing screen in Robolectric from a fresh TestApp state. The tests open
 * settings and check that the list preference summaries follow their values and that the values
 * are read back through AppSettings. They confirm quitting from both back and the exit menu item,
 * and check that the screen closes when the play screen returns result code 79.
 */
package com.melnolia.crossword.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;

import com.melnolia.crossword.R;
import com.melnolia.crossword.TestApp;
import com.melnolia.crossword.data.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {

	LandingActivity_Wooden landing;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		landing = Robolectric.buildActivity(LandingActivity_Wooden.class).setup().get();
	}

	@Test
	public void settingsOpenAndTheirSummariesFollowAChangedValue() {
		landing.findViewById(R.id.btnSettings).performClick();
		Intent opened = shadowOf(landing).getNextStartedActivity();
		// Settings is built from the intent the landing screen actually started, so it sees
		// whatever extras the landing screen set.
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
		ListPreference grid = settings.gridSizePreference, font = settings.fontPreference;
		assertEquals("15 x 15", grid.getSummary());
		assertEquals("Small", font.getSummary());
		assertTrue(grid.isEnabled());

		// A summary follows its value at once: grid "20" shows "20 x 20" and font "3" shows
		// "Large".
		grid.setValue("20");
		font.setValue("3");
		assertEquals("20 x 20", grid.getSummary());
		assertEquals("Large", font.getSummary());
		// gridSize is zeroed first, so the 20 read afterwards can only come from loadSettings
		// reading the stored preferences.
		AppSettings.gridSize = 0;
		AppSettings.loadSettings(landing);
		assertEquals(20, AppSettings.gridSize);
		assertEquals(3, AppSettings.clueFontSize);
	}

	@Test
	public void backAndMenuExitAskToQuit() {
		landing.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Are you sure you want to quit?", shadowOf(dialog).getMessage().toString());
		// The negative button closes the dialog and leaves the screen open; the positive one, on
		// the exit menu path, finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertFalse(landing.isFinishing());

		shadowOf(landing).clickMenuItem(landing.exitMenuId);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestApp.idle();
		assertTrue(landing.isFinishing());
	}

	@Test
	public void quittingThePlayMenuClosesTheLandingScreen() {
		landing.findViewById(R.id.btnPlayNow).performClick();
		Intent play = shadowOf(landing).getNextStartedActivityForResult().intent;
		assertEquals(HomeActivity_Wooden.class.getName(), play.getComponent().getClassName());
		// 79 is the result code the play menu sets when exit is confirmed, as PlayMenuTest checks,
		// and receiving it finishes the landing screen too.
		shadowOf(landing).receiveResult(play, 79, null);
		assertTrue(landing.isFinishing());
	}
}
