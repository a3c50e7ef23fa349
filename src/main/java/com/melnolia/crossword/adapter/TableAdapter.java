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

/**
 * Shows one HistoryRecord per row across eight text columns.
 */
public final class TableAdapter extends BaseAdapter {

	
	private LayoutInflater inflater;
	private ArrayList items;
	TextView clueView;
	TextView ratingView;
	TextView sizeView;
	TextView meaningView;
	TextView lengthView;

	TextView quizView;
	TextView revealedView;
	TextView totalView;

	

	public TableAdapter(Context context, ArrayList data) {
		this.items = data;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a new row each call. If inflation fails, the passed-in view is returned unchanged.
	 */
	public final View getView(int position, View rowView, ViewGroup parent) {
		
			try {
				rowView = inflater
						.inflate(R.layout.table_wooden, null);
				
				
			} catch (Exception ex) {
				Log.d("Crossworder", "CustomListAdapter.getView", ex);
				return rowView;
			}
		

		try {
			// The field names do not match what is shown: clueView holds the name, lengthView the
			// score, ratingView the time, sizeView the level, meaningView the mode and quizView
			// the date.
			clueView = (TextView) rowView.findViewById(R.id.db2);
			lengthView = (TextView) rowView.findViewById(R.id.db3);
			ratingView = (TextView) rowView.findViewById(R.id.db4);
			sizeView = (TextView) rowView.findViewById(R.id.db5);
			meaningView = (TextView) rowView.findViewById(R.id.db6);
			this.quizView = (TextView) rowView.findViewById(R.id.db7);
			this.revealedView = (TextView) rowView.findViewById(R.id.db8);
			this.totalView = (TextView) rowView.findViewById(R.id.db9);
			HistoryRecord item = (HistoryRecord) items
					.get(position);
			clueView.setText(item.name);
			lengthView.setText(String.valueOf(item.score));
			ratingView.setText(String.valueOf(HistoryStorage
					.formatTime(item.time)));
			sizeView.setText(item.level);
			meaningView.setText(item.mode);
			quizView.setText(HistoryStorage.formatDate(item.date));
			this.revealedView.setText(String
					.valueOf(item.revealedLetters));
			this.totalView.setText(String
					.valueOf(item.totalLetters));
		} catch (Exception ex) {
			// A failure on any column leaves the later columns with their layout text.
			Log.d("Crossworder", "CustomListAdapter.getView", ex);
		}

		return rowView;
	}
	
	
}
