package com.melnolia.crossword.facebook;

/**
 * Stand-in for the Facebook sign-in service (not available here): told when a login completes.
 */
public interface CompletionCallback {
	void onComplete();
}
