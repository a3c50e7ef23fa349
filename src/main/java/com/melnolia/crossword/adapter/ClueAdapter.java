/*
 * Fills list rows for Clue objects. Each row shows the clue number, its meaning and its synonyms,
 * in a text size chosen by AppSettings.clueFontSize. A row is inflated only when no view is passed
 * in for reuse, and any exception is logged while the view is returned as it stands.
 */
package com.melnolia.crossword.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.Clue;
import com.melnolia.crossword.data.AppSettings;

import java.util.List;

public final class ClueAdapter extends ArrayAdapter
{
	Context context;
	List clues;
	
	public ClueAdapter(Context initContext, List list) 
	{
		super(initContext, 0, 0, list);
		this.context = initContext;
		this.clues = list;
	}
	
	public final View getView(int index, View mainView, ViewGroup parent) 
	{
		TextView clueTextView = null;
		TextView meaningTextView = null;
		TextView staticClueTextView = null;
		TextView staticMeaningTextView = null;
		
		LayoutInflater layoutInflater;

		try {
			// A recycled view is reused as it is, so every field set below must be set again on
			// each call.
			if (mainView == null) {
				layoutInflater = (LayoutInflater) this.context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				mainView = layoutInflater.inflate(R.layout.tabcluelist_wooden, null);
			}

			Clue clue = (Clue) clues.get(index);
			if (clue != null) {
				clueTextView = (TextView) mainView
						.findViewById(R.id.tvMeaning);
				meaningTextView = (TextView) mainView
						.findViewById(R.id.tvSynonyms);

				staticClueTextView = (TextView) mainView
						.findViewById(R.id.tvStaticMeaning);
				staticMeaningTextView = (TextView) mainView
						.findViewById(R.id.tvStaticSynonyms);

				// Any value other than 1, 2 or 3 changes no size, so the row keeps the size from
				// its layout or from its earlier use.
				if (AppSettings.clueFontSize == 1) {
					clueTextView.setTextSize(13);
					meaningTextView.setTextSize(13);
					staticClueTextView.setTextSize(13);
					staticMeaningTextView.setTextSize(13);
				} else if (AppSettings.clueFontSize == 2) {
					clueTextView.setTextSize(16);
					meaningTextView.setTextSize(16);
					staticClueTextView.setTextSize(16);
					staticMeaningTextView.setTextSize(16);
				} else if (AppSettings.clueFontSize == 3) {
					clueTextView.setTextSize(19);
					meaningTextView.setTextSize(19);
					staticClueTextView.setTextSize(19);
					staticMeaningTextView.setTextSize(19);
				}
				
				// Numbers below 10 get a leading zero, so 7 gives "07.Clue1:" and 12 gives
				// "12.Clue1:".
				if (clue.number > 9) {
					staticClueTextView.setText(clue.number + ".Clue1:");
				} else {
					staticClueTextView.setText("0" + clue.number + ".Clue1:");
				}
				
				staticMeaningTextView.setText("     Clue2: ");				
				clueTextView.setText(clue.meaning);
				
				// Synonyms that are empty or only spaces show "NA". A null synonyms string throws,
				// and the catch below then leaves the row partly filled.
				if (clue.synonyms.replace(" ", "").equals("")) {
					meaningTextView.setText("NA");
				} else {
					meaningTextView.setText(clue.synonyms.trim());
				}
			}
		} catch (Exception ex) {
			Log.d("Crossworder", "TabListAdapter.getView", ex);
		}

		return mainView;
	}
}
