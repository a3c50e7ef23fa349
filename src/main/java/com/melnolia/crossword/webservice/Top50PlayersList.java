package com.melnolia.crossword.webservice;

import b.c.a.j;

public final class Top50PlayersList extends SoapVectorList {
	@Override
	protected final Class elementClass() {
		return new TopPlayer().getClass();
	}

	@Override
	protected final String elementName() {
		return "Top50Players";
	}

	public final void register(j envelope) {
		super.registerElement(envelope, "http://service.example/", "ArrayOfTop50Players");

		new TopPlayer().register(envelope);
	}
}
