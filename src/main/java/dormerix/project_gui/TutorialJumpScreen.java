/*
 * Pauses the game and shows the single-jump hint, with a finger image and a mummy image cycling
 * two textures each beside a translated tip. OK does not unpause. Instead, onBack builds a
 * TutorialDoubleJumpScreen, gives it this screen's parent and sets it as the next screen, and that
 * screen keeps the pause until it is dismissed. The animation timeline here is shorter, wrapping
 * once m_nTime reaches 4000.
 */
package dormerix.project_gui;

import android.view.Gravity;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

import com.brilato.runmummyrun.wrap.AppActivity;

public class TutorialJumpScreen extends UIScreen
{
	public final static int ID_STATIC_TEXT = 60;
	public final static int ID_IMAGE_FINGER = 10;
	public final static int ID_IMAGE_MUMMY = 12;
	public final static int ID_BUTTON_OK = 61;

	CGTexture[] m_MummyTextures = null;
	CGTexture[] m_FingerTextures = null;
	int m_nTime = 0;

	UIStaticText m_Text;
	UIImage m_FingerImage;
	UIImage m_MummyImage;

	public TutorialJumpScreen()
	{
		AppActivity.instance.showBanner(Gravity.RIGHT | Gravity.TOP);

		loadFromFile("/tutorial_jump_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_None, 300);

		m_Text = (UIStaticText)findByID(ID_STATIC_TEXT);
		m_Text.setAlignment(3);
		m_Text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_JUMP"));

		m_FingerImage = (UIImage)findByID(ID_IMAGE_FINGER);
		m_MummyImage = (UIImage)findByID(ID_IMAGE_MUMMY);

		CGEngine.m_bPause = true;
		// The double-jump screen that follows clears this same flag again.
		CGUserCareer.m_bTutorial = false;

		m_nModalScreen = 1;

		m_FingerTextures = new CGTexture[2];
		m_FingerTextures[0] = TextureManager.CreateFilteredTexture("/menu/tutorial_2.png");
		m_FingerTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_3.png");

		// Only two mummy frames are loaded, and the timeline below never indexes past 1.
		m_MummyTextures = new CGTexture[2];
		m_MummyTextures[0] = TextureManager.CreateFilteredTexture("/menu/tutorial_7.png");
		m_MummyTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_5.png");

		m_nTime = 0;
	}

	public void drawBackground() {}

	// Continues with the double jump tutorial
	public void onBack()
	{
		TutorialDoubleJumpScreen dlg = new TutorialDoubleJumpScreen();
		// Passing on this screen's parent means the double-jump screen closes back toward the same
		// screen this one came from.
		dlg.setParent(getParent());
		SetNextScreen(dlg);
		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = false;

		if(nID == ID_BUTTON_OK)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			onBack();
			bHandled = true;
		}

		return bHandled;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		// Animation frames by elapsed time; the loop restarts at 1000 ms
		m_nTime += deltaTimeInMs;
		// Timeline: up to 2000 ms finger 0 and mummy 0; 2000 to 2500 finger 1 and mummy 1; 2500 to
		// 4000 finger 0 and mummy 1.
		if(m_nTime < 1000) {
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[0]);
		}
		else if(m_nTime < 2000) {
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[0]);
		}
		else if(m_nTime < 2500) {
			m_FingerImage.setTexture(m_FingerTextures[1]);
			m_MummyImage.setTexture(m_MummyTextures[1]);
		}
		else if(m_nTime <  4000) {
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[1]);
		}
		else {
			// The reset tick changes no texture. A 16 ms step from 3990 gives 4006, which resets
			// to 1000, and the mummy keeps frame 1 until the next update.
			m_nTime = 1000;
		}
	}
}
