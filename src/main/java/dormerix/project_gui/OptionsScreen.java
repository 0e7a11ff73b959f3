/*
 * Shows the music and sound options as check buttons, writes them back to Options on touch down,
 * and leaves through the back button on touch up.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

/**
 * Music and sound switches; as on the pause screen, a checked button means the option is off.
 */
public class OptionsScreen extends UIScreen
{
	protected static final int ID_CHECK_SOUND = 70;
	protected static final int ID_CHECK_MUSIC = 80;
	protected static final int ID_BUTTON_BACK = 300;

	public OptionsScreen()
	{
		loadFromFile("/options_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		((UICheckButton) findByID(ID_CHECK_MUSIC)).setCheck(!Options.MusicOnOff);
		((UICheckButton) findByID(ID_CHECK_SOUND)).setCheck(!Options.SoundOnOff);
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000L);
	}

	public boolean onTouchDownAction(int nID)
	{
		if (nID == ID_CHECK_MUSIC)
		{
			// The option becomes the inverse of the button's check state. Switching music on
			// starts the menu music at once, and switching it off stops whatever is playing.
			Options.MusicOnOff = !((UICheckButton) findByID(ID_CHECK_MUSIC)).getCheck();
			if (Options.MusicOnOff)
			{
				ApplicationData.PlayMusicMenu();
			}
			else
			{
				CGSoundSystem.StopMusic();
			}
		}
		else if (nID == ID_CHECK_SOUND)
		{
			// Only the flag changes; CGSoundSystem.Play reads it on every call, so the next effect
			// already follows it.
			Options.SoundOnOff = !((UICheckButton) findByID(ID_CHECK_SOUND)).getCheck();
		}
		else
		{
			return false;
		}
		return true;
	}

	public boolean onTouchUpAction(int nID)
	{
		if (nID != ID_BUTTON_BACK)
		{
			return false;
		}
		CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
		onBack();
		return true;
	}
}
