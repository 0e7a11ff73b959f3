/*
 * Shows a modal pause overlay with resume, restart and back buttons plus music and sound check
 * boxes. On opening it records the engine's pause flag and then forces pause on. Resume, and the
 * back key, clear the pause flag, set the game active and close the overlay. Restart and the back
 * button open confirmation screens as children of this overlay. The check boxes write straight
 * into Options when touched down; a checked box means the option is off.
 */
package dormerix.project_gui;

import android.view.Gravity;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import com.brilato.runmummyrun.wrap.AppActivity;

public class LevelPauseScreen extends UIScreen
{
	/**
	 * Holds the engine pause flag as it was before this screen forced pause on.
	 */
	private  boolean m_bWasPause;
	
	protected static final int ID_BUTTON_BACK = 40;
	protected static final int ID_BUTTON_RESTART = 50;
	protected static final int ID_BUTTON_RESUME = 60;	
	protected static final int ID_CHECK_SOUND = 70;
	protected static final int ID_CHECK_MUSIC = 80;
	protected static final int ID_STATIC_TITLE = 15;

	public LevelPauseScreen()
	{
		AppActivity.instance.showBanner(Gravity.RIGHT | Gravity.TOP);
		AppActivity.instance.showInterstitial();
		
		loadFromFile("/pause_view.lrs");

		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 1;

		// This must be read before the next line overwrites the flag.
		m_bWasPause = CGEngine.m_bPause;

		CGEngine.m_bPause = true;

		bDrawParent = true;

		// A checked button means the option is switched off
		if( Options.MusicOnOff )
		{
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(false);
		}
		else
		{
			
			((UICheckButton)findByID(ID_CHECK_MUSIC)).setCheck(true);
		}
		// Uses the same inverted mapping as music: sound on shows an unchecked box.
		if( Options.SoundOnOff )
		{
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(false);
		}
		else
		{
			((UICheckButton)findByID(ID_CHECK_SOUND)).setCheck(true);
		}
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, 0x88000000);
	}


	public void onFocusBack()
	{
		super.onFocusBack();
		// When a child confirmation screen hands focus back, the application is switched back to
		// game mode.
		ApplicationData.setGameMode();
	}

	/**
	 * Does the same as the resume button, but without the click sound.
	 */
	public void onBack()
	{
		SetNextScreen(null);
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;
		readyForClose = true;
		StartAnimationOut();

		if(!m_bWasPause)
			CGEngine.m_bPause = false;		
	}



	public boolean onTouchUpAction(int nID)
	{
		// Starts as handled; only the final else clears it for IDs this screen does not own.
		boolean bHandled = true;

		if (nID == ID_BUTTON_RESUME)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);

			SetNextScreen(null);
			CGEngine.m_bGameActive = true;
			CGEngine.m_bPause = false;
			readyForClose = true;
			StartAnimationOut();

			if(!m_bWasPause)
				CGEngine.m_bPause = false;		

		}
		else if (nID == ID_BUTTON_RESTART)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);			
			
			// The confirmation screen is parented to this overlay, so onFocusBack runs if it
			// returns here.
			SetNextScreen(new RestartLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);

			SetNextScreen(new QuitLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();

		}
		else
		{
			bHandled = false;
		}
		
		return bHandled;
	}


	public boolean onTouchDownAction(int nID)
	{
		// Acting on touch down makes the toggle take effect as soon as the box is pressed.
		boolean bHandled = true;

		if(nID == ID_CHECK_MUSIC)
		{
			if(((UICheckButton)findByID(ID_CHECK_MUSIC)).getCheck() )
			{
				// Turning music off also stops the track that is playing. Turning it on starts the
				// menu music through ApplicationData.
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			}
			else
			{
				Options.MusicOnOff = true;
				ApplicationData.PlayMusicMenu();
			
			}
		}
		else if(nID == ID_CHECK_SOUND)
		{
			if(((UICheckButton)findByID(ID_CHECK_SOUND)).getCheck() )
			{
				Options.SoundOnOff = false;
			}
			else
			{
				Options.SoundOnOff = true;
			}
		}
		else
		{
			bHandled = false;
		}

		return bHandled;
	}
}
