/*
 * Shown in place of mode selection when play is blocked. It displays a translated message from a
 * separate language pack and offers two buttons: one opens the store page through
 * MainMenuScreen.goToPPDVersion, the other opens the system Wi-Fi settings. After either action it
 * replaces itself with a new MainMenuScreen.
 */
package dormerix.project_gui;

import android.content.Intent;
import android.provider.Settings;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

import com.brilato.runmummyrun.wrap.AppActivity;

public class NoInternetScreen extends UIScreen 
{
	private static final int ID_BUTTON_REMOVE = 101;
	private static final int ID_BUTTON_WIFI = 102;
	private static final int ID_STATIC = 200;

	private UIButton bRemove;
	private UIButton bWifi;
	
	public NoInternetScreen()
	{
		loadFromFile("/no_internet_view.lrs");
		
		bRemove = (UIButton)findByID(ID_BUTTON_REMOVE);
		bRemove.SetChangeSizeOnSelect(1.2f);
		bWifi = (UIButton)findByID(ID_BUTTON_WIFI);
		bWifi.SetChangeSizeOnSelect(1.2f);
		
		// The cast requires element 200 to be a UIStaticText. It is given font 0, size 35,
		// clipping and the same alignment value the HUD uses.
		UIStaticText st = (UIStaticText)findByID(ID_STATIC);
		st.SetFontID(0);
		st.setAlignment(3);
		st.setFontSize(35);
		st.SetClipping(true);
		st.SetInteractive(true);
		// The message comes from a language pack of its own rather than ApplicationData.lp.
		st.setText(ApplicationData.getNoInternetLanguagePack().getTranslatedString(Options.languageID, "NO_INTERNET_TEXT"));
		
		// Uses the same language-ID mapping as the main menu; IDs outside 1 to 5 keep the layout
		// textures.
		correctButtonsLanguage();

		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200);
	}
	
	
	private void correctButtonsLanguage()
	{
		switch(Options.languageID)
		{
			case 2:
				bRemove.setTextures("/menu/remove_es.png", "/menu/remove_es.png", "/menu/remove_es.png");
				bWifi.setTextures("/menu/more_es.png", "/menu/more_es.png", "/menu/more_es.png");
				break;
			
			case 1:
				bRemove.setTextures("/menu/remove_ge.png", "/menu/remove_ge.png", "/menu/remove_ge.png");
				bWifi.setTextures("/menu/more_ge.png", "/menu/more_ge.png", "/menu/more_ge.png");		

				break;
			
			case 4:

				bRemove.setTextures("/menu/remove_fr.png", "/menu/remove_fr.png", "/menu/remove_fr.png");
				bWifi.setTextures("/menu/more_fr.png", "/menu/more_fr.png", "/menu/more_fr.png");
						
				break;
				
			case 3:
				bRemove.setTextures("/menu/remove_it.png", "/menu/remove_it.png", "/menu/remove_it.png");
				bWifi.setTextures("/menu/more_it.png", "/menu/more_it.png", "/menu/more_it.png");

				break;
			
			case 5:

				bRemove.setTextures("/menu/remove_pt.png", "/menu/remove_pt.png", "/menu/remove_pt.png");
				bWifi.setTextures("/menu/more_pt.png", "/menu/more_pt.png", "/menu/more_pt.png");
										
			break;

		}
	}
	
	@Override
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
		
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;

		if (nID == ID_BUTTON_REMOVE)
		{
			MainMenuScreen.goToPPDVersion();
			// The external activity is started first, so returning to the app lands on a fresh
			// main menu.
			goToMenu();
		}
		else if (nID == ID_BUTTON_WIFI)
		{
			AppActivity.instance.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
			goToMenu();
		}
		else
		{
			bHandled = false;
		}
		
		return bHandled;
	}
	
	private void goToMenu() {
		// The new menu is not given a parent, unlike the screens the menu opens itself.
		SetNextScreen(new MainMenuScreen());
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
}
