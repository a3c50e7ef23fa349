package com.melnolia.crossword.webservice;

import b.c.a.g;

public final class PlayerDetails extends SoapEntity {
	public String googleId;

	public String playerName;
	
	public int score;
	
	public String country;
	
	
	@Override
	public final Object a(int index) {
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
	public final void a(int index, g info) {
		switch (index) {
		case 0:
			info.h = "GoogleID";
			info.l = googleId.getClass();
			break;
		case 1:
			info.h = "PlayerName";
			info.l = playerName.getClass();
			break;
		case 2:
			info.h = "Score";
			info.l = Integer.TYPE;
			break;
		case 3:
			info.h = "Country";
			info.l = country.getClass();
			break;
		}
	}

	

	@Override
	public final void a(int index, Object value) {
		switch (index) {
		case 0:
			googleId = (String) value;
			break;
		case 1:
			playerName = (String) value;
			break;
		case 2:
			score = Integer.parseInt(value.toString());
			break;
		case 3:
			country = (String) value;
			break;
		}
	}

	@Override
	public final int a_() {
		return 4;
	}
}
