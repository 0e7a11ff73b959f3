/*
 * Draws one texture, the whole of it from (0,0) to (1,1), stretched over the control's screen
 * rectangle, and draws nothing while hidden or without a texture.
 */
package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

public class UIImage extends UIControl
{
	protected CGTexture m_Texture;

	public UIImage(int nID, float x, float y, float w, float h, CGTexture texture)
	{
		super(nID, x, y, w, h);
		m_Texture = texture;
	}

	public void setTexture(CGTexture texture)
	{
		m_Texture = texture;
	}

	public CGTexture getTexture()
	{
		return m_Texture;
	}

	public void draw()
	{
		if (m_bVisible && m_Texture != null)
		{
			float[] r = screenRect();
			// DrawRegion takes corners, not a size, so the width and height from screenRect are
			// added to the left and top.
			Graphic2D.DrawRegion(m_Texture, r[0], r[1], 0, 0, r[0] + r[2], r[1] + r[3], 1, 1);
		}
	}
}
