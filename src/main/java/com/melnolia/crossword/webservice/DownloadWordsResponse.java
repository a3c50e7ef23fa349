package com.melnolia.crossword.webservice;

import b.c.a.g;

public final class DownloadWordsResponse extends SoapEntity {

	public WordsList words;

	@Override
	public final Object a(int index) {
		return words;
	}

	@Override
	public final void a(int index, g info) {
		info.h = "DownloadWordsResult";
		info.l = new WordsList().getClass();
	}

	@Override
	public final void a(int index, Object value) {
		words = (WordsList) value;
	}

	@Override
	public final int a_() {
		return 1;
	}
}
