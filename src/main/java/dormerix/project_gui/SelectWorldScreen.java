/*
 * Lets the player pick one of three worlds, locking those the career has not reached. A world
 * button writes its index to CGEngine.m_nCurrentWorld and then builds a SelectLevelScreen, whose
 * constructor reads that value, with this screen as its parent. Back closes toward the parent,
 * defaulting to a new SelectModeScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;

import com.brilato.runmummyrun.wrap.AppActivity;

public class SelectWorldScreen extends UIScreen
{
	protected static final int ID_BUTTON_WORLD1 = 110;
	protected static final int ID_BUTTON_WORLD2 = 111;
	protected static final int ID_BUTTON_WORLD3 = 112;
	protected static final int ID_BUTTON_BACK = 300;

	public SelectWorldScreen() {
		AppActivity.instance.showBanner();

		loadFromFile("/world_select_view.lrs");

		findByID(ID_BUTTON_WORLD1).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD2).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_WORLD3).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		m_nModalScreen = 1;

		// Each world has 6 levels; lock worlds not yet reached
		if(CGUserCareer.GetAdventureLevel() < (2 * 6)) {
			findByID(ID_BUTTON_WORLD3).setActive(false);
		}
		if(CGUserCareer.GetAdventureLevel() < (1 * 6)) {
			findByID(ID_BUTTON_WORLD2).setActive(false);
		}
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// Ensures a return target exists so getParent below is never null.
		if (getParent() == null)
		{
			setParent(new SelectModeScreen());
		}

		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;
		switch (nID)
		{
		case ID_BUTTON_WORLD1:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			// Must be set before the SelectLevelScreen constructor runs, since it computes its
			// six-level range from this value.
			CGEngine.m_nCurrentWorld = 0;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			break;

		case ID_BUTTON_WORLD2:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			CGEngine.m_nCurrentWorld = 1;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			break;

		case ID_BUTTON_WORLD3:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			CGEngine.m_nCurrentWorld = 2;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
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
