/*
 * Loads effects into a four-stream SoundPool keyed by resource ID and keeps at most one looping
 * MediaPlayer; loadSounds must run before playSound.
 */
package dormerix.system;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Effects through a SoundPool over the raw resources, music through one looping MediaPlayer.
 */
public class SoundEngine
{
	public static Activity m_AppActivity = null;

	private static SoundPool m_SoundPool = null;
	private static final HashMap<Integer, Integer> m_Sounds = new HashMap<Integer, Integer>();
	private static MediaPlayer m_Music = null;
	private static int m_nMusicID = 0;

	public static void loadSounds(int[] arrResIDs)
	{
		m_SoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		m_Sounds.clear();
		for (int nResID : arrResIDs)
		{
			m_Sounds.put(nResID, m_SoundPool.load(m_AppActivity, nResID, 1));
		}
	}

	public static void playSound(int nResID, boolean bLoop)
	{
		// A loop count of -1 repeats until stopped, and 0 plays once.
		m_SoundPool.play(m_Sounds.get(nResID), 1, 1, 1, bLoop ? -1 : 0, 1);
	}

	/**
	 * Starts the music unless it is the one playing already.
	 */
	public static void playMusic(int nResID)
	{
		// The check needs a live player, so after stopMusic the same ID starts again, and a failed
		// create leaves m_Music null so the next call tries again.
		if (m_Music != null && m_nMusicID == nResID)
		{
			return;
		}
		// The old player is released before the new one is created.
		stopMusic();
		m_Music = MediaPlayer.create(m_AppActivity, nResID);
		if (m_Music != null)
		{
			m_nMusicID = nResID;
			m_Music.setLooping(true);
			m_Music.start();
		}
	}

	public static void stopMusic()
	{
		if (m_Music != null)
		{
			m_Music.release();
			m_Music = null;
		}
	}
}
