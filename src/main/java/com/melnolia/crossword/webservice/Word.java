package com.melnolia.crossword.webservice;

import b.c.a.g;

public final class Word extends SoapEntity {
	public int wordId;

	public String word;
	
	public String level;
	
	public String meaning;
	
	public String synonyms;
	
	public String antonyms;
	
	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return wordId;
		case 1:
			return word;
		case 2:
			return level;
		case 3:
			return meaning;
		case 4:
			return synonyms;
		case 5:
			return antonyms;
		default:
			return null;
		}
	}

	@Override
	public final void a(int index, g info) {
		switch (index) {
		case 0:
			info.h = "WordID";
			info.l = Integer.TYPE;
			break;
		case 1:
			info.h = "Word";
			info.l = String.class;
			break;
		case 2:
			info.h = "Level";
			info.l = String.class;
			break;
		case 3:
			info.h = "Meaning";
			info.l = String.class;
			break;
		case 4:
			info.h = "Synonyms";
			info.l = String.class;
			break;
		case 5:
			info.h = "Antonyms";
			info.l = String.class;
			break;
		}
	}

	@Override
	public final void a(int index, Object value) {
		switch (index) {
		case 0:
			wordId = Integer.parseInt(value.toString());
			break;
		case 1:
			word = (String) value;
			break;
		case 2:
			level = (String) value;
			break;
		case 3:
			meaning = (String) value;
			break;
		case 4:
			synonyms = (String) value;
			break;
		case 5:
			antonyms = (String) value;
			break;
		}
	}

	@Override
	public final int a_() {
		return 6;
	}
}
