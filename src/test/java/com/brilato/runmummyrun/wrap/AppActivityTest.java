/*
 * Robolectric tests of the activity wrapped around the game. Some build it through GameDriver,
 * which calls the surface and frame callbacks by hand, and others build it directly with
 * Robolectric. They then check the ads, analytics hits, session state, the save file, back
 * handling and the offline block.
 */
package com.brilato.runmummyrun.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.kontagent.Kontagent;

import dormerix.core_gui.GameDriver;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.NoInternetScreen;
import dormerix.project_gui.SelectModeScreen;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest
{
	private static AdView banner(AppActivity activity)
	{
		FrameLayout content = activity.findViewById(android.R.id.content);
		// The content frame holds the renderer at child 0 and the banner view at child 1.
		return (AdView) content.getChildAt(1);
	}

	private static List<Map<String, String>> hits(Context context)
	{
		// Reads the hits the tracker has recorded; the tests look at the last one for the field
		// they check.
		return GoogleAnalytics.getInstance(context).getTracker("YOUR_GA_TRACKING_ID").getSentHits();
	}

	@Test
	public void startsOnTheMainMenuWithBannerAdsAndTracking()
	{
		GameDriver game = new GameDriver();
		assertTrue(game.screen() instanceof MainMenuScreen);
		assertEquals(View.VISIBLE, banner(game.activity).getVisibility());
		assertTrue(banner(game.activity).getLoadedCount() > 0);
		assertTrue(Chartboost.sharedChartboost().isSessionStarted());
		AppActivity.trackScreen("Main menu");
		// &cd carries the screen name, so the last hit must be the one trackScreen has just sent.
		assertEquals("Main menu", hits(game.activity).get(hits(game.activity).size() - 1).get("&cd"));
	}

	@Test
	public void lifecycleRunsSessionsSavesAndSendsTheReferrer()
	{
		Intent intent = new Intent(Intent.ACTION_MAIN, Uri.parse("http://example.com/?utm_source=news&utm_medium=mail"));
		int nDeviceInfo = Kontagent.getDeviceInformationCount();
		AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
		assertTrue(Kontagent.isSessionRunning());
		assertTrue(EasyTracker.getInstance(activity).isActivityStarted());
		assertEquals(nDeviceInfo + 1, Kontagent.getDeviceInformationCount());
		// The intent's utm_source and utm_medium must come back as the campaign source and medium
		// of the latest hit.
		Map<String, String> referrer = hits(activity).get(hits(activity).size() - 1);
		assertEquals("news", referrer.get("&cs"));
		assertEquals("mail", referrer.get("&cm"));

		GameDriver game = new GameDriver();
		// Pausing and then stopping must end the analytics session and leave career.dat written.
		game.controller.pause().stop();
		assertFalse(Kontagent.isSessionRunning());
		assertTrue(game.activity.getFileStreamPath("career.dat").exists());
		game.activity.setFirstPlay(false);
		game.controller.restart();
		assertEquals(nDeviceInfo + 2, Kontagent.getDeviceInformationCount());
	}

	@Test
	public void backClosesAnOpenInterstitialFirst()
	{
		GameDriver game = new GameDriver();
		game.activity.showInterstitial();
		// The first back only closes the interstitial and the menu stays; the second back reaches
		// the menu, which opens the exit dialog.
		game.back();
		assertFalse(Chartboost.sharedChartboost().isShowingInterstitial());
		assertTrue(game.screen() instanceof MainMenuScreen);
		game.back();
		assertTrue(game.screen() instanceof AbortAppScreen);
	}

	@Test
	public void bannerShowsAtAGravityAndHides()
	{
		GameDriver game = new GameDriver();
		AdView adView = banner(game.activity);
		// The gravity passed in ends up in the banner's layout params, and showBanner without one
		// uses centre bottom.
		game.activity.showBanner(Gravity.RIGHT | Gravity.TOP);
		assertEquals(Gravity.RIGHT | Gravity.TOP, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
		game.activity.hideBanner();
		assertEquals(View.GONE, adView.getVisibility());
		game.activity.showBanner();
		assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
	}

	@Test
	public void interstitialsArePreloadedShownAndClosed()
	{
		Chartboost chartboost = Chartboost.sharedChartboost();
		GameDriver game = new GameDriver();
		game.tap(60);
		assertTrue(game.screen() instanceof SelectModeScreen);
		// Reaching the mode selection already leaves an interstitial cached.
		assertTrue(chartboost.hasCachedInterstitial());
		// With the tutorial flag cleared, tapping 20 and playing ten frames shows no interstitial;
		// only the tap on 100, which opens the pause screen, shows one.
		CGUserCareer.m_bTutorial = false;
		game.tap(20);
		game.frames(10);
		assertFalse(chartboost.isShowingInterstitial());
		game.tap(100);
		assertTrue(game.screen() instanceof LevelPauseScreen);
		assertTrue(chartboost.isShowingInterstitial());
	}

	@Test
	public void playIsBlockedOfflineOnlyAfterTheFirstPlay()
	{
		GameDriver game = new GameDriver();
		ConnectivityManager cm = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// Without a network the first play is still allowed. Once first play is false, a newly
		// built activity reports the block, and tapping 60 leads to NoInternetScreen instead of
		// the mode selection.
		assertFalse(game.activity.shouldBlockGame());
		game.activity.setFirstPlay(false);
		assertTrue(Robolectric.buildActivity(AppActivity.class).setup().get().shouldBlockGame());
		game = new GameDriver();
		game.tap(60);
		assertTrue(game.screen() instanceof NoInternetScreen);
	}

	@Test
	public void mainMenuButtonsSendAnalyticsEvents()
	{
		GameDriver game = new GameDriver();
		int nEvents = Kontagent.getEventNames().size();
		game.tap(62);
		Map<String, String> hit = hits(game.activity).get(hits(game.activity).size() - 1);
		assertEquals("Help button", hit.get("&el"));
		assertEquals("event", hit.get("&t"));
		assertEquals(nEvents + 1, Kontagent.getEventNames().size());
		// The help tap must send one analytics event with the label, and add one event whose st2
		// parameter is the same label, at the index the list had before the tap.
		assertEquals("Help button", Kontagent.getEventParams().get(nEvents).get("st2"));
	}
}
