// Stand-in for Google Analytics: one shared instance handing out one Tracker per id.
package com.google.analytics.tracking.android;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics
{
	private static GoogleAnalytics s_Instance;
	private final Map<String, Tracker> m_Trackers = new HashMap<String, Tracker>();

	public static synchronized GoogleAnalytics getInstance(Context c)
	{
		if (s_Instance == null)
		{
			s_Instance = new GoogleAnalytics();
		}
		return s_Instance;
	}

	public synchronized Tracker getTracker(String id)
	{
		Tracker t = m_Trackers.get(id);
		if (t == null)
		{
			t = new Tracker();
			m_Trackers.put(id, t);
		}
		return t;
	}
}
