/*
 * Confirmation dialog loaded from its layout file. The constructor makes both buttons grow when
 * selected and fills in the question in the current language. A touch up on yes or no plays the
 * click and then either ends the app or returns through onBack.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

/**
 * Asks whether to leave the game: yes finishes the activity, no goes back to the menu.
 */
public class AbortAppScreen extends UIScreen
{
	protected static final int ID_BUTTON_YES = 10;
	protected static final int ID_BUTTON_NO = 20;
	protected static final int ID_STATIC_TEXT = 15;

	public AbortAppScreen()
	{
		loadFromFile("/abort_view.lrs");
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EXIT_QUESTION"));
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000L);
	}

	public boolean onTouchUpAction(int nID)
	{
		if (nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			// Set before finish(), so the flag is already true when the activity's teardown runs.
			ApplicationData.m_bDestroyApp = true;
			ApplicationData.m_AppActivity.finish();
		}
		else if (nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			onBack();
		}
		else
		{
			// Any other control reports the touch as not handled.
			return false;
		}
		return true;
	}
}
