/*
 * Makes FirstView's logoText1 visible when its animator starts, so the text stays hidden until its
 * own animation begins.
 */
package com.pelvivia.show.full;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class LogoText1AnimatorListener extends AnimatorListenerAdapter {
	final FirstView firstView;

	LogoText1AnimatorListener(FirstView firstView) {
		this.firstView = firstView;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		firstView.logoText1.setVisibility(View.VISIBLE);
	}
}
