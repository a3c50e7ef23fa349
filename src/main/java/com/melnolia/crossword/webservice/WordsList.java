package com.melnolia.crossword.webservice;

import b.c.a.j;

public final class WordsList extends SoapVectorList {
	@Override
	protected final Class elementClass() {
		return new Word().getClass();
	}

	@Override
	protected final String elementName() {
		return "Words";
	}

	public final void register(j envelope) {
		super.registerElement(envelope, "http://service.example/", "ArrayOfWords");
	}
}
