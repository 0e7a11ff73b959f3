/*
 * Draws textured and coloured quads with OpenGL ES 1.0 fixed-function calls. Setup, called with
 * the surface size, sets a projection with y growing downwards, alpha blending and the vertex and
 * texture arrays. BeginFrame clears the frame and resets the global alpha, and every draw goes
 * through drawQuad, which multiplies its alpha by m_fAlpha. The two direct buffers are reused by
 * every call, so drawing belongs on the GL thread alone.
 */
package dormerix.graphic2d;

import android.opengl.GLES10;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 2D drawing in screen pixels, from the top left, on OpenGL ES 1.0. m_fAlpha fades all that is
 * drawn.
 */
public class Graphic2D
{
	public static float m_fAlpha = 1;

	private static final FloatBuffer m_Vertices = newBuffer();
	private static final FloatBuffer m_TexCoords = newBuffer();
	/**
	 * Surface height, kept for SetClip, whose scissor box counts y from the bottom.
	 */
	private static int m_nHeight = 0;

	private static FloatBuffer newBuffer()
	{
		// Eight floats of four bytes each, the four corners of one quad, in native byte order as
		// GL reads them.
		return ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public static void Setup(int nWidth, int nHeight)
	{
		m_nHeight = nHeight;
		GLES10.glViewport(0, 0, nWidth, nHeight);
		GLES10.glMatrixMode(GLES10.GL_PROJECTION);
		GLES10.glLoadIdentity();
		// Top 0 and bottom nHeight flip the y axis, so pixel (0,0) is the top left.
		GLES10.glOrthof(0, nWidth, nHeight, 0, -1, 1);
		GLES10.glMatrixMode(GLES10.GL_MODELVIEW);
		GLES10.glLoadIdentity();
		GLES10.glEnable(GLES10.GL_BLEND);
		GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
		GLES10.glEnableClientState(GLES10.GL_VERTEX_ARRAY);
		GLES10.glEnableClientState(GLES10.GL_TEXTURE_COORD_ARRAY);
	}

	public static void BeginFrame()
	{
		GLES10.glClearColor(0.25f, 0.2f, 0.15f, 1);
		GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
		// A screen's fade left in m_fAlpha from the last frame does not carry into this one.
		m_fAlpha = 1;
	}

	/**
	 * Draws the texture's region (u0,v0)-(u1,v1) into the rectangle (x0,y0)-(x1,y1).
	 */
	public static void DrawRegion(CGTexture tex, float x0, float y0, float u0, float v0, float x1, float y1, float u1, float v1)
	{
		GLES10.glEnable(GLES10.GL_TEXTURE_2D);
		tex.bind();
		// Corners in strip order top-left, bottom-left, top-right, bottom-right, matching
		// drawQuad's vertices, so (u0,v0) lands on (x0,y0).
		m_TexCoords.put(new float[] { u0, v0, u0, v1, u1, v0, u1, v1 }).position(0);
		GLES10.glTexCoordPointer(2, GLES10.GL_FLOAT, 0, m_TexCoords);
		// White at full alpha, so the texture's own colours show, faded only by m_fAlpha.
		drawQuad(x0, y0, x1, y1, 1, 1, 1, 1);
		GLES10.glDisable(GLES10.GL_TEXTURE_2D);
	}

	/**
	 * Fills with an ARGB colour: 0x88000000 darkens what is under it.
	 */
	public static void ClearScreen(float x, float y, float w, float h, long argb)
	{
		// Unpacks ARGB into floats: 0x88000000 gives black at alpha 136/255, about 0.53.
		FillRect(x, y, w, h, ((argb >> 16) & 255) / 255f, ((argb >> 8) & 255) / 255f, (argb & 255) / 255f,
				((argb >> 24) & 255) / 255f);
	}

	public static void FillRect(float x, float y, float w, float h, float r, float g, float b, float a)
	{
		drawQuad(x, y, x + w, y + h, r, g, b, a);
	}

	/**
	 * Limits drawing to the rectangle; null lifts the limit.
	 */
	public static void SetClip(float[] rect)
	{
		if (rect == null)
		{
			GLES10.glDisable(GLES10.GL_SCISSOR_TEST);
			return;
		}
		GLES10.glEnable(GLES10.GL_SCISSOR_TEST);
		// Converts top-based y to GL's bottom-based y: on a 480-high surface, a rectangle at y 100
		// with height 50 gives scissor y 330.
		GLES10.glScissor((int) rect[0], (int) (m_nHeight - rect[1] - rect[3]), (int) rect[2], (int) rect[3]);
	}

	private static void drawQuad(float x0, float y0, float x1, float y1, float r, float g, float b, float a)
	{
		GLES10.glColor4f(r, g, b, a * m_fAlpha);
		m_Vertices.put(new float[] { x0, y0, x0, y1, x1, y0, x1, y1 }).position(0);
		GLES10.glVertexPointer(2, GLES10.GL_FLOAT, 0, m_Vertices);
		GLES10.glDrawArrays(GLES10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
