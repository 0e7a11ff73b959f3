/*
 * Maps the game's sound constants onto raw resources and plays them through SoundEngine, skipping
 * effects while the sound option is off; Init must run before the first Play, because it creates
 * the pool that Play uses.
 */
package dormerix.project_gameplay;

import android.app.Activity;

import com.brilato.runmummyrun.ads.R;

import dormerix.system.Options;
import dormerix.system.SoundEngine;

/**
 * The game's sounds: Play takes an index of its table over R.raw.
 */
public class CGSoundSystem
{
	public static Activity m_AppActivity = null;

	public static final int SOUND_ACHIEVE = 0;
	public static final int SOUND_APPLAUSE = 1;
	public static final int SOUND_CLICK = 2;
	public static final int SOUND_COIN = 3;
	public static final int SOUND_JUMP = 4;
	public static final int SOUND_HIGHJUMP = 5;
	public static final int SOUND_SLIDE = 6;
	public static final int SOUND_CRASH = 7;

	/**
	 * Order matters here: each SOUND_ constant is an index into this array, so SOUND_COIN, which
	 * is 3, plays the fourth entry.
	 */
	private static final int[] SOUNDS = { R.raw.achieve, R.raw.aplause, R.raw.menu_01, R.raw.coin, R.raw.jump,
			R.raw.highjump, R.raw.slide, R.raw.enemys_over };

	public static void Init()
	{
		SoundEngine.loadSounds(SOUNDS);
	}

	/**
	 * Plays when the sound option is on.
	 */
	public static void Play(int nID, boolean bLoop)
	{
		if (Options.SoundOnOff)
		{
			SoundEngine.playSound(SOUNDS[nID], bLoop);
		}
	}

	public static void PlayMusic(int nResID)
	{
		SoundEngine.playMusic(nResID);
	}

	public static void StopMusic()
	{
		SoundEngine.stopMusic();
	}
}
