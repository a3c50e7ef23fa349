package com.melnolia.crossword.webservice;

import b.c.a.g;

public final class InsertPlayerDetailsResponse extends SoapEntity {

	public int insertResult;
	
	@Override
	public final Object a(int index) {
		return insertResult;
	}

	@Override
	public final void a(int index, g info) {
		info.h = "InsertPlayerDetailsResult";
		info.l = Integer.TYPE;
	}

	@Override
	public final void a(int index, Object value) {
		insertResult = Integer.parseInt(value.toString());
	}

	@Override
	public final int a_() {
		return 1;
	}
}
