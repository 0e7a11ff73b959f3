package com.brilato.runmummyrun.wrap;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dormerix.core_gui.UIControl;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.system.OpenGLRenderer;

/**
 * The game's start under Robolectric: builds AppActivity, plays the GL thread's part at 800x480
 * for -Dseconds (3), a tap a second from -Dtaps ("x,y x,y"), and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void play()
	{
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		OpenGLRenderer renderer = (OpenGLRenderer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		int nFrames = Integer.getInteger("seconds", 3) * 1000 / 16;
		for (int i = 0; i < nFrames + taps.length * 63; i++)
		{
			if (i % 63 == 62 && i / 63 < taps.length && !taps[i / 63].isEmpty())
			{
				String[] xy = taps[i / 63].split(",");
				for (int nAction : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
				{
					renderer.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), nAction,
							Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0));
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			renderer.onDrawFrame(null);
		}
		UIScreen screen = UIScreen.GetCurrentScreen();
		System.out.println("Showing: " + screen.getClass().getSimpleName());
		for (int nID = 0; nID < 1000; nID++)
		{
			UIControl control = screen.findByID(nID);
			if (control instanceof UIStaticText)
			{
				System.out.println("  text " + nID + ": " + ((UIStaticText) control).getText().replace("\n", " / "));
			}
		}
	}
}
