/*
 * Calls the player SOAP service. getTopPlayers sends an empty GetTopPlayers request and reads back
 * a list of TopPlayer rows, while insertPlayerDetails posts one PlayerDetails record and reads
 * back an integer result. Each call builds a fresh envelope, registers the class mappings ksoap2
 * needs to turn reply elements into these types, posts over HTTP to serviceUrl and casts bodyIn to
 * the response class. Failures are logged, and the caller receives a null result.
 */
package com.melnolia.crossword.webservice;

import android.util.Log;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public final class PlayerService {

	/**
	 * Copied into envelope.dotNet on each call, which switches ksoap2 to its .NET encoding style.
	 */
	public boolean encodingEnabled = true;

	/**
	 * Read once per instance from a system property, falling back to a built-in default; both
	 * methods post to this address.
	 */
	public String serviceUrl = System.getProperty("playerservice.url", "http://203.0.113.20/CrossworderService/CrossworderService.asmx?op=GetTopPlayers");

	public final GetTopPlayersResponse getTopPlayers() {

		GetTopPlayersResponse resultEntity = null;
		HttpTransportSE httpTransport = null;
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
			envelope.dotNet = encodingEnabled;

			SoapObject request = new SoapObject("http://service.example/", "GetTopPlayers");

			envelope.bodyOut = request;



			// element mapping
			new TopPlayer().register(envelope);
			new DateMarshaller().register(envelope);
			// Binds the reply element to the response class so that bodyIn can be cast below.
			envelope.addMapping("http://service.example/", "GetTopPlayersResponse", GetTopPlayersResponse.class);
			new Top50PlayersList().register(envelope);


			httpTransport = new HttpTransportSE(serviceUrl);
			httpTransport.debug = true;
			httpTransport.call("http://service.example/GetTopPlayers", envelope);

			// If bodyIn is not a GetTopPlayersResponse, the cast throws, execution lands in the
			// catch and the result stays null.
			resultEntity = (GetTopPlayersResponse) envelope.bodyIn;
		} catch (Exception e) {

			final String faultCode = httpTransport.faultCode;
			final String faultString = httpTransport.faultString;
			Log.d("Crossworder", "GetTopPlayersResponse", e);
		}
		// Null means the call or the cast failed, so callers must check for it.
		return resultEntity;
	}

	public final InsertPlayerDetailsResponse insertPlayerDetails(InsertPlayerRequest inputEntity) {

		InsertPlayerDetailsResponse resultEntity = null;
		try {
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope();
			envelope.dotNet = encodingEnabled;

			SoapObject request = new SoapObject("http://service.example/", "InsertPlayerDetails");
			// The player is sent as an object property, and the mapping below ties its runtime
			// class to the Player element for serialization.
			request.addProperty("player", inputEntity.player);
			envelope.bodyOut = request;
			envelope.addMapping("http://service.example/", "InsertPlayerDetailsResponse", InsertPlayerDetailsResponse.class);
			envelope.addMapping("http://service.example/", "Player", inputEntity.player.getClass());

			HttpTransportSE httpTransport = new HttpTransportSE(serviceUrl);
			httpTransport.debug = true;

			httpTransport.call("http://service.example/InsertPlayerDetails", envelope);
			
			final String faultCode = httpTransport.faultCode;
			final String faultString = httpTransport.faultString;
			
			resultEntity = (InsertPlayerDetailsResponse) envelope.bodyIn;
		} catch (Exception e) {
			Log.d("Crossworder", "InsertPlayerDetailsResponse", e);
		}
		
		// Null if the transport call, the reply mapping or the cast failed.
		return resultEntity;
	}
}
