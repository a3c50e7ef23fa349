/*
 * Holds the single DownloadWordsResult property of a DownloadWords reply as a WordsList. Because
 * the count is one, every index maps to the same field, which ksoap2 fills through setProperty.
 */
package com.melnolia.crossword.webservice;

import org.ksoap2.serialization.PropertyInfo;

public final class DownloadWordsResponse extends SoapEntity {

	public WordsList words;

	@Override
	public final Object getProperty(int index) {
		return words;
	}

	@Override
	public final void getPropertyInfo(int index, PropertyInfo info) {
		info.name = "DownloadWordsResult";
		info.type = WordsList.class;
	}

	@Override
	public final void setProperty(int index, Object value) {
		words = (WordsList) value;
	}

	@Override
	public final int getPropertyCount() {
		return 1;
	}
}
