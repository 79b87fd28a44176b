/*
 * Runs the launch path once with device id 356938035643809, then dumps the visible text of the
 * screen it reaches. It waits for the splash to finish and for Channels' grid adapter, then idles
 * the looper so grid items exist before printing. print walks the view tree depth-first, printing
 * each non-empty TextView's text and skipping every view that is not VISIBLE.
 */
package com.pelvivia.show.full;

import static com.pelvivia.show.full.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone would and prints the screen it reaches: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId("356938035643809");
		FirstView splash = Robolectric.buildActivity(FirstView.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(splash::isFinishing);
		Activity screen = AppTestSupport.next(Channels.class);
		waitFor(() -> ((Channels) screen).channelGrid.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	static void print(View view) {
		// A hidden or gone parent cuts off its whole subtree, even children marked VISIBLE.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}
}
