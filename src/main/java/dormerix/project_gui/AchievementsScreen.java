/*
 * Sums the stored stars of each world's six levels and writes one line per world into three
 * consecutive text controls; the numbers are read once, when the screen is built.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * The stars the career has earned in each world, of 18.
 */
public class AchievementsScreen extends UIScreen
{
	protected static final int ID_STATIC_WORLD_FIRST = 11;
	protected static final int ID_BUTTON_BACK = 300;

	public AchievementsScreen()
	{
		loadFromFile("/achievements_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		String szWorld = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_WORLD");
		for (int nWorld = 0; nWorld < 3; nWorld++)
		{
			int nStars = 0;
			for (int i = 0; i < 6; i++)
			{
				// World index nWorld covers levels nWorld*6 to nWorld*6+5, so the second world,
				// index 1, sums levels 6 to 11.
				nStars += CGUserCareer.m_arrLevelScore[nWorld * 6 + i];
			}
			UIStaticText text = (UIStaticText) findByID(ID_STATIC_WORLD_FIRST + nWorld);
			text.setAlignment(3);
			// The total is out of 18, six levels at up to three stars each; the line for world
			// index 1 goes to control 12.
			text.setText(ApplicationData.defaultFont.encodeDynamicString(szWorld + " " + (nWorld + 1) + ": " + nStars + " / 18"));
		}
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
