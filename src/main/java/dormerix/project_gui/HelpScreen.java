/*
 * Fills one text control with the translated help text at font size 26 with clipping on, and
 * leaves with a click sound through onBack when the back button is released.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

/**
 * How to play.
 */
public class HelpScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 15;
	protected static final int ID_BUTTON_BACK = 300;

	public HelpScreen()
	{
		loadFromFile("/help_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);
		text.setAlignment(3);
		text.setFontSize(26);
		text.SetClipping(true);
		// The key TID_HELP itself is shown when the language pack has no text for it in the
		// current language.
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP"));
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000L);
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
