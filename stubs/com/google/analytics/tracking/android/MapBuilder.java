// Stand-in for the Analytics MapBuilder: builds hit maps, and reads utm_ campaign parameters from a URL.
package com.google.analytics.tracking.android;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MapBuilder
{
	private final Map<String, String> m_Map = new HashMap<String, String>();

	public static MapBuilder createAppView()
	{
		return new MapBuilder().set("&t", "appview");
	}

	public static MapBuilder createEvent(String category, String action, String label, Long value)
	{
		return new MapBuilder().set("&t", "event").set("&ec", category).set("&ea", action)
				.set("&el", label).set("&ev", value == null ? null : value.toString());
	}

	public MapBuilder set(String key, String value)
	{
		if (value != null)
		{
			m_Map.put(key, value);
		}
		return this;
	}

	public MapBuilder setAll(Map<String, String> m)
	{
		if (m != null)
		{
			m_Map.putAll(m);
		}
		return this;
	}

	public MapBuilder setCampaignParamsFromUrl(String url)
	{
		int q = url == null ? -1 : url.indexOf('?');
		if (q < 0)
		{
			return this;
		}
		int h = url.indexOf('#', q);
		String[] keys = { "utm_source", "&cs", "utm_medium", "&cm", "utm_campaign", "&cn", "utm_term", "&ck", "utm_content", "&cc" };
		for (String p : url.substring(q + 1, h < 0 ? url.length() : h).split("&"))
		{
			int e = p.indexOf('=');
			String k = URLDecoder.decode(e < 0 ? p : p.substring(0, e), StandardCharsets.UTF_8);
			for (int i = 0; i < keys.length; i += 2)
			{
				if (keys[i].equals(k))
				{
					set(keys[i + 1], e < 0 ? "" : URLDecoder.decode(p.substring(e + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return this;
	}

	public Map<String, String> build()
	{
		return new HashMap<String, String>(m_Map);
	}
}
