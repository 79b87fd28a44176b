/*
 * Support shared by the test classes: startServer and listening make sure something answers on
 * 8080 before any fetch, waitFor joins background AsyncTasks with Robolectric's paused main
 * looper, and next and nextStarted follow the activities that the code under test starts.
 */
package com.pelvivia.show.full;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The host's part for tests: starts stubs/server.py when nothing listens on 8080, runs the app's tasks, opens started screens. */
class AppTestSupport {

	static void startServer() throws Exception {
		if (listening()) return;
		// The child process inherits the test's output and is destroyed by a shutdown hook, so it
		// lasts as long as the test JVM.
		Process server = new ProcessBuilder("python3", "stubs/server.py").inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Polls for at most 100 × 50 ms = 5 s and returns even if the port never opens, so later
		// fetches would then fail.
		for (int i = 0; i < 100 && !listening(); i++) Thread.sleep(50);
	}

	static boolean listening() {
		// A successful connect is the only test; try-with-resources closes the probe socket right
		// away.
		try (Socket socket = new Socket("127.0.0.1", 8080)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Idles the main looper while background tasks run, until done holds (10 s at most). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the screen that the app started last, as Android would. */
	static <T extends Activity> T next(Class<T> screen) {
		Intent intent = nextStarted();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
