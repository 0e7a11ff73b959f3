/*
 * Offers the choice between story and survival play and records it in CGEngine.m_nCurrentMode.
 * Story opens a SelectWorldScreen with this screen as its parent, so that screen's Back can
 * animate this one in again. Survival detaches the parent and goes straight to a LoadingScreen.
 * The constructor also asks AppActivity to preload an interstitial and show the banner, then puts
 * translated captions on the two option labels.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import com.brilato.runmummyrun.wrap.AppActivity;

public class SelectModeScreen extends UIScreen
{
	protected static final int ID_BUTTON_STORY = 10;
	protected static final int ID_BUTTON_SURVIVAL = 20;
	protected static final int ID_BUTTON_BACK = 300;

	protected static final int ID_STATIC_STORY = 11;
	protected static final int ID_STATIC_SURVIVAL = 21;

	public SelectModeScreen() {
		AppActivity.instance.preloadInterstitial();
		AppActivity.instance.showBanner();

		loadFromFile("/mode_select_view.lrs");

		findByID(ID_BUTTON_STORY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SURVIVAL).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;

		{
			final UIStaticText obj = (UIStaticText) findByID(ID_STATIC_STORY);
			// Checked for null so a layout without this label just skips its caption instead of
			// failing.
			if (obj != null)
			{
				obj.setAlignment(3);
				obj.SetFontID(0);
				obj.setFontSize(35);
				obj.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_STORY"));
			}
		}
		{
			final UIStaticText obj = (UIStaticText) findByID(ID_STATIC_SURVIVAL);
			if (obj != null)
			{
				obj.setAlignment(3);
				obj.SetFontID(0);
				obj.setFontSize(35);
				obj.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURVIVAL"));
			}
		}
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// Falls back to a new MainMenuScreen as the return target, so getParent below is never
		// null.
		if (getParent() == null)
		{
			setParent(new MainMenuScreen());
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
		case ID_BUTTON_STORY:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			CGEngine.m_nCurrentMode = CGEngine.MODE_STORY;
			SetNextScreen(new SelectWorldScreen());
			// Linking the world screen to this one lets its onBack reuse this instance instead of
			// building a new SelectModeScreen.
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartAnimationOut();
			break;

		case ID_BUTTON_SURVIVAL:
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			CGEngine.m_nCurrentMode = CGEngine.MODE_SURVIVAL;
			// Survival skips world and level selection, so no parent is kept.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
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
