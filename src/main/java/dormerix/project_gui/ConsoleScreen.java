/*
 * Shows the career fields and the options as one small clipped text. The text is built once, in
 * the constructor, so changes made while the screen is open only appear when a new one is built.
 */
package dormerix.project_gui;

import java.util.Arrays;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * A tester's console: the career and the options.
 */
public class ConsoleScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 15;
	protected static final int ID_BUTTON_BACK = 300;

	public ConsoleScreen()
	{
		loadFromFile("/console_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		UIStaticText text = (UIStaticText) findByID(ID_STATIC_TEXT);
		text.setFontSize(20);
		text.SetClipping(true);
		// Arrays.toString prints all the star counts as one bracketed list, and the booleans print
		// as true or false.
		text.setText(ApplicationData.defaultFont.encodeDynamicString("adventure level " + CGUserCareer.GetAdventureLevel()
				+ "\nstars " + Arrays.toString(CGUserCareer.m_arrLevelScore)
				+ "\ntutorials " + CGUserCareer.m_bTutorial + " slide " + CGUserCareer.m_bTutorialStorySlide
				+ " jump " + CGUserCareer.m_bTutorialStoryJump + " double jump " + CGUserCareer.m_bTutorialStoryDoubleJump
				+ "\nmusic " + Options.MusicOnOff + " sound " + Options.SoundOnOff + " language " + Options.languageID));
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0xEE000000L);
	}

	/**
	 * Only the back button is handled; any other ID returns false and is left to the caller.
	 */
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
