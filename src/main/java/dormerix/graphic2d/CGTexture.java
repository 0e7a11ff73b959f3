/*
 * Wraps one GL texture that bind builds lazily. The first bind takes the given bitmap or decodes
 * the asset through FileManager, generates a texture name, sets linear filtering and uploads;
 * later binds only bind that name. invalidate makes the next bind upload again under a newly
 * generated name.
 */
package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import dormerix.system.FileManager;

/**
 * A texture with linear filtering, made from a PNG of the assets or from a bitmap. It is uploaded
 * on the renderer's thread the first time it is drawn, so it can be made on any thread.
 */
public class CGTexture
{
	private final String m_szPath;
	private Bitmap m_Bitmap;
	/**
	 * A one-element array because glGenTextures writes names into an array.
	 */
	private final int[] m_nID = new int[1];
	private boolean m_bUploaded = false;

	CGTexture(String szPath)
	{
		m_szPath = szPath;
	}

	CGTexture(Bitmap bitmap)
	{
		m_szPath = null;
		m_Bitmap = bitmap;
	}

	public void bind()
	{
		if (!m_bUploaded)
		{
			m_bUploaded = true;
			// A decoded asset bitmap is not kept, so each upload after invalidate decodes the file
			// again, while a generated bitmap is kept and reused.
			Bitmap bitmap = m_Bitmap != null ? m_Bitmap : load();
			GLES10.glGenTextures(1, m_nID, 0);
			GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, m_nID[0]);
			GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MIN_FILTER, GLES10.GL_LINEAR);
			GLES10.glTexParameterf(GLES10.GL_TEXTURE_2D, GLES10.GL_TEXTURE_MAG_FILTER, GLES10.GL_LINEAR);
			GLUtils.texImage2D(GLES10.GL_TEXTURE_2D, 0, bitmap, 0);
		}
		GLES10.glBindTexture(GLES10.GL_TEXTURE_2D, m_nID[0]);
	}

	private Bitmap load()
	{
		try (InputStream in = FileManager.open(m_szPath))
		{
			return BitmapFactory.decodeStream(in);
		}
		catch (IOException e)
		{
			// A missing or unreadable asset surfaces as an unchecked exception from bind, on the
			// renderer's thread.
			throw new IllegalStateException("missing texture " + m_szPath, e);
		}
	}

	/**
	 * A new surface has lost the uploaded textures.
	 */
	void invalidate()
	{
		m_bUploaded = false;
	}
}
