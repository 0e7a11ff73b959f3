/*
 * Base of every layout control. It stores the id, the rectangle and the active, visible and
 * selected flags, tests touches with hit, and maps its rectangle to surface pixels in screenRect
 * through UIScreen's scale and offset; subclasses override isInteractive and draw.
 */
package dormerix.core_gui;

/**
 * A control of a layout: an id and a rectangle in layout units (800 x 480). An inactive control is
 * drawn in its inactive state and takes no touch.
 */
public class UIControl
{
	protected int m_nID;
	protected float m_fX, m_fY, m_fWidth, m_fHeight;
	/**
	 * 1 means no change; UIScreen.Touch sets m_bSelected on touch down and clears it on touch up.
	 */
	protected float m_fChangeSizeOnSelect = 1;
	protected boolean m_bActive = true;
	protected boolean m_bVisible = true;
	protected boolean m_bSelected = false;

	public UIControl(int nID, float x, float y, float w, float h)
	{
		m_nID = nID;
		m_fX = x;
		m_fY = y;
		m_fWidth = w;
		m_fHeight = h;
	}

	/**
	 * While pressed the control is drawn f times larger.
	 */
	public void SetChangeSizeOnSelect(float f)
	{
		m_fChangeSizeOnSelect = f;
	}

	public void setActive(boolean bActive)
	{
		m_bActive = bActive;
	}

	public boolean getActive()
	{
		return m_bActive;
	}

	public void setVisible(boolean bVisible)
	{
		m_bVisible = bVisible;
	}

	public boolean isVisible()
	{
		return m_bVisible;
	}

	public boolean isInteractive()
	{
		return false;
	}

	boolean hit(float x, float y)
	{
		// Half-open test, so a point on the right or bottom edge misses: x=100, w=50 hits from 100
		// up to but not including 150. A control that is not interactive never hits, so plain
		// images and texts let touches through.
		return m_bVisible && m_bActive && isInteractive() && x >= m_fX && x < m_fX + m_fWidth && y >= m_fY
				&& y < m_fY + m_fHeight;
	}

	/**
	 * Called when a touch goes down on the control, before the screen's onTouchDownAction.
	 */
	void onTouchDown()
	{
	}

	/**
	 * The control's rectangle on the surface, in pixels, grown while it is pressed.
	 */
	protected float[] screenRect()
	{
		// Scales around the centre, so a pressed control grows in place: w=100 at scale 1 with 1.2
		// on select is 120 pixels wide, its left edge moving 10 pixels left.
		float fScale = UIScreen.m_fScreenScale * (m_bSelected ? m_fChangeSizeOnSelect : 1);
		float w = m_fWidth * fScale;
		float h = m_fHeight * fScale;
		float fCenterX = UIScreen.m_fScreenOffsetX + (m_fX + m_fWidth / 2) * UIScreen.m_fScreenScale;
		float fCenterY = UIScreen.m_fScreenOffsetY + (m_fY + m_fHeight / 2) * UIScreen.m_fScreenScale;
		return new float[] { fCenterX - w / 2, fCenterY - h / 2, w, h };
	}

	public void draw()
	{
	}
}
