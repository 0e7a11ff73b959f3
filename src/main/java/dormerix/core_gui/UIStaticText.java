/*
 * Draws its string with the font chosen by id through ApplicationData, at a size in layout units.
 * It takes touches only once made interactive, so by default touches pass through it.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;

/**
 * A text in its box, aligned by CGFont's bits, optionally clipped to the box or taking touches.
 */
public class UIStaticText extends UIControl
{
	protected String m_szText = "";
	protected int m_nFontID = 0;
	protected float m_fFontSize = 30;
	protected int m_nAlignment = 0;
	protected boolean m_bClipping = false;
	protected boolean m_bInteractive = false;

	public UIStaticText(int nID, float x, float y, float w, float h)
	{
		super(nID, x, y, w, h);
	}

	public void setText(String szText)
	{
		m_szText = szText;
	}

	public String getText()
	{
		return m_szText;
	}

	public void SetFontID(int nFontID)
	{
		m_nFontID = nFontID;
	}

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
	}

	public void setAlignment(int nAlignment)
	{
		m_nAlignment = nAlignment;
	}

	public void SetClipping(boolean bClipping)
	{
		m_bClipping = bClipping;
	}

	public void SetInteractive(boolean bInteractive)
	{
		m_bInteractive = bInteractive;
	}

	public boolean isInteractive()
	{
		return m_bInteractive;
	}

	public void draw()
	{
		if (!m_bVisible)
		{
			return;
		}
		if (m_bClipping)
		{
			// The clip is the rectangle in pixels, grown by m_fChangeSizeOnSelect while pressed.
			Graphic2D.SetClip(screenRect());
		}
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		// The font is shared by every text, so its size is set again before each draw.
		font.SetSize(m_fFontSize);
		// With a centre bit the anchor is the box's middle, otherwise its left or top edge;
		// RenderString then centres on that anchor by the same bits.
		float x = (m_nAlignment & CGFont.ALIGN_CENTER_X) != 0 ? m_fX + m_fWidth / 2 : m_fX;
		float y = (m_nAlignment & CGFont.ALIGN_CENTER_Y) != 0 ? m_fY + m_fHeight / 2 : m_fY;
		font.RenderString(m_szText, x, y, m_nAlignment);
		// Clipping is lifted after every draw, even when none was set, so no clip carries over to
		// the next control.
		Graphic2D.SetClip(null);
	}
}
