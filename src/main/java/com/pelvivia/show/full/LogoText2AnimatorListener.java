/*
 * Makes FirstView's logoText2 visible when its animator starts, so the text stays hidden until its
 * own animation begins.
 */
package com.pelvivia.show.full;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LogoText2AnimatorListener extends AnimatorListenerAdapter {
	final FirstView firstView;

	LogoText2AnimatorListener(FirstView firstView) {
		this.firstView = firstView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		firstView.logoText2.setVisibility(View.VISIBLE);
	}
}
