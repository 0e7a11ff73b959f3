/*
 * Extends the image control with three textures and picks one of them each frame in draw: inactive
 * when the control is inactive, pressed while isPressed holds, normal otherwise; subclasses change
 * only the pressed test.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

/**
 * A button drawn with its normal, pressed or inactive texture.
 */
public class UIButton extends UIImage
{
	protected CGTexture m_Normal, m_Pressed, m_Inactive;

	public UIButton(int nID, float x, float y, float w, float h)
	{
		// Until setTextures is called, draw picks a null texture and UIImage draws nothing.
		super(nID, x, y, w, h, null);
	}

	public void setTextures(String szNormal, String szPressed, String szInactive)
	{
		m_Normal = TextureManager.CreateFilteredTexture(szNormal);
		m_Pressed = TextureManager.CreateFilteredTexture(szPressed);
		m_Inactive = TextureManager.CreateFilteredTexture(szInactive);
	}

	public boolean isInteractive()
	{
		return true;
	}

	protected boolean isPressed()
	{
		return m_bSelected;
	}

	public void draw()
	{
		m_Texture = !m_bActive ? m_Inactive : isPressed() ? m_Pressed : m_Normal;
		super.draw();
	}
}
