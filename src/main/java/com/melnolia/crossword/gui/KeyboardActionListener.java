/*
 * Bridges an on-screen keyboard to the crossword activity: each key becomes a synthesized KeyEvent
 * passed to onKeyDown. Presses, releases, text and swipes do nothing.
 */
package com.melnolia.crossword.gui;

import android.inputmethodservice.KeyboardView;
import android.view.KeyEvent;

final class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
	final CrosswordActivity_wooden crosswordActivity;

	KeyboardActionListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}

	public final void onKey(int p, int[] keyCodes) {
		long eventTime = System.currentTimeMillis();
		// The down and event times are both now. Action 0 is ACTION_DOWN, and flags 6 combine
		// FLAG_SOFT_KEYBOARD (2) with FLAG_KEEP_TOUCH_MODE (4). The key's code p is used directly
		// as the KeyEvent key code.
		KeyEvent event = new KeyEvent(eventTime, eventTime, 0, p, 0, 0, 0, 0, 6);

		crosswordActivity.onKeyDown(p, event);
	}

	public final void onPress(int p) {
	}

	public final void onRelease(int p) {
	}

	public final void onText(CharSequence text) {
	}

	public final void swipeDown() {
	}

	public final void swipeLeft() {
	}

	public final void swipeRight() {
	}

	public final void swipeUp() {
	}
}
