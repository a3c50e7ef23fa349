/*
 * Holds the word id that WordService.downloadWords sends as its wordID parameter.
 */
package com.melnolia.crossword.webservice;

public final class WordRequest {
	public int wordId;
}
