/*
 * An array of TopPlayer rows held under Top50Players elements. register maps ArrayOfTop50Players
 * to this class and then adds the row and date mappings through TopPlayer.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public final class Top50PlayersList extends SoapVectorList {
	@Override
	protected final Class elementClass() {
		return TopPlayer.class;
	}

	@Override
	protected final String elementName() {
		return "Top50Players";
	}

	public final void register(SoapSerializationEnvelope envelope) {
		super.registerElement(envelope, "http://service.example/", "ArrayOfTop50Players");

		new TopPlayer().register(envelope);
	}
}
