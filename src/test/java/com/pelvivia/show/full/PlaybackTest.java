/*
 * Robolectric tests of VideoPlay and Episodes against the local server. They cover playback state
 * across pause and resume, the back route to Episodes, the error dialog, interstitial handling and
 * banner placement. AppConfig.adNetworkName is static, so tearDown puts back "adsence" after the
 * banner test switches it.
 */
package com.pelvivia.show.full;

import static com.pelvivia.show.full.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	static final String VIDEO = "http://localhost:8080/media/x2abc11.mp4";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		AppConfig.adNetworkName = "adsence";
	}

	/**
	 * Builds VideoPlay with an episode link and the VIDEO URL as vidLink. A back press later
	 * returns that eplink together with a serlink of sunrise.html.
	 */
	static ActivityController<VideoPlay> play() {
		Intent intent = BrowseTest.extras("eplink", BrowseTest.SITE + "episode1.html").putExtra("vidLink", VIDEO);
		return Robolectric.buildActivity(VideoPlay.class, intent).setup();
	}

	@Test
	public void videoBuffersUntilPreparedAndKeepsItsPlaceAcrossPauseAndBack() {
		ActivityController<VideoPlay> controller = play();
		VideoPlay play = controller.get();
		ShadowVideoView video = shadowOf(play.videoView);
		assertEquals(VIDEO, video.getVideoURIString());
		assertEquals(View.VISIBLE, play.bufferingBar.getVisibility());
		// Firing the prepared listener by hand, with a null player, is what hides the buffering
		// text.
		video.getOnPreparedListener().onPrepared(null);
		assertEquals(View.GONE, play.bufferingText.getVisibility());
		// Seeking back to 0 while paused checks that resume restores the 1234 ms saved at pause
		// and restarts playback, rather than the view simply keeping its place.
		play.videoView.seekTo(1234);
		controller.pause();
		play.videoView.seekTo(0);
		controller.resume();
		assertEquals(1234, play.videoView.getCurrentPosition());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		play.onBackPressed();
		Intent episodes = nextStarted();
		assertEquals(Episodes.class.getName(), episodes.getComponent().getClassName());
		assertEquals(BrowseTest.SITE + "episode1.html", episodes.getStringExtra("eplink"));
		assertEquals(BrowseTest.SITE + "sunrise.html", episodes.getStringExtra("serlink"));
	}

	@Test
	public void aPlaybackErrorShowsTheDialogThatOkDismisses() {
		VideoPlay play = play().get();
		// what 1 is MEDIA_ERROR_UNKNOWN. Returning true marks the error handled, and the app
		// answers by showing its loading dialog worded as an error notice.
		assertTrue(shadowOf(play.videoView).getOnErrorListener().onError(null, 1, 0));
		assertTrue(play.loadingDialog.isShowing());
		assertEquals("This video cannot be played.", play.subtitleText.getText());
		play.okButton.performClick();
		assertFalse(play.loadingDialog.isShowing());
	}

	@Test
	public void interstitialPausesTheVideoOnceAndClosingStartsItAgain() {
		VideoPlay play = play().get();
		ShadowVideoView video = shadowOf(play.videoView);
		// The interstitial's load and close callbacks are posted to the main looper, so idling
		// runs both. The video is paused for the ad and started again on close.
		play.loadInterstitialAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(play.adShown);
		assertEquals(ShadowVideoView.PAUSE, video.getPrevVideoState());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		play.videoView.start();
		// Once adShown is set, a second call leaves the running video unpaused, so the previous
		// state stays START.
		play.loadInterstitialAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShadowVideoView.START, video.getPrevVideoState());
	}

	@Test
	public void bannerSitsInEpisodesAndAtopVideoPlayOnlyForAdsence() {
		Intent intent = BrowseTest.extras("eplink", BrowseTest.SITE + "episode2.html");
		Episodes episodes = Robolectric.buildActivity(Episodes.class, intent).setup().get();
		// Under adsence, the banner is the first child of Episodes' ad row and of the layout two
		// levels above the video view. Under another network neither screen gets one, yet the
		// interstitial still ends with playback running.
		assertTrue(((LinearLayout) episodes.findViewById(R.id.linearLayoutMainAD)).getChildAt(0) instanceof AdView);
		ViewGroup root = (ViewGroup) play().get().videoView.getParent().getParent();
		assertTrue(root.getChildAt(0) instanceof AdView);
		AppConfig.adNetworkName = "other";
		episodes = Robolectric.buildActivity(Episodes.class, intent).setup().get();
		assertEquals(0, ((LinearLayout) episodes.findViewById(R.id.linearLayoutMainAD)).getChildCount());
		VideoPlay play = play().get();
		assertFalse(((ViewGroup) play.videoView.getParent().getParent()).getChildAt(0) instanceof AdView);
		play.loadInterstitialAd();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(play.adShown);
		assertEquals(ShadowVideoView.START, shadowOf(play.videoView).getCurrentVideoState());
	}
}
