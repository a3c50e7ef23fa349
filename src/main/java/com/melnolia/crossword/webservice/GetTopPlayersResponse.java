package com.melnolia.crossword.webservice;

import b.c.a.g;

public final class GetTopPlayersResponse extends SoapEntity {

	public Top50PlayersList players;

	@Override
	public final Object a(int index) {
		return players;
	}

	@Override
	public final void a(int index, g info) {
		info.h = "GetTopPlayersResult";
		info.l = new Top50PlayersList().getClass();
	}

	@Override
	public final void a(int index, Object value) {
		players = (Top50PlayersList) value;
	}

	@Override
	public final int a_() {
		return 1;
	}
}
