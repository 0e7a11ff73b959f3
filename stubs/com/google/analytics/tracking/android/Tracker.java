// Stand-in for the Analytics tracker: there is no server; sent hits are kept, merged with the set fields.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker
{
	private final Map<String, String> m_Fields = new HashMap<String, String>();
	private final List<Map<String, String>> m_Hits = new ArrayList<Map<String, String>>();

	Tracker()
	{
	}

	public void set(String key, String value)
	{
		m_Fields.put(key, value);
	}

	public void send(Map<String, String> hit)
	{
		Map<String, String> m = new HashMap<String, String>(m_Fields);
		m.putAll(hit);
		m_Hits.add(m);
	}

	public List<Map<String, String>> getSentHits()
	{
		return m_Hits;
	}
}
