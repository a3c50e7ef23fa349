/*
 * An activity that only runs the base onCreate; it sets no content view and holds no state.
 */
package com.melnolia.crossword.gui;

import android.app.Activity;
import android.os.Bundle;

public class puzzlepage extends Activity{

protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }
}
