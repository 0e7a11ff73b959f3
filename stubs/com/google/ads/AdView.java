// Stand-in for the AdMob banner view: an empty view of the ad size; no ads are fetched, loads are counted.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	private int m_nLoaded;
	private boolean m_bDestroyed;

	public AdView(Activity a, AdSize size, String adUnitId)
	{
		super(a);
		float d = a.getResources().getDisplayMetrics().density;
		setMinimumWidth(Math.round(size.getWidth() * d));
		setMinimumHeight(Math.round(size.getHeight() * d));
	}

	public void loadAd(AdRequest r)
	{
		if (!m_bDestroyed)
		{
			m_nLoaded++;
		}
	}

	public void destroy()
	{
		m_bDestroyed = true;
	}

	public int getLoadedCount()
	{
		return m_nLoaded;
	}
}
