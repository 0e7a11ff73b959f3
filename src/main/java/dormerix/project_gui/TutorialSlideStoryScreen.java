/*
 * Shows a modal slide tutorial over the paused game, using the same layout, text and textures as
 * TutorialSlideScreen. The constructor moves the banner to the top right, pauses CGEngine and
 * clears CGUserCareer.m_bTutorialStorySlide. onUpdate swaps the finger and mummy images on a
 * timer. The OK button or back unpauses the engine and closes without opening a next screen.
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

public class TutorialSlideStoryScreen extends UIScreen 
{	
	public static final int ID_STATIC_TEXT = 60;
	
	public static final int ID_IMAGE_FINGER = 10;
	public static final int ID_IMAGE_MUMMY = 12;
	
	public static final int ID_BUTTON_OK = 61;
	
	UIStaticText m_Text;
	CGTexture m_MummyTextures[] = null;
	CGTexture m_FingerTextures[] = null;
	int m_nTime = 0;
	
	UIImage m_FingerImage;
	UIImage m_MummyImage;
	
	public TutorialSlideStoryScreen() 
	{		
		//start banner ad
		AppActivity.instance.showBanner(Gravity.RIGHT | Gravity.TOP);
	
		//load UI data
		loadFromFile("/tutorial_slide_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_None, 300);
		
		// The loaded layout must contain a UIStaticText with ID 60 and UIImages with IDs 10 and
		// 12, or these casts fail.
		m_Text = (UIStaticText) findByID(ID_STATIC_TEXT);	
		m_Text.setAlignment(3);
		m_Text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_SLIDE"));
		
		//get access to finger and mummy images
		m_FingerImage = (UIImage)findByID(ID_IMAGE_FINGER);
		m_MummyImage = (UIImage)findByID(ID_IMAGE_MUMMY);
		
		//turn off the engine
		CGEngine.m_bPause = true;
		// The flag is cleared as the screen opens, not when it closes.
		CGUserCareer.m_bTutorialStorySlide = false;
		
		//block screen below
		m_nModalScreen = 1;
		
		//load tutorials
		m_FingerTextures = new CGTexture[2];
		m_FingerTextures[0] = TextureManager.CreateFilteredTexture("/menu/tutorial_2.png");
		m_FingerTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_3.png");
		
		m_MummyTextures = new CGTexture[2];
		m_MummyTextures[0] = TextureManager.CreateFilteredTexture("/menu/tutorial_7.png");
		m_MummyTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_6.png");
		
		m_nTime = 0;
	}
	
	@Override
	public void drawBackground() 
	{
		// draw nothing - we want to see the game
	}
	
	@Override
	public void onBack() 
	{
		//close without creating next screen	
		CGEngine.m_bPause = false;
		// The engine is unpaused before the exit animation starts, so the game runs again as the
		// overlay leaves.
		readyForClose = true;
		StartAnimationOut();
	}		
	
	@Override
	public boolean onTouchUpAction(int nID) 
	{
		switch(nID)
		{
			case ID_BUTTON_OK: 
				CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
				onBack();				
				return true;
		}
		
		// Only the OK button is handled; any other ID is reported as not consumed.
		return false;
	}
	
	@Override
	public void onUpdate(int deltaTimeInMs) 
	{
		super.onUpdate(deltaTimeInMs);
		
		m_nTime += deltaTimeInMs;
		
		// Timeline: 0 to 1999 ms shows both first textures, and 2000 to 3999 ms shows both second
		// textures.
		if (m_nTime < 1000)
		{
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[0]);
		}
		else if (m_nTime < 2000)
		{
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[0]);
		}
		else if (m_nTime < 4000)
		{
			m_FingerImage.setTexture(m_FingerTextures[1]);
			m_MummyImage.setTexture(m_MummyTextures[1]);
		}
		else
		{
			// At 4000 ms or more the clock resets to 1000, so after the first pass the loop is
			// 1000 ms of first textures, then 2000 ms of second textures. For example, 3995 plus a
			// 16 ms frame gives 4011, which resets to 1000.
			m_nTime = 1000;
		}
	}
}
