/*
 * Adapts a Top50PlayersList to list rows that show each player's rank, name, score and a country
 * flag read from the app's assets. getView inflates a new row on every call, fills it and loads
 * the flag through loadCountryFlag. Failures are logged and the row is still returned.
 */
package com.melnolia.crossword.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.webservice.Top50PlayersList;
import com.melnolia.crossword.webservice.TopPlayer;

import java.io.IOException;
import java.io.InputStream;

public final class LeaderboardAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	TextView nameView;
	ImageView flagView;
	TextView rankView;
	TextView scoreView;
	private Top50PlayersList rows;
	
	Context context = null;
	public LeaderboardAdapter(Context context, Top50PlayersList data) {
		this.rows = data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	// falls back to the "in" flag when no image exists for the code
	private Drawable loadCountryFlag(String CountryCode) throws IOException {
		
        // The code is lower-cased into an asset path, so "FR" gives "country/fr.png". A null code
        // throws NullPointerException inside the try, so it also gets the fallback image.
        AssetManager assets = context.getAssets(); 
		Drawable icon =null;
		try (InputStream flag = assets.open("country/"+CountryCode.toLowerCase()+".png")) {
			 icon = Drawable.createFromStream(flag, null);
		}catch(Exception ex)
		{	
			 // If the fallback asset fails to open too, its IOException leaves the method before
			 // printStackTrace runs. getView then catches it, and the row shows no flag.
			 try (InputStream flag = assets.open("country/in.png")) {
				 icon = Drawable.createFromStream(flag, null);
			 }
		     ex.printStackTrace();
		}
		return icon;
		
	}
	public final int getCount() {
		return rows.size();
	}

	public final Object getItem(int position) {
		return rows.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View rowView, ViewGroup parent) {
	
			// The row is inflated on every call, and the passed view is returned only when
			// inflation throws.
			try {
				rowView = inflater
						.inflate(R.layout.tableleaderboard, null);
			
			} catch (Exception ex) {
				Log.d("Crossworder", "CustomHighScoreAdapter.getView", ex);
				return rowView;
			}
		

		try {

			flagView = (ImageView) rowView.findViewById(R.id.ivCountry);
			rankView = (TextView) rowView.findViewById(R.id.tvRank);
			nameView = (TextView) rowView.findViewById(R.id.tvName);
			scoreView = (TextView) rowView.findViewById(R.id.tvScore);
			
			TopPlayer item = (TopPlayer) rows
					.get(position);
			nameView.setText(item.playerName);
			rankView.setText(String.valueOf(item.rank));
			scoreView.setText(String.valueOf(item.score));
			flagView.setImageDrawable(loadCountryFlag(item.country));
			
		} catch (Exception ex) {
			Log.d("Crossworder", "CustomHighScoreAdapter.getView", ex);
		}

		return rowView;
	}
}
