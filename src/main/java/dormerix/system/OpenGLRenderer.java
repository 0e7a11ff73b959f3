/*
 * Drives the game loop from GLSurfaceView's render thread. Surface callbacks keep the screen size
 * and textures current and show the main menu once. Each frame advances ApplicationData by the
 * clamped time since the last frame and then draws it, and input from the UI thread is handed over
 * through ApplicationData.post.
 */
package dormerix.system;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.MainMenuScreen;

/**
 * The game's view and its Renderer. Touches and keys are queued for the renderer's thread, where
 * the game state lives.
 */
public class OpenGLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer
{
	/** The longest step a frame may take, so that a stalled surface does not throw the game on. */
	private static final int MAX_DELTA_MS = 100;

	private long m_nLastFrameTime = 0;
	private boolean m_bStarted = false;

	public OpenGLRenderer(Activity activity)
	{
		super(activity);
		ApplicationData.init();
		setRenderer(this);
		setFocusableInTouchMode(true);
		requestFocus();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// A new surface comes with a new GL context, in which earlier texture names are no longer
		// valid.
		TextureManager.InvalidateAll();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int nWidth, int nHeight)
	{
		ApplicationData.screenWidth = nWidth;
		ApplicationData.screenHeight = nHeight;
		UIScreen.SetScreenSize(nWidth, nHeight);
		Graphic2D.Setup(nWidth, nHeight);
		// Later size changes only update the sizes; the main menu is created once, on the first
		// surface.
		if (!m_bStarted)
		{
			m_bStarted = true;
			UIScreen.SetNextScreen(null);
			UIScreen.SetCurrentScreen(new MainMenuScreen());
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		long nNow = SystemClock.uptimeMillis();
		// The first frame steps 0 ms, and a frame that comes after a two-second stall steps 100
		// ms, not 2000.
		int nDelta = m_nLastFrameTime == 0 ? 0 : (int) Math.min(MAX_DELTA_MS, nNow - m_nLastFrameTime);
		m_nLastFrameTime = nNow;
		ApplicationData.update(nDelta);
		ApplicationData.draw();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int nAction = event.getActionMasked();
		if (nAction == MotionEvent.ACTION_DOWN || nAction == MotionEvent.ACTION_UP)
		{
			// The values are copied into locals because the MotionEvent may be recycled once this
			// method returns; moves and all other actions are ignored.
			final float x = event.getX();
			final float y = event.getY();
			final boolean bDown = nAction == MotionEvent.ACTION_DOWN;
			ApplicationData.post(() -> ApplicationData.touch(bDown, x, y));
		}
		return true;
	}

	/**
	 * The menu key hands command 1000 to the current screen.
	 */
	@Override
	public boolean onKeyDown(int nKeyCode, KeyEvent event)
	{
		if (nKeyCode == KeyEvent.KEYCODE_MENU)
		{
			ApplicationData.post(() -> UIScreen.GetCurrentScreen().onExternalMethod(1000));
			return true;
		}
		return super.onKeyDown(nKeyCode, event);
	}
}
