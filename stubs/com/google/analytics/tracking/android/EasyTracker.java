// Stand-in for the Analytics EasyTracker: it keeps whether an activity is started.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker
{
	private static EasyTracker s_Instance;
	private boolean m_bStarted;

	public static synchronized EasyTracker getInstance(Context c)
	{
		if (s_Instance == null)
		{
			s_Instance = new EasyTracker();
		}
		return s_Instance;
	}

	public void activityStart(Activity a)
	{
		m_bStarted = true;
	}

	public void activityStop(Activity a)
	{
		m_bStarted = false;
	}

	public boolean isActivityStarted()
	{
		return m_bStarted;
	}
}
