/*
 * Click handler that toggles the Main screen's slide menu each time it is tapped.
 */
package com.pelvivia.show.full;

import android.view.View;

class MainSlideMenuListener implements View.OnClickListener {
	final Main main;

	MainSlideMenuListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.slideMenu.toggle();
	}
}
