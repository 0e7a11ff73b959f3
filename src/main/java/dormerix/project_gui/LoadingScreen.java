/*
 * Shows a black screen with the translated loading text while the level loads across frames. The
 * frame counter drives the steps: on frame 2 loading starts, on frame 4 four load steps run, and
 * on frame 6 loading ends, the screen closes and the interstitial is closed. The back key is
 * ignored during this.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

import com.brilato.runmummyrun.wrap.AppActivity;

public class LoadingScreen extends UIScreen
{
	/**
	 * Counts onUpdate calls since construction and selects which loading step runs.
	 */
	int nTicker = 0;

	public LoadingScreen()
	{
	    AppActivity.instance.showInterstitial();
		
			loadFromFile("/loadinglevel_view.lrs");


		ApplicationData.setMainMenuMode();

		m_nModalScreen = 2;
	}

	public void onBack()
	{
		// Back is swallowed so the load sequence cannot be left half done.
		return;
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	public void drawBackground()
	{
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight,
				0, 0, 0, 1);

		ApplicationData.getFontByID(0).SetSize(40);
		String str = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING");

		ApplicationData.getFontByID(0).RenderString(str, 400,
				480 - 2*ApplicationData.defaultFont.GetHeight(), 3);
	}


	public void onUpdate(int deltaTimeInMs)
	{
		// lifeTime is advanced here directly because this override does not call the base
		// onUpdate.
		lifeTime += deltaTimeInMs;

		nTicker++;

		// The level is loaded in steps spread over several frames
		if(!readyForClose)
		{

			// Odd frames do nothing. Once readyForClose is set, no later frame repeats a step.
			if(nTicker == 2)
			{
				ApplicationData.getGame().startLoading("level.lrs");
			}
			else if(nTicker == 4)
			{
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");
				ApplicationData.getGame().stepLoading("level.lrs");			
				ApplicationData.getGame().stepLoading("level.lrs");
			}
			else if(nTicker == 6)
			{
				ApplicationData.getGame().endLoading("level.lrs");

				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
        setParent(null);
        AppActivity.instance.closeInterstitial();
			}
		}
	}
}
