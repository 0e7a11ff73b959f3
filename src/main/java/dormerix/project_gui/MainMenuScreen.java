/*
 * Builds the main menu from its layout and swaps two button images for the current language. A
 * touch-up on a button that changes screens sets the next screen, parents it to the menu, marks
 * the menu for close and starts the transition-out and animation-out. The link buttons instead
 * launch an Android view intent and leave the menu open. Play goes to mode selection, or to
 * NoInternetScreen when the activity reports that the game should be blocked. The back key and the
 * exit button both open the abort screen.
 */
package dormerix.project_gui;

import android.content.Intent;
import android.net.Uri;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

import com.brilato.runmummyrun.wrap.AppActivity;

public class MainMenuScreen extends UIScreen
{	
	protected static final int ID_BUTTON_PLAY = 60;
	protected static final int ID_BUTTON_ACHIEVEMENTS = 63;
	protected static final int ID_BUTTON_HELP = 62;
	protected static final int ID_BUTTON_OPTIONS = 61;	
	protected static final int ID_BUTTON_EXIT = 64;
	
	protected static final int ID_BUTTON_MORE = 65;
	protected static final int ID_BUTTON_REMOVE = 66;
	protected static final int ID_BUTTON_FACEBOOK = 67;
	
	private UIButton bAchievements;
	private UIButton bPlay;
	private UIButton bFacebook;
	private UIButton bHelp;
	private UIButton bExit;
	private UIButton bOptions;
	private UIButton bMore;
	private UIButton bRemove;
	

	public MainMenuScreen()
	{
		// The banner is loaded before it is shown.
		AppActivity activity = AppActivity.instance;
		activity.loadBanner();
		activity.showBanner();
		loadFromFile("/main_menu_view.lrs");
		
		// Each cast requires the layout element with that ID to be a UIButton, and every field
		// must be found before correctButtonsLanguage uses it.
		bRemove = (UIButton)findByID(ID_BUTTON_REMOVE);
		bRemove.SetChangeSizeOnSelect(1.2f);
		bMore = (UIButton)findByID(ID_BUTTON_MORE);
		bMore.SetChangeSizeOnSelect(1.2f);
		bFacebook = (UIButton)findByID(ID_BUTTON_FACEBOOK);
		bFacebook.SetChangeSizeOnSelect(1.2f);
		bPlay = (UIButton)findByID(ID_BUTTON_PLAY);
		bPlay.SetChangeSizeOnSelect(1.2f);
		bAchievements = (UIButton)findByID(ID_BUTTON_ACHIEVEMENTS);
		bAchievements.SetChangeSizeOnSelect(1.2f);
		bHelp = (UIButton)findByID(ID_BUTTON_HELP);
		bHelp.SetChangeSizeOnSelect(1.2f);
		bOptions = (UIButton)findByID(ID_BUTTON_OPTIONS);
		bOptions.SetChangeSizeOnSelect(1.2f);
		bExit = (UIButton)findByID(ID_BUTTON_EXIT);
		bExit.SetChangeSizeOnSelect(1.2f);

		// This must follow the lookups above, because it dereferences bRemove and bMore.
		correctButtonsLanguage();

		m_nModalScreen = 1;

		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200);

	}

	private void correctButtonsLanguage()
	{
		System.out.println("lang id " + Options.languageID );
		// Language IDs 1 to 5 each select a suffixed pair of textures for the remove and more
		// buttons. Any other ID keeps the layout's own textures.
		switch(Options.languageID)
		{
			case 2:
				bRemove.setTextures("/menu/remove_es.png", "/menu/remove_es.png", "/menu/remove_es.png");
				bMore.setTextures("/menu/more_es.png", "/menu/more_es.png", "/menu/more_es.png");
				break;
			
			case 1:
				bRemove.setTextures("/menu/remove_ge.png", "/menu/remove_ge.png", "/menu/remove_ge.png");
				bMore.setTextures("/menu/more_ge.png", "/menu/more_ge.png", "/menu/more_ge.png");		

				break;
			
			case 4:

				bRemove.setTextures("/menu/remove_fr.png", "/menu/remove_fr.png", "/menu/remove_fr.png");
				bMore.setTextures("/menu/more_fr.png", "/menu/more_fr.png", "/menu/more_fr.png");
						
				break;
				
			case 3:
				bRemove.setTextures("/menu/remove_it.png", "/menu/remove_it.png", "/menu/remove_it.png");
				bMore.setTextures("/menu/more_it.png", "/menu/more_it.png", "/menu/more_it.png");

				break;
			
			case 5:

				bRemove.setTextures("/menu/remove_pt.png", "/menu/remove_pt.png", "/menu/remove_pt.png");
				bMore.setTextures("/menu/more_pt.png", "/menu/more_pt.png", "/menu/more_pt.png");
										
			break;

		}
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth,
				ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{

		// The abort screen is parented to the menu. Unlike the other navigations, no
		// transition-out is started here.
		UIScreen scAbort = new AbortAppScreen();
		SetNextScreen(scAbort);
		GetNextScreen().setParent(this);
		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = true;

		if (nID == ID_BUTTON_PLAY)
		{
			// The click sound, parenting and close run for whichever screen is chosen.
			if(!AppActivity.instance.shouldBlockGame()){
				AppActivity.instance.loadBanner();
				SetNextScreen(new SelectModeScreen());
			}
			else
			{
				SetNextScreen(new NoInternetScreen());
			}			
			
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			GetNextScreen().setParent(this);			
			readyForClose = true;
			StartTransitionOut();			
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_ACHIEVEMENTS)
		{
			AppActivity.trackButton("Achievements button");
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			SetNextScreen(new AchievementsScreen());
			GetNextScreen().setParent(this);			
			readyForClose = true;
			StartTransitionOut();			
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_REMOVE){
			AppActivity.trackButton("Remove ads button");
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			// The link buttons start another activity but do not set readyForClose, so the menu
			// stays in place. The Facebook branch plays no click sound.
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
			AppActivity.instance.startActivity(marketIntent);
		}
		else if (nID == ID_BUTTON_MORE){
			AppActivity.trackButton("More games button");
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			Intent moreIntent = new Intent(Intent.ACTION_VIEW);
			moreIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
			AppActivity.instance.startActivity(moreIntent);
		}
		else if(nID == ID_BUTTON_FACEBOOK){
			AppActivity.trackButton("Facebook button");
			Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
			facebookIntent.setData(Uri.parse("https://www.facebook.com/example.studio")); 
			AppActivity.instance.startActivity(facebookIntent);
		}
		else if (nID == ID_BUTTON_HELP)
		{
			AppActivity.trackButton("Help button");
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			SetNextScreen(new HelpScreen());
			GetNextScreen().setParent(this);			
			readyForClose = true;
			StartTransitionOut();			
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_OPTIONS)
		{
			AppActivity.trackButton("Options button");
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			SetNextScreen(new OptionsScreen());
			GetNextScreen().setParent(this);			
			readyForClose = true;
			StartTransitionOut();			
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
			// The exit button reuses onBack so both routes open the same abort screen.
			onBack();
		}
		else
		{
			bHandled = false;
		}

		return bHandled;
	}

	public void onExternalMethod(int nCommand)
	{
		// Only command 1000 is acted on; it opens ConsoleScreen the same way the menu buttons open
		// their screens.
		if (nCommand == 1000)
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);			
			SetNextScreen(new ConsoleScreen());
			GetNextScreen().setParent(this);			
			readyForClose = true;
			StartTransitionOut();			
			StartAnimationOut();
		}
	}

	/**
	 * Static so NoInternetScreen can call it without a menu instance. It plays the click sound and
	 * opens the store page, and does not change the current screen.
	 */
	public static void goToPPDVersion()
    {
    	CGSoundSystem.Play(CGSoundSystem.SOUND_CLICK, false);
		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.game"));
		AppActivity.instance.startActivity(marketIntent);
    }
}
