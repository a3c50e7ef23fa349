package com.melnolia.crossword.webservice;

import b.c.a.g;
import b.c.a.j;
import java.util.Date;

public final class TopPlayer extends SoapEntity {
	public long rank;

	public String playerName;
	
	public int score;
	
	public String country;

	public Date lastPlayedDateTime;

	@Override
	public final Object a(int index) {
		switch (index) {
		case 0:
			return rank;
		case 1:
			return playerName;
		case 2:
			return score;
		case 3:
			return country;
		case 4:
			return lastPlayedDateTime;
		default:
			return null;
		}
	}

	@Override
	public final void a(int index, g info) {
		
		switch (index) {
		case 0:
			info.h = "Rank";
			info.l = Long.TYPE;
			break;
		case 1:
			info.h = "PlayerName";
			info.l = String.class;
			break;
		case 2:
			info.h = "Score";
			info.l = Integer.TYPE;
			break;
		case 3:
			info.h = "Country";
			info.l = String.class;
			break;
		case 4:
			info.h = "LastPlyedDateTime";
			info.l = DateMarshaller.dateType;
			break;
		}
	}

	

	@Override
	public final void a(int index, Object value) {
		
		switch (index) {
		case 0:
			rank = new Long(value.toString());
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
		case 4:
			lastPlayedDateTime = (Date) value;
			break;
		}
	}
	public final void register(j envelope) {
		envelope.a("http://service.example/", "Top50Players", this.getClass());
		new DateMarshaller().a(envelope);
	}

	@Override
	public final int a_() {
		return 5;
	}
}
