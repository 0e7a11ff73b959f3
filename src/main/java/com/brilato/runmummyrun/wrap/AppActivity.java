/*
 * Hosts the game in one fullscreen Android activity. onCreate hands itself to the engine classes
 * through their static fields, installs an OpenGLRenderer as the content view, and lays an AdMob
 * banner and a Chartboost session over it. Lifecycle callbacks forward to the renderer,
 * ApplicationData and the Chartboost, Kontagent and Google Analytics sessions. The game pauses in
 * onPause and resumes only when the window regains focus. Game code reaches the activity through
 * the static instance to control the banner and interstitials, vibrate and log events, and banner
 * changes are posted to the UI thread through small Runnable classes.
 */
package com.brilato.runmummyrun.wrap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;
import dormerix.system.OpenGLRenderer;
import dormerix.system.SoundEngine;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.kontagent.Kontagent;

import java.util.HashMap;
import java.util.Map;

public class AppActivity extends Activity {

	public static final boolean USE_TRACKING = true;

	/**
	 * Set at the start of onCreate so that static callers such as the tutorial screens can reach
	 * the activity; it is null before that.
	 */
	public static AppActivity instance = null; // set statically upon init
	public static Context context = null;
	/**
	 * Can stay null if the vibrator service is unavailable, which is why vibrate checks it.
	 */
	protected static Vibrator v = null;
	public static final boolean SHOW_ADS = true;
	public static final boolean MORE_GAMES_BUTTON = true;
	/**
	 * Assigned only by addAdmobView, so every banner method checks it for null first.
	 */
	private AdView adView;
	private Chartboost chartboost;

	private static final String IS_FIRST_PLAY_PREF = "first play";

	private static Tracker tracker;

	OpenGLRenderer renderer;
	/**
	 * Replaced in onCreate by the stored preference, which also defaults to true, so a fresh
	 * install counts as a first play.
	 */
	private boolean firstPlay = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		AppActivity.instance = this;

		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// The engine classes get this activity before super.onCreate and before the renderer below
		// is constructed.
		InternalStorage.m_Context = this;
		FileManager.m_Context = this;
		ApplicationData.m_AppActivity = this;
		SoundEngine.m_AppActivity = this;
		CGSoundSystem.m_AppActivity = this;

		super.onCreate(savedInstanceState);
		
		//hide title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Android requires requestWindowFeature before setContentView, so the window setup above
		// has to come before the renderer is installed.
		renderer = new OpenGLRenderer(this);
		setContentView(renderer);
		
		if (SHOW_ADS) {
			// Runs after setContentView so that addContentView places the banner on top of the
			// renderer.
			showAds();
		}
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		firstPlay = prefs.getBoolean(IS_FIRST_PLAY_PREF, true);
		
		String gaId = "YOUR_GA_TRACKING_ID";
		if (USE_TRACKING) {
			// tracker is static and is assigned only here, yet onStart, trackScreen and
			// trackButton all use it.
			tracker = GoogleAnalytics.getInstance(this).getTracker(gaId);
		}
	}

	private void showAds() {
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE", null);
		chartboost.startSession();
		addAdmobView();
	}

	private void addAdmobView() {
		adView = new AdView(this, AdSize.BANNER,
				"YOUR_ADMOB_AD_UNIT_ID");
		addContentView(adView,
				new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT, Gravity.CENTER
								| Gravity.BOTTOM));
		// The banner starts hidden; showBanner makes it visible and loadBanner fetches an ad.
		adView.setVisibility(View.GONE);
	}

	public void loadBanner() {
		if (adView != null) {
			// Android views may only be changed on the UI thread, so the load is posted there.
			runOnUiThread(new LoadBannerRunnable(adView));
		}
	}

	public void showBanner() {
		if (adView != null) {
			runOnUiThread(new ShowHideViewRunnable(adView, View.VISIBLE));
		}
	}
	
	public void showBanner(int gravity) {
		if (adView != null) {
			runOnUiThread(new ShowHideViewRunnable(adView, View.VISIBLE, gravity));
		}
	}

	public void hideBanner() {
		if (adView != null) {
			runOnUiThread(new ShowHideViewRunnable(adView, View.GONE));
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);

		// The renderer and game resume here on gaining focus rather than in onResume, so the game
		// stays paused until the window is in front again.
		if (hasFocus) {
			renderer.onResume();

			ApplicationData.resumeApp();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (chartboost != null) {
			chartboost.onStart(this);
		}
		String kontagentId = "YOUR_KONTAGENT_API_KEY";
		Kontagent.disableDebug();
		Kontagent.startSession(kontagentId, this, "production");
		// Device information is sent only while the stored first-play flag is still true.
		if (firstPlay) {
			Kontagent.sendDeviceInformation(null);
		}

		if (USE_TRACKING) {
			EasyTracker.getInstance(this).activityStart(this);
			Intent intent = getIntent();
			Uri uri = intent.getData(); 
			// The launch intent's URI is turned into campaign or referrer fields for the screen
			// view; a null URI gives an empty map.
			tracker.send(MapBuilder.createAppView().setAll(getReferrerMapFromUri(uri)).build());
		}
	}

	@Override
	protected void onStop() {
		Kontagent.stopSession();
		if (USE_TRACKING) {
			EasyTracker.getInstance(this).activityStop(this);
		}
		if (chartboost != null) {
			chartboost.onStop(this);
		}
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();

		renderer.onPause();
		ApplicationData.pauseApp();
	}

	@Override
	protected void onDestroy() {
		
		if (adView != null) {
			// The banner is destroyed before super.onDestroy. When ApplicationData.m_bDestroyApp
			// is set the process exits at once, so the Chartboost onDestroy below runs only when
			// that flag is false.
			adView.destroy();
		}
		
		super.onDestroy();

		if (ApplicationData.m_bDestroyApp) {
			System.exit(0);
		}

		if (chartboost != null) {
			chartboost.onDestroy(this);
		}
	}

	@Override
	public void onBackPressed() {
		// Chartboost gets the back press first; the game sees it only when there is no Chartboost
		// or Chartboost did not consume it.
		if (chartboost == null || !chartboost.onBackPressed())
		{
			ApplicationData.backPressed();
		}
	}

	public void vibrate(int nMiliseconds) {
		if (v != null) {
			v.vibrate(nMiliseconds);
		}
	}

	public void closeInterstitial() {
		if (chartboost != null) {
			runOnUiThread(new HideChartboostRunnable(chartboost));
		}
	}

	public void showInterstitial() {
		if (chartboost != null) {
			chartboost.showInterstitial();
		}
	}

	public void preloadInterstitial() {
		if (chartboost != null) {
			chartboost.cacheInterstitial();
		}
	}

	public boolean shouldBlockGame() {
		// True only when the player has played before and there is no active network. For example,
		// firstPlay false with getActiveNetworkInfo returning null blocks, while a first play
		// never blocks.
		return !firstPlay && !checkNetwonkAvaiability();
	}

	public void setFirstPlay(boolean firstPlay) {
		this.firstPlay = firstPlay;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// commit writes synchronously, so the value is stored before a later onCreate reads it.
		prefs.edit().putBoolean(IS_FIRST_PLAY_PREF, firstPlay).commit();
	}

	private boolean checkNetwonkAvaiability() {
		// Uses the static context set in onCreate, so it must not run before onCreate.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null;
	}

	public static void trackScreen(String label) {
		// The label is set on the tracker itself, so this hit and later hits carry it.
		tracker.set("&cd", label);
		tracker.send(MapBuilder.createAppView().build());		
	}

	public static void trackButton(String button) {
		tracker.send(MapBuilder.createEvent("ui_action",
				"button_press", button, null).build());
		// The same press is also logged to Kontagent, with st1 fixed and st2 set to the button
		// name.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("st1", "Main menu button");
		params.put("st2", button);
        Kontagent.customEvent("Button click", params);
	}
	
	/**
	 * For example, a URI with no utm_source and authority shop gives medium referral and source
	 * shop, and a URI with neither gives an empty map.
	 */
	Map<String, String> getReferrerMapFromUri(Uri uri) {
	    MapBuilder paramMap = new MapBuilder();

	    // If no URI, return an empty Map.
	    if (uri == null) {
	        return paramMap.build();
	    }

	    // Source is the only required campaign field. No need to continue if not
	    // present.
	    if (uri.getQueryParameter("utm_source") != null) {
	        // MapBuilder.setCampaignParamsFromUrl parses Google Analytics campaign
	        // ("UTM") parameters from a string URL into a Map that can be set on
	        // a Tracker.
	        paramMap.setCampaignParamsFromUrl(uri.toString());

	        // If no source parameter, set authority to source and medium to "referral".
	    } else if (uri.getAuthority() != null) {
	        paramMap.set("&cm", "referral");
	        paramMap.set("&cs", uri.getAuthority());
	    }

	    return paramMap.build();
	}

}
