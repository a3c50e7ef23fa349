package com.melnolia.crossword.webservice;

import android.util.Log;
import b.c.a.h;
import b.c.a.j;
import b.c.b.a_2;

public final class WordService {

	public boolean encodingEnabled = true;

	public String serviceUrl ;

	public final DownloadWordsResponse downloadWords(WordRequest inputEntity) {
		j envelope = new j();

		DownloadWordsResponse resultEntity = null;
		serviceUrl = System.getProperty("wordservice.url", "http://203.0.113.10/Crossworder/CWService.asmx");
		try {
			envelope.p = encodingEnabled;

			h request = new h("http://tempuri.org/", "DownloadWords");
			request.b("wordID", inputEntity.wordId);
			envelope.b_3 = request;

			envelope.a("http://service.example/", "DownloadWordsResponse", new DownloadWordsResponse().getClass());
			
			WordsList outputList = new WordsList();
			outputList.register(envelope);

			a_2 httpTransport = new a_2(serviceUrl);
			httpTransport.a("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			httpTransport.a("http://tempuri.org/DownloadWords", envelope);
			resultEntity = (DownloadWordsResponse) envelope.a; 

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Crossworder", "DownloadWordsResponse", e);
		}
		return resultEntity;
	}

}
