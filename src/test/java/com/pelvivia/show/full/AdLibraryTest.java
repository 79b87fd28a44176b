/*
 * Exercises the ad library classes under Robolectric: AdLog routing to android.util.Log and to a
 * handler, the network receiver's filtering of actions, the boot receiver starting its service,
 * and the audio task reporting to its controller against the stub server.
 */
package com.pelvivia.show.full;

import static com.pelvivia.show.full.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.syrator.AdAudioTask;
import com.syrator.AdBootReceiver;
import com.syrator.AdBootReceiverService;
import com.syrator.AdController;
import com.syrator.AdDefines;
import com.syrator.AdLog;
import com.syrator.AdNetworkBroadcastReceiver;
import com.syrator.AdNetworkController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {

	@Test
	public void adLogSendsEachLevelToLogAndTheHandlerWithThePrefixOnlyWhenEnabled() {
		List<String> handled = new ArrayList<>();
		// The handler records the string each message carries under the key returned by
		// decodeString, so that handled can be compared with what reached the log.
		AdLog.setHandler(new Handler(Looper.getMainLooper(), message -> handled.add(message.getData().getString(AdDefines.decodeString("")))));
		AdLog.setPreText("ads: ");
		AdLog.enableLog(true);
		AdLog.d("AdTest", "d");
		AdLog.e("AdTest", "e");
		AdLog.i("AdTest", "i");
		AdLog.v("AdTest", "v");
		AdLog.w("AdTest", "w");
		AdLog.printStackTrace("AdTest", new IllegalStateException("broken"));
		// Logging is switched off before the last call, so off must reach neither the log nor the
		// handler.
		AdLog.enableLog(false);
		AdLog.d("AdTest", "off");
		// Handler messages wait on the paused main looper and are delivered only when it is idled.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdTest");
		// printStackTrace logs at debug level, which is why the sixth entry is DEBUG.
		assertEquals(List.of(Log.DEBUG, Log.ERROR, Log.INFO, Log.VERBOSE, Log.WARN, Log.DEBUG),
				logs.stream().map(item -> item.type).collect(Collectors.toList()));
		List<String> logged = logs.stream().map(item -> item.msg).collect(Collectors.toList());
		assertEquals(List.of("ads: d", "ads: e", "ads: i", "ads: v", "ads: w"), logged.subList(0, 5));
		assertTrue(logged.get(5).contains("IllegalStateException: broken"));
		// The handler must have received exactly the logged messages, with prefixes and the stack
		// trace, in the same order.
		assertEquals(logged, handled);
	}

	@Test
	public void networkReceiverHandsOnOnlyItsOwnAction() {
		int[] changes = {0};
		AdNetworkBroadcastReceiver receiver = new AdNetworkBroadcastReceiver(new AdNetworkController() {
			@Override
			public void onConnectionChanged() {
				changes[0]++;
			}
		});
		// The filter admits both actions, so the zero count after the connectivity broadcast shows
		// that the receiver itself ignores that action.
		IntentFilter filter = new IntentFilter(AdDefines.decodeString(""));
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		Context app = RuntimeEnvironment.getApplication();
		app.registerReceiver(receiver, filter);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, changes[0]);
		app.sendBroadcast(new Intent(AdDefines.decodeString("")));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, changes[0]);
	}

	@Test
	public void bootReceiverStartsTheBootServiceWithTheName() {
		Context app = RuntimeEnvironment.getApplication();
		new AdBootReceiver() {
		}.onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED).putExtra(AdDefines.decodeString(""), "zone 7"));
		// onReceive must start AdBootReceiverService and copy the zone name across under the key
		// returned by the same decodeString call.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AdBootReceiverService.class.getName(), started.getComponent().getClassName());
		assertEquals("zone 7", started.getStringExtra(AdDefines.decodeString("")));
	}

	@Test
	public void audioTaskHandsItsResultToTheController() throws Exception {
		AppTestSupport.startServer();
		Integer[] result = {null};
		Context app = RuntimeEnvironment.getApplication();
		// The override captures the reported code in place of the controller's own handling;
		// waitFor idles the looper until the task delivers it.
		new AdAudioTask(new AdController(app, AppConfig.bannerAdZoneId) {
			@Override
			public void audioAdRetrieved(int code) {
				result[0] = code;
			}
		}, app).execute(AppConfig.serverUrl + "channels.json");
		waitFor(() -> result[0] != null);
		assertEquals(Integer.valueOf(3), result[0]); // the request method is a hidden string: an IO error
	}
}
