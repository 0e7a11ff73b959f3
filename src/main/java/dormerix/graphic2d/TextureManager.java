/*
 * Keeps every texture it makes so that all of them can be uploaded again after the GL context is
 * recreated. File textures are cached by path, one per path, while bitmap textures are only
 * listed. The methods are synchronized, so textures may be requested from any thread.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One texture per path, and the textures drawn by the game itself (fonts).
 */
public class TextureManager
{
	private static final HashMap<String, CGTexture> m_Textures = new HashMap<String, CGTexture>();
	private static final ArrayList<CGTexture> m_Generated = new ArrayList<CGTexture>();

	public static synchronized CGTexture CreateFilteredTexture(String szPath)
	{
		CGTexture tex = m_Textures.get(szPath);
		if (tex == null)
		{
			tex = new CGTexture(szPath);
			// Cached before upload, so later requests for the same path share one texture and one
			// upload.
			m_Textures.put(szPath, tex);
		}
		return tex;
	}

	public static synchronized CGTexture CreateTexture(Bitmap bitmap)
	{
		CGTexture tex = new CGTexture(bitmap);
		// Never removed, so every generated texture stays referenced here.
		m_Generated.add(tex);
		return tex;
	}

	/**
	 * A new surface has lost the uploaded textures: each is uploaded again when next drawn.
	 */
	public static synchronized void InvalidateAll()
	{
		for (CGTexture tex : m_Textures.values())
		{
			tex.invalidate();
		}
		for (CGTexture tex : m_Generated)
		{
			tex.invalidate();
		}
	}
}
