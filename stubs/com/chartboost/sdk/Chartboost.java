// Stand-in for the Chartboost ads SDK: no ads are fetched; it keeps the session and interstitial state.
package com.chartboost.sdk;

import android.app.Activity;

public class Chartboost
{
	private static final Chartboost s_Shared = new Chartboost();
	private boolean m_bSession, m_bCached, m_bShowing;

	public static Chartboost sharedChartboost()
	{
		return s_Shared;
	}

	public void onCreate(Activity a, String appId, String appSignature, ChartboostDelegate d)
	{
		// This onCreate only clears the flags and ignores the ids and delegate, unlike the
		// Chartboost SDK, which sets itself up with them.
		onDestroy(a);
	}

	public void startSession()
	{
		m_bSession = true;
	}

	public void onStart(Activity a)
	{
	}

	public void onStop(Activity a)
	{
	}

	public void onDestroy(Activity a)
	{
		m_bSession = m_bCached = m_bShowing = false;
	}

	public void cacheInterstitial()
	{
		m_bCached = true;
	}

	public void showInterstitial()
	{
		m_bCached = false;
		m_bShowing = true;
	}

	public boolean onBackPressed()
	{
		boolean b = m_bShowing;
		m_bShowing = false;
		return b;
	}

	public boolean isSessionStarted()
	{
		return m_bSession;
	}

	public boolean hasCachedInterstitial()
	{
		return m_bCached;
	}

	public boolean isShowingInterstitial()
	{
		return m_bShowing;
	}
}
