/*
 * Supplies the across tab's content by returning the activity's existing acrossList for any tag,
 * so no view is built here.
 */
package com.melnolia.crossword.gui;

import android.view.View;
import android.widget.TabHost;

final class AcrossTabContentFactory implements TabHost.TabContentFactory {
	final CluesTabActivity cluesTabActivity;

	AcrossTabContentFactory(CluesTabActivity activity) {
		this.cluesTabActivity = activity;
	}

	public final View createTabContent(String tag) {
		return this.cluesTabActivity.acrossList;
	}
}
