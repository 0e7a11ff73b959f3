/*
 * Draws the in-game HUD over the running level: a score line refreshed every frame from the level
 * stats, two touch-button images (slide and jump), and, in story mode while the game is active, a
 * progress bar with an icon at the mummy's share of the track length. The touch-button positions,
 * alphas and hide flag are public statics, so other code can move, fade or hide the buttons
 * between frames, and DefaultTouchButtons resets them. The back key and the pause button both set
 * the engine's pause flag and then make a LevelPauseScreen, parented to this HUD, the current
 * screen.
 */
package dormerix.project_gui;

import android.view.Gravity;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

import com.brilato.runmummyrun.wrap.AppActivity;

public class HudScreen extends UIScreen
{
	public static final int ID_STATIC_TEXT = 15;
	public static final int ID_BUTTON_PAUSE = 100;
	UIStaticText m_Text;
	/**
	 * Positions are screen pixels at the centre of each button, and alpha is written into
	 * Graphic2D.m_fAlpha for that one draw.
	 */
	public static float m_fTouchSlideX = 0;
	public static float m_fTouchSlideY = 0;
	public static float m_fTouchSlideAlpha = 0;
	
	public static float m_fTouchJumpX = 0;
	public static float m_fTouchJumpY = 0;
	public static float m_fTouchJumpAlpha = 0;

	public static boolean m_bHideTouchButtons = false;

	CGTexture [] m_Textures = null;
	CGTexture [] m_TouchTextures = null;

	public HudScreen()
	{
		AppActivity.instance.showBanner(Gravity.RIGHT | Gravity.TOP);
		AppActivity.instance.setFirstPlay(false);

		loadFromFile("/hud_view.lrs");

		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300);

		// The cast requires the layout element with ID 15 to be a UIStaticText. If no element has
		// that ID, the lookup gives nothing to call setAlignment on.
		m_Text = (UIStaticText) findByID(ID_STATIC_TEXT);
		m_Text.setAlignment(3);
		m_nModalScreen = 0;

		// Index 0 is the progress bar and index 1 is the position icon, as drawBackground uses
		// them.
		m_Textures = new CGTexture[2];
		m_Textures[0]  	= TextureManager.CreateFilteredTexture("/menu/hud_level_pos.png");
		m_Textures[1] 	= TextureManager.CreateFilteredTexture("/menu/hud_level_pos_ico.png");

		m_TouchTextures = new CGTexture[2];
		m_TouchTextures[0]  	= TextureManager.CreateFilteredTexture("/menu/hud_slide.png");
		m_TouchTextures[1] 		= TextureManager.CreateFilteredTexture("/menu/hud_jump.png");
		
		// Without this call the statics keep whatever values they held last, which are zero on
		// first use, so both buttons would sit at the top-left corner.
		DefaultTouchButtons();
	}


	public void onBack()
	{
		// The pause flag is set before the pause screen is built, so LevelPauseScreen records
		// m_bWasPause as true when opened from here.
		CGEngine.m_bPause = true;
		SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		// The pause screen is made current at once and the pending next screen is cleared, so
		// closing the HUD does not switch to it a second time.
		SetCurrentScreen(GetNextScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchDownAction(int nID)
	{
		boolean bHandled = false;
		return bHandled;
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandled = false;

		if (nID == ID_BUTTON_PAUSE)
		{
			onBack();
			bHandled = true;
		}

		return bHandled;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		// Each coin is worth 10 points. For example, a score of 250 with 7 coins gives the text
		// "320".
		String szScore = "" + (CGLevelStats.m_nScore + (CGLevelStats.m_nCoins * 10));

		m_Text.SetFontID(1);
		m_Text.setText(ApplicationData.hudFont.encodeDynamicString(szScore));

	}


	public void drawBackground()
	{
		if (!m_bHideTouchButtons)
		{
			DrawTouchButton(m_TouchTextures[0], m_fTouchSlideX, m_fTouchSlideY, m_fTouchSlideAlpha);
			DrawTouchButton(m_TouchTextures[1], m_fTouchJumpX, m_fTouchJumpY, m_fTouchJumpAlpha);
		}

		// The bar is drawn only in story mode and only while the game is active.
		if(CGEngine.m_nCurrentMode != CGEngine.MODE_STORY)
			return;

		if(!CGEngine.m_bGameActive)
			return;

		// The bar occupies layout units 144..656 horizontally and 384..416 vertically, converted
		// to pixels by scale plus offset.
		float fX = 144;
		float fY = 384;

		CGTexture curTex = m_Textures[0];

		Graphic2D.DrawRegion(curTex, m_fScreenOffsetX + fX * m_fScreenScale, m_fScreenOffsetY + fY * m_fScreenScale,
				0, 0, m_fScreenOffsetX + (fX+512)*m_fScreenScale,
				m_fScreenOffsetY + (fY+32) * m_fScreenScale,
				1f, 1f
		);


		// Relative progress of the mummy along the track, mapped onto the bar
		float fMummy = CGEngine.m_Mummy.m_fPositionX / CGEngine.m_Track.m_fTrackLength;

		// Clamping keeps the icon on the bar when the mummy is behind the start or past the track
		// length.
		if(fMummy < 0) fMummy = 0;
		if(fMummy > 1) fMummy = 1;

		// For example, position 300 on a 1200-long track gives 0.25, which becomes 128 units along
		// the bar and x = 272 in layout units.
		fMummy *= 512;
		fMummy += fX;

		curTex = m_Textures[1];

		float fIconSize = 24;

		// The icon is 48 units square and centred on the bar's vertical middle at fY + 16.
		Graphic2D.DrawRegion(curTex,
				m_fScreenOffsetX + (fMummy - fIconSize) * m_fScreenScale ,
				m_fScreenOffsetY + (fY+16-fIconSize) * m_fScreenScale,
				0, 0, m_fScreenOffsetX + (fMummy + fIconSize) * m_fScreenScale,
				m_fScreenOffsetY + (fY+16 + fIconSize) * m_fScreenScale,
				1f, 1f
				);
	}

	/**
	 * A touch button, 96 layout units square, centred on its position in screen pixels.
	 */
	private static void DrawTouchButton(CGTexture tex, float fX, float fY, float fAlpha)
	{
		// Only the half-size is scaled. fX and fY are already pixel positions, so no screen offset
		// is added.
		float fHalf = 48 * m_fScreenScale;
		Graphic2D.m_fAlpha = fAlpha;
		Graphic2D.DrawRegion(tex, fX - fHalf, fY - fHalf, 0, 0, fX + fHalf, fY + fHalf, 1f, 1f);
		// Alpha is restored to 1 so the draws that follow are not faded.
		Graphic2D.m_fAlpha = 1;
	}

	public static void DefaultTouchButtons()
	{
		m_bHideTouchButtons = false;
		// The jump button sits 80 scaled units in from the right edge and the slide button 80
		// units in from the left, both at half the screen height.
		m_fTouchJumpX = ApplicationData.screenWidth - (80 * UIScreen.m_fScreenScale);
		m_fTouchJumpY = ApplicationData.screenHeight / 2;
		m_fTouchJumpAlpha = 1;

		m_fTouchSlideX = 80 * UIScreen.m_fScreenScale;
		m_fTouchSlideY = ApplicationData.screenHeight / 2;
		m_fTouchSlideAlpha = 1;

	}

}
