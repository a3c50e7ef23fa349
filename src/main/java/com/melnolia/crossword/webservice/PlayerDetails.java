/*
 * Serializes a player's googleId, name, score and country as four indexed SOAP properties.
 * getProperty, getPropertyInfo and setProperty share the index order 0 to 3, so a new field needs
 * matching cases in all three and a larger count.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.PropertyInfo;

public final class PlayerDetails extends SoapEntity {
	public String googleId;

	public String playerName;
	
	public int score;
	
	public String country;
	
	
	@Override
	public final Object getProperty(int index) {
		switch (index) {
		case 0:
			return googleId;
		case 1:
			return playerName;
		case 2:
			return score;
		case 3:
			return country;
		default:
			return null;
		}
	}

	@Override
	public final void getPropertyInfo(int index, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "GoogleID";
			// The type comes from the field's runtime class, so this field must be non-null before
			// the envelope asks for its info.
			info.type = googleId.getClass();
			break;
		case 1:
			info.name = "PlayerName";
			info.type = playerName.getClass();
			break;
		case 2:
			info.name = "Score";
			info.type = Integer.TYPE;
			break;
		case 3:
			info.name = "Country";
			info.type = country.getClass();
			break;
		}
	}

	

	@Override
	public final void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			googleId = (String) value;
			break;
		case 1:
			playerName = (String) value;
			break;
		case 2:
			// The score may arrive as text or as a number, so it is parsed from its string form.
			score = Integer.parseInt(value.toString());
			break;
		case 3:
			country = (String) value;
			break;
		}
	}

	@Override
	public final int getPropertyCount() {
		return 4;
	}
}
