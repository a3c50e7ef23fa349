/*
 * Renders HistoryRecord items as table rows with eight cells: name, score, time, level, mode,
 * date, revealed letters and total letters. The count and the items come straight from the list,
 * and HistoryStorage formats the time and date. Each getView call inflates a new row and binds it,
 * and any failure is logged.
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

public final class TableAdapter extends BaseAdapter {

	
	private LayoutInflater inflater;
	private ArrayList items;
	TextView nameView;
	TextView timeView;
	TextView levelView;
	TextView modeView;
	TextView scoreView;

	TextView dateView;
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

	public final View getView(int position, View rowView, ViewGroup parent) {
		
			// Inflating every time ignores any recycled view. The passed view is returned
			// unchanged only when inflation throws.
			try {
				rowView = inflater
						.inflate(R.layout.table_wooden, null);
				
				
			} catch (Exception ex) {
				Log.d("Crossworder", "CustomListAdapter.getView", ex);
				return rowView;
			}
		

		try {
			// These fields are overwritten on each call, so they hold only the views of the most
			// recently bound row.
			nameView = (TextView) rowView.findViewById(R.id.db2);
			scoreView = (TextView) rowView.findViewById(R.id.db3);
			timeView = (TextView) rowView.findViewById(R.id.db4);
			levelView = (TextView) rowView.findViewById(R.id.db5);
			modeView = (TextView) rowView.findViewById(R.id.db6);
			this.dateView = (TextView) rowView.findViewById(R.id.db7);
			this.revealedView = (TextView) rowView.findViewById(R.id.db8);
			this.totalView = (TextView) rowView.findViewById(R.id.db9);
			HistoryRecord item = (HistoryRecord) items
					.get(position);
			nameView.setText(item.name);
			scoreView.setText(String.valueOf(item.score));
			timeView.setText(String.valueOf(HistoryStorage
					.formatTime(item.time)));
			levelView.setText(item.level);
			modeView.setText(item.mode);
			dateView.setText(HistoryStorage.formatDate(item.date));
			// Passing the counts through String.valueOf keeps setText on its CharSequence
			// overload.
			this.revealedView.setText(String
					.valueOf(item.revealedLetters));
			this.totalView.setText(String
					.valueOf(item.totalLetters));
		} catch (Exception ex) {
			Log.d("Crossworder", "CustomListAdapter.getView", ex);
		}

		return rowView;
	}
	
	
}
