package com.melnolia.crossword;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * One word of the crossword with its clue texts and, once placed, its start cell, direction (1
 * across, 2 down) and number.
 */
public final class Clue implements Serializable {

	public String word;
	public String meaning;
	public String synonyms;
	public String antonyms;
	public int length;
	public int usedState;
	public int number;
	public int row;
	public int column;
	public int direction;
	// GameStateStore positions where the word could cross the grid, scored by GridGenerator
	public ArrayList candidates = new ArrayList();

	public Clue(String word, String meaning, String synonyms, String antonyms) {
		this.word = word;
		this.meaning = meaning;
		this.synonyms = synonyms;
		this.antonyms = antonyms;
		this.length = word.length();
	}

	public final void sortCandidates() {
		Collections.sort(candidates, new ScoreComparator(this));
	}
}
