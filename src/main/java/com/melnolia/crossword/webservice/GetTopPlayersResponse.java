/*
 * Holds the single GetTopPlayersResult property of a GetTopPlayers reply as a Top50PlayersList.
 * Because the count is one, every index reads or writes the same field.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.PropertyInfo;

public final class GetTopPlayersResponse extends SoapEntity {

	public Top50PlayersList players;

	@Override
	public final Object getProperty(int index) {
		return players;
	}

	@Override
	public final void getPropertyInfo(int index, PropertyInfo info) {
		info.name = "GetTopPlayersResult";
		info.type = Top50PlayersList.class;
	}

	@Override
	public final void setProperty(int index, Object value) {
		players = (Top50PlayersList) value;
	}

	@Override
	public final int getPropertyCount() {
		return 1;
	}
}
