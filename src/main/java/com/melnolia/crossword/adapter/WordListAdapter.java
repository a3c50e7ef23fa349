/*
 * Lists string names one per row, each in a single TextView. The constructor also gets the
 * MasterStorage instance for the context. Every row is freshly inflated, and a failed lookup or
 * inflation logs the error and returns the passed view.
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
import com.melnolia.crossword.data.MasterStorage;

import java.util.ArrayList;

public final class WordListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	ArrayList names;
	MasterStorage store;

	public WordListAdapter(Context context, ArrayList data) {
		this.names = data;
		this.inflater = LayoutInflater.from(context);
		this.store = MasterStorage.getInstance(context);
	}

	public final int getCount() {
		return this.names.size();
	}

	public final Object getItem(int position) {
		return this.names.get(position);
	}

	public final long getItemId(int position) {
		// Every position reports the same id, 0.
		return 0;
	}

	public final View getView(int position, View rowView, ViewGroup parent) {
		String masterName;
		
			try {
				// The name is read before inflating, so a bad position or an item that is not a
				// String returns rowView without inflating anything.
				masterName = (String) this.names.get(position);
				rowView = this.inflater.inflate(R.layout.importlistadapter_wooden, null);
				
			} catch (Exception ex) {
				Log.d("Crossworder", "ImportBaseAdapter.getView", ex);
				return rowView;
			}
		
		try {
			TextView nameTV = (TextView) rowView.findViewById(R.id.tvMasterName);
			nameTV.setText(masterName);
		} catch (Exception ex) {
			Log.d("Crossworder", "ImportBaseAdapter.getView", ex);
		}
		
		return rowView;
	}
}
