package com.melnolia.crossword.gui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.melnolia.crossword.R;

/**
 * Help topics; a tap on a topic opens or closes its paragraph.
 */
public class InstructionsActivity extends Activity {

	ListView instructionList;
	String[] topicTitles;
	String[] paragraphs;
	/** which topics are open; the adapter reads it as its expanded array */
	boolean[] topicRead;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instructions_wooden);
		topicTitles = getResources().getStringArray(R.array.instructionTitles);
		paragraphs = getResources().getStringArray(R.array.instructionParagraphs);
		topicRead = new boolean[topicTitles.length];
		instructionList = (ListView) findViewById(R.id.lvInstructions);
		instructionList.setAdapter(new InstructionsAdapter(this, this, topicTitles, paragraphs, topicRead));
		instructionList.setOnItemClickListener(new InstructionsItemClickListener(this));
	}
}
