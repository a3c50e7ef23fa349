/*
 * Adapter for the instructions list. Each row shows the title and paragraph at its position, and
 * the paragraph is visible only when the matching expanded entry is true. A row tap reaches
 * toggleItem through the item click listener, which flips the activity's topicRead entry and
 * redraws the list.
 */
package com.melnolia.crossword.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnolia.crossword.R;

final class InstructionsAdapter extends BaseAdapter {
	final InstructionsActivity instructionsActivity;

	private Context context;
	LayoutInflater inflater = null;
	private String[] paragraphs;

	/**
	 * Read per row in getView: true shows the paragraph, and false removes it with GONE. It is
	 * indexed by the same position as titles and paragraphs.
	 */
	private boolean[] expanded;

	private String[] titles;

	public InstructionsAdapter(InstructionsActivity activity, Context context, String[] titles, String[] paragraphs, boolean[] expanded) {
		this.instructionsActivity = activity;
		this.context = context;
		this.titles = titles;
		this.paragraphs = paragraphs;
		this.expanded = expanded;
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		this.inflater = layoutInflater;
	}

	/**
	 * Flips topicRead[position]; notifyDataSetChanged then makes the list call getView again for
	 * its visible rows.
	 */
	public final void toggleItem(int position) {
		boolean[] topicRead = this.instructionsActivity.topicRead;
		topicRead[position] = (this.instructionsActivity.topicRead[position] == false);
		notifyDataSetChanged();
	}

	/**
	 * The row count comes from the activity's topicTitles. Titles, paragraphs and expanded need at
	 * least that many entries, or getView throws for the extra rows.
	 */
	public final int getCount() {
		return this.instructionsActivity.topicTitles.length;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused, so each redraw
		// rebuilds the row from the arrays.
		View itemView = this.inflater.inflate(R.layout.instructionexpandable_wooden, null);
		TextView titleView = (TextView) itemView.findViewById(R.id.title);
		TextView paragraphView = (TextView) itemView.findViewById(R.id.paragraph);
		titleView.setText(this.titles[position]);
		paragraphView.setText(this.paragraphs[position]);
		if (this.expanded[position]) {
			paragraphView.setVisibility(View.VISIBLE);
		} else {
			paragraphView.setVisibility(View.GONE);
		}

		return itemView;
	}
}
