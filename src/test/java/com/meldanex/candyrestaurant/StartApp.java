/*
 * Sets up the test device and mediation host for CandyRestaurantTest and runs the game end to end:
 * run launches it, saves a picture of the splash, plays a Fyber video to the end, shows a Flurry
 * interstitial and presses back, printing the log as it goes.
 */
package com.meldanex.candyrestaurant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.view.View;

import com.sponsorpay.mediation.*;
import com.sponsorpay.mediation.interstitial.FlurryMediationInterstitialAdapter;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import wj.utils.WJFyber;

/** The start: the device, the game and the mediation host around CandyRestaurant. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	// The device's media: every sound lasts 1 s.
	static void provideMedia() {
		// MediaInfo(1000, 0): 1000 ms long, ready with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static FlurryMediationInterstitialAdapter startFlurry(Activity activity, String adSpace, String adType) {
		// These settings are static and keyed by network and key, so each call replaces the
		// previous space and type.
		SPMediationConfigurator.setConfiguration("Flurry", "interstitial.ad.name.space", adSpace);
		SPMediationConfigurator.setConfiguration("Flurry", "interstitial.ad.type", adType);
		FlurryMediationAdapter network = new FlurryMediationAdapter();
		// Makes the new adapter Flurry's listener, so the next fetch reports to it.
		network.startAdapter(activity);
		return network.getInterstitialMediationAdapter();
	}

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		provideMedia();
		// No Play store on this device: billing does not bind.
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
		CandyRestaurant activity = Robolectric.buildActivity(CandyRestaurant.class).setup().get();
		View window = activity.getWindow().getDecorView();
		// Drawn right after setup, before the 1.5 s timer runs, so the picture holds the splash.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== splash saved to target/screen.png");
		// Past the splash and long enough for Fyber to cache an offer.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(5));
		WJFyber.fyberPlay();
		Intent video = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(video, Activity.RESULT_OK, new Intent().putExtra("ENGAGEMENT_STATUS", "CLOSE_FINISHED"));
		FlurryMediationInterstitialAdapter flurry = startFlurry(activity, "candy_interstitial", "FULLSCREEN");
		flurry.isAdAvailable(activity);
		flurry.showAd(activity);
		activity.onBackPressed();
		System.out.println("== back key; finishing: " + activity.isFinishing());
	}
}
