/*
 * Forwards a click on the hint button to the crossword activity's showHint; the clicked view is
 * not used.
 */
package com.melnolia.crossword.gui;

import android.view.View;

final class HintButtonListener implements View.OnClickListener
{
  final CrosswordActivity_wooden crosswordActivity;

  HintButtonListener(CrosswordActivity_wooden activity_wooden) {
		this.crosswordActivity = activity_wooden;
	}
  
  public final void onClick(View view)
  {
    this.crosswordActivity.showHint();
  }
}
