/*
 * Builds the activity, takes the renderer from its content view and calls the renderer's surface
 * and frame callbacks directly. Tests therefore drive the game one 16 ms frame at a time and read
 * the current screen through UIScreen.
 */
package dormerix.core_gui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.brilato.runmummyrun.wrap.AppActivity;

import dormerix.system.OpenGLRenderer;

/**
 * Plays the game as a player does: the activity built, the renderer's surface at 800x480 and its
 * frames, touches on its view and the back key through the activity.
 */
public class GameDriver
{
	public final ActivityController<AppActivity> controller;
	public final AppActivity activity;
	public final OpenGLRenderer renderer;

	public GameDriver()
	{
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
		renderer = (OpenGLRenderer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		// One frame after the surface calls gives the main menu created in onSurfaceChanged its
		// first update.
		frames(1);
	}

	public void frames(int nFrames)
	{
		for (int i = 0; i < nFrames; i++)
		{
			// Idling the main looper for 16 ms runs posted main-thread work and moves
			// Robolectric's clock, so the next frame sees a 16 ms step.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			renderer.onDrawFrame(null);
		}
	}

	/**
	 * Touches down and up at a point in surface pixels, then plays the frames that close a screen.
	 */
	public void touch(float x, float y)
	{
		send(MotionEvent.ACTION_DOWN, x, y);
		send(MotionEvent.ACTION_UP, x, y);
		// Thirty frames of 16 ms amount to 480 ms of game time for the queued touches and what
		// follows them.
		frames(30);
	}

	public void send(int nAction, float x, float y)
	{
		renderer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), nAction, x, y, 0));
	}

	/**
	 * Touches the centre of the current screen's control.
	 */
	public void tap(int nID)
	{
		UIControl control = screen().findByID(nID);
		// Control coordinates are used as surface pixels, the same space the touch is sent in.
		touch(control.m_fX + control.m_fWidth / 2, control.m_fY + control.m_fHeight / 2);
	}

	public void back()
	{
		activity.onBackPressed();
		frames(30);
	}

	public UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	public String text(int nID)
	{
		return ((UIStaticText) screen().findByID(nID)).getText();
	}
}
