package com.melnolia.crossword.webservice;

import android.util.Log;
import b.c.a.h;
import b.c.a.j;
import b.c.b.a_2;

public final class PlayerService {

	public boolean encodingEnabled = true;

	public String serviceUrl = System.getProperty("playerservice.url", "http://203.0.113.20/CrossworderService/CrossworderService.asmx?op=GetTopPlayers");

	public final GetTopPlayersResponse getTopPlayers() {

		GetTopPlayersResponse resultEntity = null;
		a_2 httpTransport = null;
		try {
			j envelope = new j();
			envelope.p = encodingEnabled;

			h request = new h("http://service.example/", "GetTopPlayers");

			envelope.b_3 = request;



			// element mapping
			new TopPlayer().register(envelope);
			new DateMarshaller().a(envelope);
			envelope.a("http://service.example/", "GetTopPlayersResponse", new GetTopPlayersResponse().getClass());
			new Top50PlayersList().register(envelope);


			httpTransport = new a_2(serviceUrl);
			httpTransport.d = true;
			httpTransport.a("http://service.example/GetTopPlayers", envelope);

			resultEntity = (GetTopPlayersResponse) envelope.a;
		} catch (Exception e) {

			final String faultCode = httpTransport.e;
			final String faultString = httpTransport.f;
			Log.d("Crossworder", "GetTopPlayersResponse", e);
		}
		return resultEntity;
	}

	public final InsertPlayerDetailsResponse insertPlayerDetails(InsertPlayerRequest inputEntity) {

		InsertPlayerDetailsResponse resultEntity = null;
		try {
			j envelope = new j();
			envelope.p = encodingEnabled;

			h request = new h("http://service.example/", "InsertPlayerDetails");
			request.b("player", inputEntity.player);
			envelope.b_3 = request;
			envelope.a("http://service.example/", "InsertPlayerDetailsResponse", new InsertPlayerDetailsResponse().getClass());
			envelope.a("http://service.example/", "Player", inputEntity.player.getClass());

			a_2 httpTransport = new a_2(serviceUrl);
			httpTransport.d = true;

			httpTransport.a("http://service.example/InsertPlayerDetails", envelope);
			
			final String faultCode = httpTransport.e;
			final String faultString = httpTransport.f;
			
			resultEntity = (InsertPlayerDetailsResponse) envelope.a;
		} catch (Exception e) {
			Log.d("Crossworder", "InsertPlayerDetailsResponse", e);
		}
		
		return resultEntity;
	}
}
