/*
 * An array of Word entries held under Words elements. register maps ArrayOfWords to this class and
 * registers Word as its element type through SoapVectorList.registerElement.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public final class WordsList extends SoapVectorList {
	@Override
	protected final Class elementClass() {
		return Word.class;
	}

	@Override
	protected final String elementName() {
		return "Words";
	}

	public final void register(SoapSerializationEnvelope envelope) {
		super.registerElement(envelope, "http://service.example/", "ArrayOfWords");
	}
}
