/*
 * A single Robolectric test that uses native graphics, so the decor view draws real pixels into
 * the bitmap. The server starts first, and both service URL properties point at its port before
 * the splash screen runs. Each later step depends on the one before: the splash thread has to
 * finish for its intent to exist, and the landing screen is built from that intent.
 */
package com.melnolia.crossword.gui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the game server stand-in, opens the app at its splash
 * screen, follows it to the landing screen, prints that screen's buttons and saves a screenshot
 * in target/landing.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port. The next line reads that port back into the
		// URL.
		HttpServer server = GameServer.start(0, new File("stubs/server/words.txt"));
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("wordservice.url", url);
		System.setProperty("playerservice.url", url);
		// Creates the app's data directory, as TestApp.reset does, before any activity writes to
		// it.
		new File("/data/data/com.melnolia.crossword").mkdirs();
		try {
			SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
			// Joining the splash thread makes sure the landing intent has been started before
			// getNextStartedActivity reads it.
			splash.splashThread.join();
			Intent next = shadowOf(splash).getNextStartedActivity();
			LandingActivity_Wooden landing = Robolectric.buildActivity(LandingActivity_Wooden.class, next).setup().get();
			System.out.println("Landing screen shows:");
			for (int id : new int[] { com.melnolia.crossword.R.id.btnPlayNow, com.melnolia.crossword.R.id.btnSettings,
					com.melnolia.crossword.R.id.btnHighScore, com.melnolia.crossword.R.id.btnFacebook,
					com.melnolia.crossword.R.id.btnTwitter }) {
				View button = landing.findViewById(id);
				// Buttons that are not TextViews have no text, so their content description is
				// printed.
				System.out.println("  [" + (button instanceof TextView ? ((TextView) button).getText() : button.getContentDescription()) + "]");
			}
			View decor = landing.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			FileOutputStream out = new FileOutputStream("target/landing.png");
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screenshot: target/landing.png");
		} finally {
			// Runs even when a step throws, so the server's port is released.
			server.stop(0);
		}
	}
}
