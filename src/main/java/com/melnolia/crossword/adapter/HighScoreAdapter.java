/*
 * Builds score-table rows from HistoryRecord items, showing the name, score, formatted time and
 * level. getCount always reports 50 rows, whatever the list holds. For a position past the list's
 * end, the lookup in getView throws, the error is logged, and the freshly inflated row is returned
 * unfilled.
 */
package com.melnolia.crossword.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnolia.crossword.R;
import com.melnolia.crossword.data.HistoryRecord;
import com.melnolia.crossword.data.HistoryStorage;

import java.util.ArrayList;

public final class HighScoreAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	TextView dateView;
	private ArrayList items;
	TextView nameView;
	TextView pointsView;
	TextView timeView;

	public HighScoreAdapter(Context context, ArrayList data) {
		this.items = data;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return 50;
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View rowView, ViewGroup parent) {
	
			// A new row is inflated on every call, so the passed view is used only when inflation
			// throws, and it is then returned unchanged.
			try {
				rowView = inflater.inflate(
						R.layout.tablehighscore_wooden, null);
			
			} catch (Exception ex) {
				Log.d("Crossworder", "CustomHighScoreAdapter.getView", ex);
				return rowView;
			}
		

		try {

			nameView = (TextView) rowView.findViewById(R.id.db2);
			pointsView = (TextView) rowView.findViewById(R.id.db3);
			timeView = (TextView) rowView.findViewById(R.id.db4);
			dateView = (TextView) rowView.findViewById(R.id.db5);
			HistoryRecord item = (HistoryRecord) items
					.get(position);
			nameView.setText(item.name);
			pointsView.setText(String.valueOf(item.score));
			timeView.setText(String.valueOf(HistoryStorage
					.formatTime(item.time)));
			// The view named dateView shows the record's level.
			dateView.setText(item.level);
		} catch (Exception ex) {
			Log.d("Crossworder", "CustomHighScoreAdapter.getView", ex);
		}

		return rowView;
	}
}
