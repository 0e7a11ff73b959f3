/*
 * Keeps the game's global state in statics and carries every frame through it. init loads options,
 * storage, fonts, texts and sounds and makes a new engine. Each update first runs the events
 * posted from other threads, then the engine when in game mode, then the screens. draw clears the
 * frame and draws the engine under the screens. A touch goes to the current screen first and
 * reaches the engine only when the screen declines it, and the game-mode flag also chooses the
 * music on resume.
 */
package dormerix.core;

import android.app.Activity;
import android.graphics.Typeface;

import java.util.ArrayList;

import com.brilato.runmummyrun.ads.R;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.InternalStorage;
import dormerix.system.LanguagePack;
import dormerix.system.Options;

/**
 * The game's shared state: the activity, the surface's size, fonts, texts, the engine, and the
 * events that other threads hand to the renderer's thread.
 */
public class ApplicationData
{
	public static Activity m_AppActivity = null;
	/**
	 * Surface size in pixels; UIScreen's black fade covers this whole rectangle.
	 */
	public static int screenWidth = 800;
	public static int screenHeight = 480;
	public static CGFont defaultFont = null;
	public static CGFont hudFont = null;
	public static LanguagePack lp = null;
	/** Set before the activity is finished at the player's wish: its onDestroy then exits. */
	public static boolean m_bDestroyApp = false;

	private static LanguagePack m_NoInternetLanguagePack = null;
	private static CGEngine m_Game = null;
	private static boolean m_bGameMode = false;
	private static final ArrayList<Runnable> m_Events = new ArrayList<Runnable>();

	/**
	 * Loads the game's data: options, career, fonts, texts and sounds.
	 */
	public static void init()
	{
		m_bDestroyApp = false;
		m_bGameMode = false;
		Options.setLanguageFromDevice();
		InternalStorage.load();
		// Fonts are built on the first init only, and later inits reuse them.
		if (defaultFont == null)
		{
			defaultFont = new CGFont(Typeface.MONOSPACE);
			hudFont = new CGFont(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
		}
		lp = new LanguagePack("/lang.txt");
		m_NoInternetLanguagePack = new LanguagePack("/lang_no_internet.txt");
		CGSoundSystem.Init();
		m_Game = new CGEngine();
		// Clearing under the lock drops events posted before this init, so none of them runs
		// against the engine just replaced.
		synchronized (m_Events)
		{
			m_Events.clear();
		}
	}

	public static CGFont getFontByID(int nID)
	{
		// Any id but 1, including 0 and unknown ids, gets the default font.
		return nID == 1 ? hudFont : defaultFont;
	}

	public static LanguagePack getNoInternetLanguagePack()
	{
		return m_NoInternetLanguagePack;
	}

	public static CGEngine getGame()
	{
		return m_Game;
	}

	/**
	 * Runs the event on the renderer's thread before the next frame.
	 */
	public static void post(Runnable event)
	{
		synchronized (m_Events)
		{
			m_Events.add(event);
		}
	}

	public static void backPressed()
	{
		// Posted rather than called, so the screen's onBack runs inside update on the renderer's
		// thread, not on the thread that delivered the key.
		post(() -> UIScreen.GetCurrentScreen().onBack());
	}

	/**
	 * A touch in surface pixels: the current screen's, or the game's when the screen leaves it.
	 */
	public static void touch(boolean bDown, float x, float y)
	{
		// Unlike backPressed, a touch is handled at once on the calling thread rather than posted.
		if (!UIScreen.Touch(bDown, x, y))
		{
			m_Game.onTouch(x, y);
		}
	}

	public static void update(int deltaTimeInMs)
	{
		ArrayList<Runnable> events;
		synchronized (m_Events)
		{
			// Copies and clears under the lock, then runs the events outside it, so an event may
			// post more events; those run on the next update, not this one.
			events = new ArrayList<Runnable>(m_Events);
			m_Events.clear();
		}
		for (Runnable event : events)
		{
			event.run();
		}
		// Events run before the engine, so a mode change made by an event takes effect in this
		// same frame.
		if (m_bGameMode)
		{
			m_Game.update(deltaTimeInMs);
		}
		UIScreen.UpdateScreens(deltaTimeInMs);
	}

	public static void draw()
	{
		Graphic2D.BeginFrame();
		if (m_bGameMode)
		{
			m_Game.draw();
		}
		UIScreen.DrawScreens();
	}

	public static void resumeApp()
	{
		// pauseApp stopped all music, so resuming in game mode goes through setGameMode to restart
		// the game track.
		if (m_bGameMode)
		{
			setGameMode();
		}
		else
		{
			PlayMusicMenu();
		}
	}

	public static void pauseApp()
	{
		CGSoundSystem.StopMusic();
		InternalStorage.save();
	}

	/**
	 * Menu music; the game world neither updates nor draws.
	 */
	public static void setMainMenuMode()
	{
		m_bGameMode = false;
		PlayMusicMenu();
	}

	/**
	 * Game music; the game world updates and draws under the screens.
	 */
	public static void setGameMode()
	{
		m_bGameMode = true;
		if (Options.MusicOnOff)
		{
			CGSoundSystem.PlayMusic(R.raw.ingame_midi);
		}
	}

	public static boolean isGameMode()
	{
		return m_bGameMode;
	}

	public static void PlayMusicMenu()
	{
		if (Options.MusicOnOff)
		{
			CGSoundSystem.PlayMusic(R.raw.mainmenu_midi);
		}
	}
}
