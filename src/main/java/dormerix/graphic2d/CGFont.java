/*
 * Renders every glyph once into a bitmap atlas and draws text by copying one atlas cell per
 * character through Graphic2D.DrawRegion. Each glyph is drawn as a square of the font size but
 * advances by only 0.6 of it, so a width is the character count times size times 0.6 and needs no
 * measuring. The size is one field shared by all users of the instance, so callers set it before
 * measuring or drawing.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import dormerix.core_gui.UIScreen;

/**
 * A monospaced font drawn from a Typeface of the device into a texture of 16 x 14 glyphs: the
 * characters 32 to 255. Sizes and positions are in layout units (800 x 480).
 */
public class CGFont
{
	public static final int ALIGN_CENTER_X = 1;
	public static final int ALIGN_CENTER_Y = 2;

	private static final int CELL = 32;
	/**
	 * Horizontal step as a share of the size: at size 30 each character advances 18 units.
	 */
	private static final float ADVANCE = 0.6f;

	private final CGTexture m_Texture;
	private float m_fSize = 30;

	public CGFont(Typeface typeface)
	{
		// The bitmap is 16 cells square though 224 characters fill only 14 rows, so u and v are
		// both in sixteenths.
		Bitmap bitmap = Bitmap.createBitmap(16 * CELL, 16 * CELL, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(CELL * 0.8f);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		for (char c = 32; c < 256; c++)
		{
			int nCell = c - 32;
			// Each glyph is centred in its cell horizontally, with its baseline at 0.78 of the
			// cell's height.
			canvas.drawText(String.valueOf(c), (nCell % 16 + 0.5f) * CELL, (nCell / 16 + 0.78f) * CELL, paint);
		}
		m_Texture = TextureManager.CreateTexture(bitmap);
	}

	public void SetSize(float fSize)
	{
		m_fSize = fSize;
	}

	public float GetHeight()
	{
		return m_fSize;
	}

	public float GetWidth(String szLine)
	{
		// Counts characters, so it is exact only for text already passed through
		// encodeDynamicString: "abc" at size 30 is 54 units.
		return szLine.length() * m_fSize * ADVANCE;
	}

	/**
	 * The text as this font draws it: characters without a glyph are dropped.
	 */
	public String encodeDynamicString(String szText)
	{
		StringBuilder sb = new StringBuilder();
		for (char c : szText.toCharArray())
		{
			// Keeps newlines for RenderString's split and the ranges 32 to 126 and 160 to 255; 127
			// to 159 and everything above 255 are dropped.
			if (c == '\n' || (c >= 32 && c < 127) || (c >= 160 && c < 256))
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Draws the text's lines from (x, y), or centred on x and on y by the alignment's bits.
	 */
	public void RenderString(String szText, float x, float y, int nAlignment)
	{
		String[] lines = encodeDynamicString(szText).split("\n");
		if ((nAlignment & ALIGN_CENTER_Y) != 0)
		{
			// Moves up by half the block's height: three lines at size 30 start 45 units above y.
			y -= lines.length * m_fSize / 2;
		}
		float fScale = UIScreen.m_fScreenScale;
		float fSize = m_fSize * fScale;
		for (String line : lines)
		{
			float fX = (nAlignment & ALIGN_CENTER_X) != 0 ? x - GetWidth(line) / 2 : x;
			// The glyph square is wider than the step, so it starts (1 - 0.6) / 2 of the size left
			// of the pen, centring the glyph on its step.
			float fLeft = UIScreen.m_fScreenOffsetX + fX * fScale - fSize * (1 - ADVANCE) / 2;
			float fTop = UIScreen.m_fScreenOffsetY + y * fScale;
			for (int i = 0; i < line.length(); i++)
			{
				// Same cell numbering as the constructor: 'A' (65) is cell 33, column 1, row 2.
				int nCell = line.charAt(i) - 32;
				float u = (nCell % 16) / 16f;
				float v = (nCell / 16) / 16f;
				float fGlyphX = fLeft + i * fSize * ADVANCE;
				Graphic2D.DrawRegion(m_Texture, fGlyphX, fTop, u, v, fGlyphX + fSize, fTop + fSize, u + 1 / 16f, v + 1 / 16f);
			}
			// Lines are one size apart in layout units, with no extra leading.
			y += m_fSize;
		}
	}
}
