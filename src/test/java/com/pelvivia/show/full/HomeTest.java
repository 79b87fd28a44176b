/*
 * Robolectric tests that walk the app from its splash screen into the Channels home screen against
 * the local server started before each test. The splash and channels helpers return only after the
 * activity's background work has settled. AppConfig.testMode is static and shared between tests,
 * so setUp sets it back to true, because an unlisted device id or the push test clears it. Push
 * broadcasts become notifications whose intents are replayed into Channels to reach
 * NotificationDialog.
 */
package com.pelvivia.show.full;

import static com.pelvivia.show.full.AppTestSupport.next;
import static com.pelvivia.show.full.AppTestSupport.nextStarted;
import static com.pelvivia.show.full.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * The app's own store page; the update notice, the exit dialog's No button and menu link2 must
	 * each open it as intent data.
	 */
	static final String STORE = "market://details?id=com.pelvivia.show.full";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppConfig.testMode = true;
	}

	/**
	 * FirstView reads the device id during setup, so the id is set first. 358240051111110 keeps
	 * testMode true, 111111111111111 clears it, and null closes the splash with nothing started.
	 * Idling runs main-looper work posted up to five simulated seconds ahead, and then the helper
	 * waits for the splash to finish.
	 */
	static FirstView splash(String deviceId) throws Exception {
		TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		shadowOf(phone).setDeviceId(deviceId);
		FirstView splash = Robolectric.buildActivity(FirstView.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		waitFor(splash::isFinishing);
		return splash;
	}

	/**
	 * Starts Channels with an empty payload, as the splash does, and returns once the grid's
	 * adapter is set.
	 */
	static Channels channels() throws Exception {
		Channels channels = Robolectric.buildActivity(Channels.class, new Intent().putExtra("payload", "")).setup().get();
		waitFor(() -> channels.channelGrid.getAdapter() != null);
		return channels;
	}

	@Test
	public void launcherStartReachesChannelsWithTheServersChannels() throws Exception {
		assertTrue(splash("358240051111110").isFinishing());
		assertTrue(AppConfig.testMode);
		Channels channels = next(Channels.class);
		assertEquals("", channels.payload);
		// The server lists two channels. Grid children and the first image appear only after
		// layout and a background load, so both are awaited.
		waitFor(() -> channels.channelGrid.getChildCount() == 2);
		assertEquals("Star Channel", ((TextView) channels.channelGrid.getChildAt(0).findViewById(R.id.channelName)).getText());
		assertEquals("Moon Channel", ((TextView) channels.channelGrid.getChildAt(1).findViewById(R.id.channelName)).getText());
		ImageView image = channels.channelGrid.getChildAt(0).findViewById(R.id.channelImage);
		waitFor(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
	}

	@Test
	public void unlistedDeviceIsLiveAndNoDeviceIdJustCloses() throws Exception {
		splash("111111111111111");
		assertFalse(AppConfig.testMode);
		assertEquals(Channels.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash(null).isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void logoTextsHiddenInTheLayoutShowAsTheirAnimationsStart() {
		// No looper idling follows setup(), so the three logo texts must already be VISIBLE when
		// onResume returns.
		FirstView splash = Robolectric.buildActivity(FirstView.class).setup().get();
		for (TextView text : new TextView[] {splash.logoText1, splash.logoText2, splash.logoText3})
			assertEquals(View.VISIBLE, text.getVisibility());
	}

	@Test
	public void channelTapOpensItsSerials() throws Exception {
		Channels channels = channels();
		shadowOf(Looper.getMainLooper()).idle();
		// Position 1 is Moon Channel, the second cell. The serials intent carries that channel's
		// server id "2" and its page link rather than the position, and Channels finishes.
		channels.channelGrid.performItemClick(null, 1, 1);
		Intent serials = nextStarted();
		assertEquals(e_getSerialsActivity.class.getName(), serials.getComponent().getClassName());
		assertEquals("2", serials.getStringExtra("channelid"));
		assertEquals("http://localhost:8080/site/moon.html", serials.getStringExtra("channel_link"));
		assertTrue(channels.isFinishing());
	}

	@Test
	public void newerServerVersionShowsUpdateNoticeThatOpensTheStore() throws Exception {
		Channels channels = channels();
		// With versionCode 0, any server version counts as newer. The notice reuses networkDialog
		// and its close button, which here opens the store rather than finishing as in the
		// no-network test.
		channels.versionCode = 0;
		new VersionCheckTask(channels).execute();
		waitFor(channels.networkDialog::isShowing);
		assertEquals("A new version is available.", channels.subtitleText.getText());
		channels.closeButton.performClick();
		assertEquals(STORE, nextStarted().getDataString());
	}

	@Test
	public void withoutNetworkTheAlertShowsAndCloseFinishes() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network means no connection, and the alert is already showing when setup()
		// returns, with no waiting.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		Channels channels = Robolectric.buildActivity(Channels.class, new Intent().putExtra("payload", "")).setup().get();
		assertTrue(channels.networkDialog.isShowing());
		assertEquals("Please check your internet connection.", channels.subtitleText.getText());
		channels.closeButton.performClick();
		assertTrue(channels.isFinishing());
	}

	@Test
	public void exitDialogCancelsRatesOrExits() throws Exception {
		Channels channels = channels();
		// Back opens the exit dialog. More only dismisses it, No opens the store page, and Yes
		// dismisses it and finishes Channels.
		channels.onBackPressed();
		channels.exitMoreButton.performClick();
		assertFalse(channels.exitDialog.isShowing());
		assertFalse(channels.isFinishing());
		channels.onBackPressed();
		channels.exitNoButton.performClick();
		assertEquals(STORE, nextStarted().getDataString());
		channels.exitYesButton.performClick();
		assertFalse(channels.exitDialog.isShowing());
		assertTrue(channels.isFinishing());
	}

	@Test
	public void pushRegistrationIsStoredThenSentOnTheNextStart() throws Exception {
		// In test mode, Channels starts no registration service.
		channels();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		AppConfig.testMode = false;
		// Live mode makes Channels call GCMRegistrar.register, which starts GCMIntentService with
		// a REGISTRATION intent holding a fresh UUID.
		channels();
		// peek leaves the intent queued, and getNextStartedService on the next line takes it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// Robolectric does not run started services, so the captured intent is fed to a built
		// GCMIntentService. The assertions below expect the id in AppConfig.registrationId and in
		// the Registration preferences as regid.
		ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, registration).create().startCommand(0, 1);
		String regId = registration.getStringExtra("registration_id");
		waitFor(() -> regId.equals(AppConfig.registrationId));
		assertEquals(regId, service.get().getSharedPreferences("Registration", Context.MODE_PRIVATE).getString("regid", ""));
		// The third start, still live, finds the stored id, sets registered and caches that same
		// id.
		Channels next = channels();
		waitFor(() -> next.registered);
		assertEquals(regId, next.regIdCache);
	}

	@Test
	public void sideMenuAndHeaderToggleTheMenuWhoseLinksOpenChannelsAndTheStore() throws Exception {
		Channels channels = channels();
		// SlideHolder keeps its menu as child 0, hidden after inflation. The side button and the
		// overflow header button both toggle it.
		View menu = channels.slideMenu.getChildAt(0);
		assertEquals(View.GONE, menu.getVisibility());
		channels.findViewById(R.id.slideButtonChannels).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		channels.findViewById(R.id.overflow).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		menu.findViewById(R.id.link2).performClick();
		assertEquals(STORE, nextStarted().getDataString());
		// link1 opens a fresh Channels with an empty payload and finishes this one.
		menu.findViewById(R.id.link1).performClick();
		assertEquals("", nextStarted().getStringExtra("payload"));
		assertTrue(channels.isFinishing());
	}

	@Test
	public void pushMessagesOfEitherTypeNotifyAndThePayloadOpensTheNotificationDialog() {
		Context app = RuntimeEnvironment.getApplication();
		// Both message types notify; the assertions read the Greeting one from id 5 and the
		// Message one from id 0.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New <b>episode</b>")
				.putExtra("message_type", "Message"));
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Welcome")
				.putExtra("message_type", "Greeting"));
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		View shown = shadowOf(manager).getNotification(5).contentView.apply(app, null);
		assertEquals("Welcome", ((TextView) shown.findViewById(R.id.text)).getText().toString());
		Notification notification = shadowOf(manager).getNotification(0);
		assertEquals(R.layout.noti_view, notification.contentView.getLayoutId());
		assertEquals(R.drawable.ic_noti, notification.icon);
		assertEquals("android.resource://com.pelvivia.show.full/" + R.raw.push_sound, notification.sound.toString());
		// Replays the intent saved in the notification's PendingIntent into Channels, which goes
		// on to NotificationDialog.
		Robolectric.buildActivity(Channels.class, shadowOf(notification.contentIntent).getSavedIntent()).setup();
		NotificationDialog dialog = next(NotificationDialog.class);
		// The b tags are rendered, not shown: "New <b>episode</b>" reads back as "New episode".
		assertEquals("New episode", ((TextView) dialog.findViewById(R.id.notifytext)).getText().toString());
		dialog.findViewById(R.id.okbutton).performClick();
		assertTrue(dialog.isFinishing());
	}
}
