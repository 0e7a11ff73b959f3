/*
 * A toggle button: UIScreen.Touch calls onTouchDown on a hit, which flips the check, and isPressed
 * reports the check rather than the touch, so the pressed texture stays after the finger lifts.
 */
package dormerix.core_gui;

/**
 * A button that a touch down flips, drawn with its pressed texture while checked.
 */
public class UICheckButton extends UIButton
{
	protected boolean m_bCheck = false;

	public UICheckButton(int nID, float x, float y, float w, float h)
	{
		super(nID, x, y, w, h);
	}

	public void setCheck(boolean bCheck)
	{
		m_bCheck = bCheck;
	}

	public boolean getCheck()
	{
		return m_bCheck;
	}

	void onTouchDown()
	{
		m_bCheck = !m_bCheck;
	}

	protected boolean isPressed()
	{
		return m_bCheck;
	}
}
