/*
 * Restarts FirstView's logoAnimatorSet each time it ends, so the logo animation loops until the
 * screen starts finishing.
 */
package com.pelvivia.show.full;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LogoAnimatorSetListener extends AnimatorListenerAdapter {
	final FirstView firstView;

	LogoAnimatorSetListener(FirstView firstView) {
		this.firstView = firstView;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!firstView.isFinishing())
			firstView.logoAnimatorSet.start();
	}
}
