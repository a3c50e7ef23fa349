/*
 * Supplies the down tab's content by returning the activity's existing downList for any tag, so no
 * view is built here.
 */
package com.melnolia.crossword.gui;

import android.view.View;
import android.widget.TabHost;

final class DownTabContentFactory implements TabHost.TabContentFactory {
	final CluesTabActivity cluesTabActivity;

	DownTabContentFactory(CluesTabActivity activity) {
		this.cluesTabActivity = activity;
	}

	public final View createTabContent(String tag) {
		return this.cluesTabActivity.downList;
	}
}
