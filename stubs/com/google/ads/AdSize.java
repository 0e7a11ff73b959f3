// Stand-in for the AdMob banner size: width and height in dp.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);
	private final int m_nWidth, m_nHeight;

	private AdSize(int w, int h)
	{
		m_nWidth = w;
		m_nHeight = h;
	}

	public int getWidth()
	{
		return m_nWidth;
	}

	public int getHeight()
	{
		return m_nHeight;
	}
}
