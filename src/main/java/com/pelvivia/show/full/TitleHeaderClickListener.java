/*
 * Toggles the nearest SlideHolder above the titleheader by climbing its parent chain; the header
 * must be placed inside a SlideHolder.
 */
package com.pelvivia.show.full;

import android.view.View;
import android.view.ViewParent;

import com.agimind.widget.SlideHolder;

class TitleHeaderClickListener implements View.OnClickListener {
	final titleheader header;

	TitleHeaderClickListener(titleheader header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		ViewParent parent = header.getParent();
		while (!(parent instanceof SlideHolder))
			parent = parent.getParent();
		((SlideHolder) parent).toggle();
	}
}
