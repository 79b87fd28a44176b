/*
 * Drives the browsing chain from e_getSerialsActivity through Main and Episodes to VideoPlay under
 * Robolectric, against pages served on 8080, checking the lists built from those pages, the extras
 * each tap forwards, back navigation and the alerts for unreachable pages.
 */
package com.pelvivia.show.full;

import static com.pelvivia.show.full.AppTestSupport.next;
import static com.pelvivia.show.full.AppTestSupport.nextStarted;
import static com.pelvivia.show.full.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	static final String SITE = "http://localhost:8080/site/";
	static final String MEDIA = "http://localhost:8080/media/";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		// networkAvailable is a shared static, so it is reset to true before each test; the tests
		// that clear it rely on this reset.
		AppConfig.networkAvailable = true;
	}

	/**
	 * Builds the extras every screen in the chain reads, with the channel at star.html and the
	 * serial at sunrise.html; key and link override one entry, and an unused key such as x with
	 * null keeps the defaults.
	 */
	static Intent extras(String key, String link) {
		return new Intent().putExtra("channelid", "1").putExtra("channel_link", SITE + "star.html")
				.putExtra("serlink", SITE + "sunrise.html").putExtra(key, link);
	}

	/**
	 * Waits until Episodes has either bound its list or raised its alert, whichever the page leads
	 * to.
	 */
	static Episodes episodes(String page) throws Exception {
		Episodes episodes = Robolectric.buildActivity(Episodes.class, extras("eplink", SITE + page)).setup().get();
		waitFor(() -> episodes.episodeList.getAdapter() != null || episodes.loadingDialog.isShowing());
		return episodes;
	}

	@Test
	public void serialsAreListedATapOpensMainAndBackOpensChannels() throws Exception {
		e_getSerialsActivity serials = Robolectric.buildActivity(e_getSerialsActivity.class, extras("x", null)).setup().get();
		// The adapter is set only in SerialListLoader.onPostExecute, so its presence means the
		// load has finished.
		waitFor(() -> serials.serialsList.getAdapter() != null);
		assertEquals(Arrays.asList("Sunrise", "Sunset"), serials.names);
		// Row 1 must forward the second link, sunset.html, to Main and finish the serials screen.
		serials.serialsList.performItemClick(null, 1, 1);
		Main main = next(Main.class);
		assertEquals(SITE + "sunset.html", main.seriesLink);
		assertEquals("1", main.channelId);
		assertTrue(serials.isFinishing());
		serials.onBackPressed();
		// Back leads to Channels with the empty payload extra.
		assertEquals("", nextStarted().getStringExtra("payload"));
	}

	@Test
	public void unreachableChannelPageShowsTheConnectionToast() throws Exception {
		Intent intent = extras("channel_link", SITE + "missing.html");
		Robolectric.buildActivity(e_getSerialsActivity.class, intent).setup();
		// A failed channel page is reported with a toast, and no list is bound.
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Please check your internet connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void threadsAreListedATapOpensEpisodesAndBackOpensSerials() throws Exception {
		Main main = Robolectric.buildActivity(Main.class, extras("x", null)).setup().get();
		waitFor(() -> main.seasonListView.getAdapter() != null);
		assertEquals(Arrays.asList("Sunrise Episode 1", "Sunrise Episode 2"), main.seasonList);
		main.findViewById(R.id.slideButtonChannels).performClick();
		assertEquals(View.VISIBLE, main.slideMenu.getChildAt(0).getVisibility());
		main.seasonListView.performItemClick(null, 0, 0);
		Intent episodes = nextStarted();
		assertEquals(SITE + "episode1.html", episodes.getStringExtra("eplink"));
		assertEquals(SITE + "sunrise.html", episodes.getStringExtra("serlink"));
		assertTrue(main.isFinishing());
		// Back from Main opens a screen that receives the original channel link again.
		main.onBackPressed();
		assertEquals(SITE + "star.html", nextStarted().getStringExtra("channel_link"));
	}

	@Test
	public void unreachableSerialPageShowsTheAlertWhoseCloseFinishesMain() throws Exception {
		Main main = Robolectric.buildActivity(Main.class, extras("serlink", SITE + "missing.html")).setup().get();
		waitFor(main.loadingDialog::isShowing);
		assertTrue(main.loadingDialog.isShowing());
		assertEquals("Please check your internet connection.", main.subtitleText.getText());
		// The alert's cancel button closes Main itself, not just the dialog.
		main.cancelButton.performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void eachHeadingGetsItsRowAndItsLinksInPageOrder() throws Exception {
		Episodes episodes = episodes("episode1.html");
		// Each heading is a row followed by one row per part link, in page order, and a heading
		// may appear twice.
		assertEquals(Arrays.asList("Dailymotion 720p HD Quality Online Links", "Part 1", "Part 2",
				"Dailymotion DVD Quality Online Links", "Part 1",
				"Cloud 720p HD Quality Online Links", "Part 1", "Part 2",
				"Video Hut 720p HD Quality Online Links", "Part 1",
				"Video Hut 720p HD Quality Online Links", "Part 1", "Part 2",
				"Video Tanker 720p HD Quality Online Links", "Part 1"), episodes.episodeIds);
		// Row 7, the second part under the cloud heading, keeps its address behind the two-letter
		// prefix that LinkResolveTask also takes as its own argument.
		assertEquals("cdhttps://www.cloudy.ec/api/video.php?videoID=x2abc14", episodes.episodeUrls.get(7));
		assertEquals(15, episodes.episodeList.getAdapter().getCount());
		assertEquals(View.INVISIBLE, episodes.statusText.getVisibility());
		episodes.onBackPressed();
		assertEquals(SITE + "sunrise.html", next(Main.class).seriesLink);
		// a heading worded with a colon, and a last heading that no red label follows
		episodes = episodes("episode3.html");
		assertEquals(Arrays.asList("Dailymotion 720p HD Quality Online Links", "Part 1",
				"Video Tanker 720p HD Quality Online Links", "Part 1"), episodes.episodeIds);
		assertEquals("vthttp://videotanker.co/player/embed_player.php?vid=x2abc11", episodes.episodeUrls.get(3));
	}

	@Test
	public void pageWithoutKnownHeadingLeavesTheStatusShowingAndTheSlideButtonOpensTheMenu() throws Exception {
		Episodes episodes = episodes("episode2.html");
		// A page without a recognised heading gives an empty adapter, and statusText stays visible
		// with the no-links message.
		assertEquals(0, episodes.episodeList.getAdapter().getCount());
		assertEquals(View.VISIBLE, episodes.statusText.getVisibility());
		assertEquals("No links found.", episodes.statusText.getText());
		episodes.findViewById(R.id.slideButtonChannels).performClick();
		assertEquals(View.VISIBLE, episodes.slideMenu.getChildAt(0).getVisibility());
	}

	/**
	 * Clicks the row's own view, because each row carries its listener, and waits until Episodes
	 * either finishes after starting VideoPlay or shows its alert; returns the forwarded vidLink.
	 */
	static String resolve(Episodes episodes, int row) throws Exception {
		episodes.episodeList.getAdapter().getView(row, null, episodes.episodeList).performClick();
		waitFor(() -> episodes.isFinishing() || episodes.loadingDialog.isShowing());
		Intent play = nextStarted();
		assertEquals(VideoPlay.class.getName(), play.getComponent().getClassName());
		assertEquals(SITE + "episode1.html", play.getStringExtra("eplink"));
		return play.getStringExtra("vidLink");
	}

	@Test
	public void linkRowsResolveOnTheirHostsAndOpenVideoPlay() throws Exception {
		// Rows 1, 9 and 14 are part links under different headings, and each must resolve through
		// its host's page to the matching mp4 on the media path.
		assertEquals(MEDIA + "x2abc11.mp4", resolve(episodes("episode1.html"), 1));
		assertEquals(MEDIA + "x2abc12.mp4", resolve(episodes("episode1.html"), 9));
		assertEquals(MEDIA + "x2abc11.mp4", resolve(episodes("episode1.html"), 14));
		Episodes episodes = episodes("episode1.html");
		// The cd resolver is driven directly with a local address, because row 7's address points
		// away from the stub server.
		new LinkResolveTask(episodes, "http://localhost:8080/api/video.php?videoID=x2abc13", "cd").execute();
		waitFor(episodes::isFinishing);
		assertEquals(MEDIA + "x2abc13.mp4", nextStarted().getStringExtra("vidLink"));
	}

	@Test
	public void headingRowsDoNothingAndUnknownIdsShowTryAgain() throws Exception {
		Episodes episodes = episodes("episode1.html");
		// Row 0 is a heading, so tapping it must start nothing.
		episodes.episodeList.getAdapter().getView(0, null, episodes.episodeList).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(nextStarted());
		// Row 2 holds an id that cannot be resolved; with the flag on, the alert asks to try again
		// later, and its close button finishes Episodes.
		episodes.episodeList.getAdapter().getView(2, null, episodes.episodeList).performClick();
		waitFor(episodes.loadingDialog::isShowing);
		assertEquals("Please try again later.", episodes.subtitleText.getText());
		episodes.closeButton.performClick();
		assertTrue(episodes.isFinishing());
	}

	@Test
	public void withoutNetworkAFailedLinkShowsTheConnectionAlert() throws Exception {
		Episodes episodes = episodes("episode1.html");
		// Clearing the flag after the list has loaded makes the same failing row show the
		// connection message instead.
		AppConfig.networkAvailable = false;
		episodes.episodeList.getAdapter().getView(2, null, episodes.episodeList).performClick();
		waitFor(episodes.loadingDialog::isShowing);
		assertTrue(episodes.loadingDialog.isShowing());
		assertEquals("Please check your internet connection.", episodes.subtitleText.getText());
		episodes.closeButton.performClick();
		assertTrue(episodes.isFinishing());
	}

	@Test
	public void unreachableThreadPageShowsTheAlertWithoutNetwork() throws Exception {
		// With the flag cleared before the page loads, a missing page ends in the connection alert
		// instead of a list.
		AppConfig.networkAvailable = false;
		Episodes episodes = episodes("missing.html");
		assertTrue(episodes.loadingDialog.isShowing());
		assertEquals("Please check your internet connection.", episodes.subtitleText.getText());
		episodes.closeButton.performClick();
		assertTrue(episodes.isFinishing());
	}
}
