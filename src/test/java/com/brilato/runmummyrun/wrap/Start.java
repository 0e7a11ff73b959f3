/*
 * Runs as a test but serves as a launcher: it plays frames on the game the driver has built, sends
 * each tap as a down and an up between frames, and lists the static texts of whatever screen shows
 * at the end.
 */
package com.brilato.runmummyrun.wrap;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core_gui.GameDriver;
import dormerix.core_gui.UIControl;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;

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
		GameDriver game = new GameDriver();
		String[] taps = System.getProperty("taps", "").trim().split("\\s+");
		int nFrames = Integer.getInteger("seconds", 3) * 1000 / 16;
		// With seconds at 3 and no taps, split gives one empty entry, so 187 + 63 = 250 frames run
		// and that entry is skipped; 63 frames of 16 ms space the taps about a second apart.
		for (int i = 0; i < nFrames + taps.length * 63; i++)
		{
			if (i % 63 == 62 && i / 63 < taps.length && !taps[i / 63].isEmpty())
			{
				String[] xy = taps[i / 63].split(",");
				for (int nAction : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
				{
					game.send(nAction, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				}
			}
			game.frames(1);
		}
		UIScreen screen = game.screen();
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
