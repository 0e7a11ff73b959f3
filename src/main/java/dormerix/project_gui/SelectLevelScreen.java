/*
 * Shows the six levels of the world held in CGEngine.m_nCurrentWorld. Each level is unlocked by
 * comparing CGUserCareer.GetAdventureLevel with its global level index, and shows up to three
 * stars from CGUserCareer.m_arrLevelScore. The constructor calls UpdateInfo, so m_nCurrentWorld
 * must be set before the screen is built, as SelectWorldScreen does. Tapping a level stores mode
 * and level in CGEngine and closes toward a LoadingScreen, while Back returns to the parent
 * screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;

import com.brilato.runmummyrun.wrap.AppActivity;

public class SelectLevelScreen extends UIScreen
{
	/**
	 * Level buttons use IDs 10, 20, ... 60. The step of ten leaves room for each button's
	 * children: star images at +1 to +3 and the number label at +4.
	 */
	protected static final int ID_BUTTON_FIRST = 10;
	protected static final int ID_BUTTON_BACK = 300;

	public SelectLevelScreen() {
		AppActivity.instance.showBanner();

		loadFromFile("/level_select_view.lrs");

		findByID(ID_BUTTON_FIRST + 0).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_FIRST + 10).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_FIRST + 20).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_FIRST + 30).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_FIRST + 40).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_FIRST + 50).SetChangeSizeOnSelect(1.2f);

		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;

		m_nModalScreen = 1;
		bDrawParent = false;
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		UpdateInfo();
	}

	public void UpdateInfo()
	{
		// Global index of this world's first level; for example, world 1 starts at 6 and covers
		// levels 6 to 11.
		int start_level = CGEngine.m_nCurrentWorld * 6;

		for(int i = 0; i < 6; ++i) {
			final int nButtonID = i * 10 + ID_BUTTON_FIRST;
			// A button is active once the career's adventure level has reached its level index.
			// With adventure level 8 in world 1, buttons 0 to 2 (levels 6, 7 and 8) are active and
			// the rest are locked.
			findByID(nButtonID + 0).setActive(CGUserCareer.GetAdventureLevel() >= start_level + i);

			final UIStaticText label = (UIStaticText)findByID(nButtonID + 4);
			label.setAlignment(3);
			label.setFontSize(60);
			// Labels read 1 to 6 in every world, independent of the global level index.
			label.setText(ApplicationData.defaultFont.encodeDynamicString("" + (i + 1)));

			// One star per score point; locked levels show none
			if(findByID(nButtonID + 0).getActive()) {
				// A score outside 0 to 3 matches none of these branches and leaves the stars as
				// the layout set them.
				if (CGUserCareer.m_arrLevelScore[start_level + i] == 0)
				{
					findByID(nButtonID + 1).setVisible(false);
					findByID(nButtonID + 2).setVisible(false);
					findByID(nButtonID + 3).setVisible(false);
				}
				if (CGUserCareer.m_arrLevelScore[start_level + i] == 1)
				{
					findByID(nButtonID + 1).setVisible(true);
					findByID(nButtonID + 2).setVisible(false);
					findByID(nButtonID + 3).setVisible(false);
				}
				else if (CGUserCareer.m_arrLevelScore[start_level + i] == 2)
				{
					findByID(nButtonID + 1).setVisible(true);
					findByID(nButtonID + 2).setVisible(true);
					findByID(nButtonID + 3).setVisible(false);
				}
				else if (CGUserCareer.m_arrLevelScore[start_level + i] == 3)
				{
					findByID(nButtonID + 1).setVisible(true);
					findByID(nButtonID + 2).setVisible(true);
					findByID(nButtonID + 3).setVisible(true);
				}
			}
			else {
				findByID(nButtonID + 1).setVisible(false);
				findByID(nButtonID + 2).setVisible(false);
				findByID(nButtonID + 3).setVisible(false);
			}
		}
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// Without a parent, for example when this screen was built directly, a SelectWorldScreen
		// is created so getParent below is never null.
		if (getParent() == null)
		{
			setParent(new SelectWorldScreen());
		}

		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;
		switch (nID)
		{
		case ID_BUTTON_FIRST + 0:
		case ID_BUTTON_FIRST + 10:
		case ID_BUTTON_FIRST + 20:
		case ID_BUTTON_FIRST + 30:
		case ID_BUTTON_FIRST + 40:
		case ID_BUTTON_FIRST + 50:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			CGEngine.m_nCurrentMode = CGEngine.MODE_STORY;
			// Derived from the button ID alone: ID 10 gives level 0, ID 30 gives 2 and ID 60 gives
			// 5.
			CGEngine.m_nCurrentLevel = nID/10 - 1;
			// The parent is detached before the LoadingScreen is set as the next screen.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			break;

		case ID_BUTTON_BACK:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			onBack();
			break;

		default:
			bHandled = false;
		}

		return bHandled;
	}
}
