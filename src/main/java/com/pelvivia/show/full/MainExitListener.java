/*
 * Click handler that finishes the Main screen, whichever view was tapped.
 */
package com.pelvivia.show.full;

import android.view.View;

class MainExitListener implements View.OnClickListener {
	final Main main;

	MainExitListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.finish();
	}
}
