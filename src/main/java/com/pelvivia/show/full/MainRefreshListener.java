package com.pelvivia.show.full;

import android.view.View;

class MainRefreshListener implements View.OnClickListener {
	final Main main;

	MainRefreshListener(Main main) {
		this.main = main;
	}

	@Override
	public void onClick(View v) {
		main.slideMenu.toggle();
	}
}
