/*
 * Fetches dictionary entries from the word SOAP service. downloadWords sends the requested id,
 * registers the reply and list mappings, posts to the configured address and returns the
 * DownloadWordsResponse. On any failure it returns null.
 */
package com.melnolia.crossword.webservice;

import android.util.Log;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public final class WordService {

	public boolean encodingEnabled = true;

	public String serviceUrl ;

	public final DownloadWordsResponse downloadWords(WordRequest inputEntity) {
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();

		DownloadWordsResponse resultEntity = null;
		// The address is reread from a system property on every call, overwriting any value set on
		// the field beforehand.
		serviceUrl = System.getProperty("wordservice.url", "http://203.0.113.10/Crossworder/CWService.asmx");
		try {
			envelope.dotNet = encodingEnabled;

			// The request and its SOAPAction use a different namespace from the reply mapping
			// registered below.
			SoapObject request = new SoapObject("http://tempuri.org/", "DownloadWords");
			request.addProperty("wordID", inputEntity.wordId);
			envelope.bodyOut = request;

			envelope.addMapping("http://service.example/", "DownloadWordsResponse", DownloadWordsResponse.class);
			
			WordsList outputList = new WordsList();
			outputList.register(envelope);

			HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
			// Sets the XML declaration placed at the start of the outgoing request.
			httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
			httpTransport.call("http://tempuri.org/DownloadWords", envelope);
			// If bodyIn is not a DownloadWordsResponse, the cast throws and the result stays null.
			resultEntity = (DownloadWordsResponse) envelope.bodyIn; 

		} catch (Exception e) {
			e.printStackTrace();
			Log.d("Crossworder", "DownloadWordsResponse", e);
		}
		return resultEntity;
	}

}
