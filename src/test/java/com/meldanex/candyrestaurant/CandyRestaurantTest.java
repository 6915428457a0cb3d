/*
 * Robolectric tests that launch CandyRestaurant through its full lifecycle and check what WJUtils
 * and the ad SDK stubs did. launch sets the media length first, idle moves the main looper's
 * clock, setOnline flips the active network, setStatic resets static fields by reflection and logs
 * counts exact WJUtils log lines. The Flurry tests skip the game and drive the adapter through
 * StartApp.startFlurry.
 */
package com.meldanex.candyrestaurant;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.*;
import android.os.*;
import android.widget.*;

import com.chartboost.sdk.Chartboost;
import com.sponsorpay.mediation.interstitial.FlurryMediationInterstitialAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import wj.utils.WJFyber;

/** Static state lives on across tests; Umeng keeps its first session's context, so its test runs first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CandyRestaurantTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Built but never started; the Flurry calls need only an Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/**
	 * setup runs create, start and resume, so the title sound, splash and ad starts all happen
	 * inside launch; provideMedia must come first.
	 */
	private ActivityController<CandyRestaurant> launch() {
		StartApp.provideMedia();
		return Robolectric.buildActivity(CandyRestaurant.class).setup();
	}

	private void idle(long millis) {
		// Runs every main-looper task due within the time, e.g. idle(1500) reaches the splash
		// removal posted for 1500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void setOnline(boolean online) {
		// Keeps the active network but changes its state, so NetworkHelper sees a network that is
		// not connected.
		NetworkInfo network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
		shadowOf(network).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private long logs(String message) {
		// Exact matches under the WJUtils tag only.
		return ShadowLog.getLogsForTag("WJUtils").stream().filter(log -> log.msg.equals(message)).count();
	}

	@Test
	public void analyticsSessionReachesUmeng() {
		launch().pause();
		assertTrue(app.getSharedPreferences("umeng_general_config", 0).getAll().keySet().containsAll(List.of("a_start_time", "a_end_time")));
	}

	@Test
	public void launchPlaysTitleSoundOncePerProcessAndSetsUpBillingPushAndAds() throws Exception {
		// Reset so the first launch here plays even if an earlier test already did.
		setStatic(CandyRestaurant.class, "titleSoundPlayed", false);
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		CandyRestaurant first = launch().get();
		ActivityController<CandyRestaurant> second = launch();
		assertEquals(1, players.size());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// provideMedia makes the sound 1000 ms long, so idling 1000 ms plays it through to END.
		idle(1000);
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
		assertNotNull(first.getLayout().getParent());
		assertTrue(Chartboost.hasInterstitial("Default") && Chartboost.hasRewardedVideo("Default"));
		// Started services come back in order: billing bind first, then the push registration.
		assertEquals("com.android.vending", shadowOf(app).getNextStartedService().getPackage());
		Intent push = shadowOf(app).getNextStartedService();
		assertEquals("com.google.android.c2dm.intent.REGISTER", push.getAction());
		assertEquals("1234567890", push.getStringExtra("sender"));
		assertNotNull(push.getParcelableExtra("app"));
		// Destroying the second launch unbinds its billing connection once; the first stays.
		second.destroy();
		assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
	}

	@Test
	public void splashShowsOnResumeForOneAndAHalfSeconds() {
		AbsoluteLayout overlay = launch().get().getLayout();
		assertEquals(R.drawable.splash, shadowOf(((ImageView) overlay.getChildAt(0)).getDrawable()).getCreatedFromResId());
		idle(1500);
		assertEquals(0, overlay.getChildCount());
	}

	@Test
	public void backKeyFinishesWhenTheGameDoesNotConsumeIt() {
		CandyRestaurant game = launch().get();
		game.onBackPressed();
		assertTrue(game.isFinishing());
	}

	@Test
	public void fyberOfferPlaysAndOnlyAFinishedVideoReachesTheGame() {
		CandyRestaurant game = launch().get();
		// Five seconds give the Fyber request time to cache an offer.
		idle(5000);
		assertTrue(WJFyber.isFyberCached);
		WJFyber.fyberPlay();
		IntentForResult video = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(5003, video.requestCode);
		// The reward count is checked before each result, so a final count of 1 shows that only
		// CLOSE_FINISHED, sent last, reached the game.
		for (String status : new String[] {"ERROR", "CLOSE_ABORTED", "CLOSE_FINISHED"}) {
			assertEquals(0, logs("call_cpp_back type=1 data= extra=53"));
			shadowOf(game).receiveResult(video.intent, Activity.RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", status));
		}
		assertEquals(1, logs("call_cpp_back type=1 data= extra=53"));
	}

	@Test
	public void fyberOfflineHasNoOfferAndAsksAgainTenSecondsLater() {
		setOnline(false);
		launch();
		idle(5000);
		assertFalse(WJFyber.isFyberCached);
		assertEquals(1, logs("Fyber request"));
		// Ten more seconds bring exactly one more request.
		idle(10000);
		assertEquals(2, logs("Fyber request"));
	}

	@Test
	public void missingMetaDataAlertsAndStartsNeitherFyberNorChartboost() throws Exception {
		// Clears the Chartboost stub's cache so an earlier test's start does not count here.
		setStatic(Chartboost.class, "cache", null);
		WJFyber.isFyberStarted = false;
		// Edits the installed package's meta-data before launch, so the start code finds both keys
		// missing.
		Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
		metaData.remove("FYBER_APPID");
		metaData.remove("CHARTBOOST_APPSIGNATURE");
		launch();
		List<String> alerts = new ArrayList<>();
		ShadowDialog.getShownDialogs().forEach(dialog -> alerts.add(shadowOf((AlertDialog) dialog).getMessage().toString()));
		// Fyber's alert comes before Chartboost's.
		assertEquals(List.of("Please put FYBER_APPID in meta-data.", "Please put CHARTBOOST_APPID and CHARTBOOST_APPSIGNATURE in meta-data."), alerts);
		assertEquals(0, logs("Fyber start"));
		assertFalse(Chartboost.hasInterstitial("Default") || Chartboost.hasRewardedVideo("Default"));
	}

	@Test
	public void flurryFetchedOrHeldAdIsAvailableAndShownOnlyOnline() {
		assertTrue(StartApp.startFlurry(activity, "lobby", "FULLSCREEN").isAdAvailable(activity));
		setOnline(false);
		FlurryMediationInterstitialAdapter adapter = StartApp.startFlurry(activity, "lobby", "FULLSCREEN");
		// Offline, the ad fetched online just before is still held for lobby, so it counts as
		// available but cannot show.
		assertTrue(adapter.isAdAvailable(activity));
		assertFalse(adapter.showAd(activity));
		setOnline(true);
		assertTrue(adapter.showAd(activity));
		assertEquals(List.of("AD_AVAILABLE", "SHOW_ERROR NO_INTERNET_CONNECTION", "IMPRESSION"), adapter.events);
	}

	@Test
	public void flurryFailedFetchOtherSpacesAndUnknownAdTypes() {
		setOnline(false);
		// HUGE is not a FlurryAdSize; the log shows FULLSCREEN was used instead.
		FlurryMediationInterstitialAdapter adapter = StartApp.startFlurry(activity, "kitchen", "HUGE");
		assertFalse(adapter.isAdAvailable(activity));
		// Callbacks for the lobby space add no events to this kitchen adapter.
		adapter.onAdClicked("lobby");
		adapter.spaceDidReceiveAd("lobby");
		assertEquals(List.of("VALIDATION_ERROR FILL_FAILED"), adapter.events);
		assertTrue(ShadowLog.getLogsForTag("FlurryMediationInterstitialAdapter").stream().anyMatch(log -> log.msg.equals("Got AdSize value: FULLSCREEN")));
	}
}
