/*
 * One leaderboard row holding rank, name, score, country and last played time as five indexed SOAP
 * properties, with index order 0 to 4 shared by getProperty, getPropertyInfo and setProperty.
 * register maps the Top50Players element to this class and installs DateMarshaller, so the date
 * property is read as a Date.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import java.util.Date;

public final class TopPlayer extends SoapEntity {
	public long rank;

	public String playerName;
	
	public int score;
	
	public String country;

	public Date lastPlayedDateTime;

	@Override
	public final Object getProperty(int index) {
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
	public final void getPropertyInfo(int index, PropertyInfo info) {
		
		switch (index) {
		case 0:
			info.name = "Rank";
			info.type = Long.TYPE;
			break;
		case 1:
			info.name = "PlayerName";
			info.type = String.class;
			break;
		case 2:
			info.name = "Score";
			info.type = Integer.TYPE;
			break;
		case 3:
			info.name = "Country";
			info.type = String.class;
			break;
		case 4:
			// The element name is matched exactly as written, including its spelling.
			info.name = "LastPlyedDateTime";
			// Uses the shared dateType so that the type lines up with the mapping
			// DateMarshaller.register adds.
			info.type = DateMarshaller.dateType;
			break;
		}
	}

	

	@Override
	public final void setProperty(int index, Object value) {
		
		switch (index) {
		case 0:
			// The rank is parsed from its text form into a long; non-numeric text throws
			// NumberFormatException.
			rank = Long.parseLong(value.toString());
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
			// Receives the Date produced by DateMarshaller.readInstance, which is the current time
			// when the text was malformed.
			lastPlayedDateTime = (Date) value;
			break;
		}
	}
	public final void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://service.example/", "Top50Players", this.getClass());
		new DateMarshaller().register(envelope);
	}

	@Override
	public final int getPropertyCount() {
		return 5;
	}
}
