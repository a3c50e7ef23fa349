/*
 * One dictionary entry with id, word, level, meaning, synonyms and antonyms as six indexed SOAP
 * properties, delivered inside WordsList. getProperty, getPropertyInfo and setProperty all use
 * index order 0 to 5 against the element names WordID through Antonyms, so adding a field needs a
 * case in each and a larger count. Indexes past 5 return null or are ignored.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.PropertyInfo;

public final class Word extends SoapEntity {
	public int wordId;

	public String word;
	
	public String level;
	
	public String meaning;
	
	public String synonyms;
	
	public String antonyms;
	
	@Override
	public final Object getProperty(int index) {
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
	public final void getPropertyInfo(int index, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "WordID";
			info.type = Integer.TYPE;
			break;
		case 1:
			info.name = "Word";
			info.type = String.class;
			break;
		case 2:
			info.name = "Level";
			info.type = String.class;
			break;
		case 3:
			info.name = "Meaning";
			info.type = String.class;
			break;
		case 4:
			info.name = "Synonyms";
			info.type = String.class;
			break;
		case 5:
			info.name = "Antonyms";
			info.type = String.class;
			break;
		}
	}

	@Override
	public final void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// The id may arrive as text, so it is parsed from its string form; non-numeric text
			// throws NumberFormatException.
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
	public final int getPropertyCount() {
		// Must equal the number of cases handled above.
		return 6;
	}
}
