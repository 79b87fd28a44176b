/*
 * Sizes a ListView so that all its rows show at once, by measuring every adapter row without
 * constraints and adding the dividers between them.
 */
package com.pelvivia.show.full;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

class ListViewHeightHelper {

	static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int total = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, listView);
			row.measure(0, 0);
			total += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 40 px with a 2 px divider give 120 + 2 × 2
		// = 124 px.
		params.height = total + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
		listView.requestLayout();
	}
}
