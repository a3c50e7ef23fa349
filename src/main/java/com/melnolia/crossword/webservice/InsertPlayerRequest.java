/*
 * Wraps the PlayerDetails that PlayerService.insertPlayerDetails sends as its player parameter.
 */
package com.melnolia.crossword.webservice;

public final class InsertPlayerRequest {
	public PlayerDetails player;
}
