/*
 * Runs one game at a time. startLoading reads the level's line and makes the track and mummy,
 * stepLoading then adds the items a quarter per call, and endLoading switches to game mode and
 * queues the HUD. While the run is active and not paused, update moves the mummy, scores distance,
 * opens tutorials, collects coins, and ends the run on any other item or at the track's end. The
 * mode, world, level, mummy and track are static, so screens read and set them directly.
 */
package dormerix.project_gameplay;

import com.brilato.runmummyrun.wrap.AppActivity;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.TutorialDoubleJumpStoryScreen;
import dormerix.project_gui.TutorialJumpStoryScreen;
import dormerix.project_gui.TutorialSlideScreen;
import dormerix.project_gui.TutorialSlideStoryScreen;
import dormerix.system.FileManager;
import dormerix.system.InternalStorage;

/**
 * The game: loads a level's track from a file of one line a level ("length speed items...": the
 * story levels, then survival), runs the mummy along it, and ends the run.
 */
public class CGEngine
{
	public static final int MODE_STORY = 0;
	public static final int MODE_SURVIVAL = 1;

	public static boolean m_bPause = false;
	public static boolean m_bGameActive = false;
	public static int m_nCurrentMode = MODE_STORY;
	public static int m_nCurrentWorld = 0;
	public static int m_nCurrentLevel = 0;
	public static CGMummy m_Mummy = null;
	public static CGTrack m_Track = null;

	/**
	 * Story indices world*6+level reach 17 at world 2 level 5, the line just before this one.
	 */
	private static final int SURVIVAL_LINE = 18;
	/** Where the mummy and the ground stand on the screen, in layout units. */
	private static final float MUMMY_SCREEN_X = 150;
	private static final float GROUND_Y = 400;
	/** How near a touch button a touch must be, in layout units. */
	private static final float TOUCH_RADIUS = 100;
	/** How far before its first obstacle of a kind a story tutorial opens. */
	private static final float TUTORIAL_DISTANCE = 200;

	private String[] m_arrTokens;
	private int m_nLoadStep;
	/** The laps of survival run so far. */
	private float m_fLapsLength;

	public CGEngine()
	{
		// These are statics, so a previous engine's values are reset here.
		m_bPause = false;
		m_bGameActive = false;
		m_nCurrentMode = MODE_STORY;
		m_nCurrentWorld = 0;
		m_nCurrentLevel = 0;
	}

	/**
	 * Reads the level's line: story, line world*6+level; survival, its own.
	 */
	public void startLoading(String szFile)
	{
		int nLine = m_nCurrentMode == MODE_SURVIVAL ? SURVIVAL_LINE : m_nCurrentWorld * 6 + m_nCurrentLevel;
		// The file is read again on every start, and a missing line throws from get.
		m_arrTokens = FileManager.readLines(szFile).get(nLine).trim().split("\\s+");
		m_Track = new CGTrack(Float.parseFloat(m_arrTokens[0]), Float.parseFloat(m_arrTokens[1]));
		m_Mummy = new CGMummy();
		m_fLapsLength = 0;
		m_nLoadStep = 0;
		CGLevelStats.Reset();
	}

	/**
	 * Each of four steps puts a quarter of the level's items on the track.
	 */
	public void stepLoading(String szFile)
	{
		int nItems = m_arrTokens.length - 2;
		// Integer bounds split the items without gaps or overlap: 10 items give steps of 2, 3, 2
		// and 3 (0-2, 2-5, 5-7, 7-10).
		for (int i = nItems * m_nLoadStep / 4; i < nItems * (m_nLoadStep + 1) / 4; i++)
		{
			m_Track.addItem(m_arrTokens[i + 2]);
		}
		m_nLoadStep++;
	}

	public void endLoading(String szFile)
	{
		m_bGameActive = true;
		m_bPause = false;
		ApplicationData.setGameMode();
		// Set as next, so the HUD replaces the loading screen only once that screen closes in
		// UIScreen.UpdateScreens.
		UIScreen.SetNextScreen(new HudScreen());
	}

	/**
	 * A touch that the screens left to the game: near the jump button it jumps, near the slide
	 * button it slides.
	 */
	public void onTouch(float x, float y)
	{
		if (!m_bGameActive || m_bPause)
		{
			return;
		}
		// Touches arrive in surface pixels, so the layout radius is scaled: at scale 1.5 it is 150
		// pixels.
		float fRadius = TOUCH_RADIUS * UIScreen.m_fScreenScale;
		// Jump is tested first, so a touch within reach of both buttons jumps.
		if (Math.hypot(x - HudScreen.m_fTouchJumpX, y - HudScreen.m_fTouchJumpY) < fRadius)
		{
			int nJump = m_Mummy.jump();
			// jump() returning 0 means no jump; 1 plays the jump sound and any other positive
			// value the high-jump sound.
			if (nJump > 0)
			{
				CGSoundSystem.Play(nJump == 1 ? CGSoundSystem.SOUND_JUMP : CGSoundSystem.SOUND_HIGHJUMP, false);
			}
		}
		else if (Math.hypot(x - HudScreen.m_fTouchSlideX, y - HudScreen.m_fTouchSlideY) < fRadius && m_Mummy.slide())
		{
			CGSoundSystem.Play(CGSoundSystem.SOUND_SLIDE, false);
		}
	}

	public void update(int deltaTimeInMs)
	{
		if (!m_bGameActive || m_bPause)
		{
			return;
		}
		// Tutorials open over the HUD alone, not over one that is still closing.
		boolean bOverHud = UIScreen.GetCurrentScreen() instanceof HudScreen;
		// The mummy does not move until the tutorial is gone and the HUD is current again; while
		// the flag stays set, the tutorial opens again.
		if (bOverHud && m_nCurrentMode == MODE_SURVIVAL && CGUserCareer.m_bTutorial)
		{
			openTutorial(new TutorialSlideScreen());
			return;
		}
		// Milliseconds become seconds, and the track's speed is passed in every frame.
		m_Mummy.update(deltaTimeInMs / 1000f, m_Track.m_fSpeed);
		// The score is a tenth of the distance: 2000 units of earlier laps plus 500 on this lap
		// give 250.
		CGLevelStats.m_nScore = (int) ((m_fLapsLength + m_Mummy.m_fPositionX) / 10);
		for (CGTrack.Item item : m_Track.m_Items)
		{
			float fAhead = item.m_fX - m_Mummy.m_fPositionX;
			// A story tutorial opens for an item 0 to 200 units ahead, before any collision is
			// checked this frame.
			if (bOverHud && m_nCurrentMode == MODE_STORY && fAhead > 0 && fAhead < TUTORIAL_DISTANCE && openStoryTutorial(item.m_cType))
			{
				return;
			}
			if (item.m_bTaken || !m_Mummy.touches(item))
			{
				continue;
			}
			// Any item other than a coin is an obstacle, and touching one ends the run at once.
			if (item.m_cType != 'c')
			{
				AppActivity.instance.vibrate(300);
				CGSoundSystem.Play(CGSoundSystem.SOUND_CRASH, false);
				endRun();
				return;
			}
			// Marked taken so the coin counts once and is no longer drawn or hit.
			item.m_bTaken = true;
			CGLevelStats.m_nCoins++;
			CGSoundSystem.Play(CGSoundSystem.SOUND_COIN, false);
		}
		if (m_Mummy.m_fPositionX < m_Track.m_fTrackLength)
		{
			return;
		}
		if (m_nCurrentMode == MODE_SURVIVAL)
		{
			// Survival wraps: the laps grow by the track length, the mummy moves back by it while
			// keeping any overshoot, and the track is reset.
			m_fLapsLength += m_Track.m_fTrackLength;
			m_Mummy.m_fPositionX -= m_Track.m_fTrackLength;
			m_Track.reset();
			return;
		}
		int nCoins = CGLevelStats.m_nCoins;
		// Stars from the coins against the track's coin count: with 10 coins on the track, 10 or
		// more give 3, 5 to 9 give 2, and fewer give 1.
		int nStars = nCoins >= m_Track.m_nCoins ? 3 : nCoins * 2 >= m_Track.m_nCoins ? 2 : 1;
		// Saved under the same index that startLoading used to pick the line.
		CGUserCareer.FinishLevel(m_nCurrentWorld * 6 + m_nCurrentLevel, nStars);
		CGSoundSystem.Play(CGSoundSystem.SOUND_APPLAUSE, false);
		endRun();
	}

	/**
	 * Opens the story tutorial of an obstacle's kind while its flag is set.
	 */
	private boolean openStoryTutorial(char cType)
	{
		if (cType == 's' && CGUserCareer.m_bTutorialStorySlide)
		{
			openTutorial(new TutorialSlideStoryScreen());
		}
		else if (cType == 'j' && CGUserCareer.m_bTutorialStoryJump)
		{
			openTutorial(new TutorialJumpStoryScreen());
		}
		else if (cType == 'd' && CGUserCareer.m_bTutorialStoryDoubleJump)
		{
			openTutorial(new TutorialDoubleJumpStoryScreen());
		}
		else
		{
			return false;
		}
		return true;
	}

	/**
	 * Opens the tutorial over the game, the HUD its parent.
	 */
	private void openTutorial(UIScreen tutorial)
	{
		// Replaces the HUD directly rather than through the next screen, so the tutorial is
		// current at once; when it closes with no next screen, UpdateScreens returns to the HUD
		// and calls its onFocusBack.
		tutorial.setParent(UIScreen.GetCurrentScreen());
		UIScreen.SetCurrentScreen(tutorial);
	}

	/**
	 * Ends the run in menu mode, on level select (story) or mode select (survival), with no parent,
	 * and saves the career.
	 */
	public void endRun()
	{
		m_bGameActive = false;
		InternalStorage.save();
		ApplicationData.setMainMenuMode();
		// Clearing the next screen keeps a pending one, such as a queued HUD, from replacing the
		// selection screen.
		UIScreen.SetNextScreen(null);
		// Set directly and with no parent, so closing it cannot lead back into the run.
		UIScreen.SetCurrentScreen(m_nCurrentMode == MODE_STORY ? new SelectLevelScreen() : new SelectModeScreen());
	}

	/**
	 * The ground, the items not taken and the mummy, as plain shapes.
	 */
	public void draw()
	{
		// World x at the screen's left edge, which keeps the mummy 150 layout units from that
		// edge.
		float fLeft = m_Mummy.m_fPositionX - MUMMY_SCREEN_X;
		// A ground strip 800 wide and 80 deep below world y 0, drawn from layout y 400 to 480.
		drawBox(new float[] { fLeft, -80, 800, 80 }, fLeft, 0.6f, 0.45f, 0.25f);
		for (CGTrack.Item item : m_Track.m_Items)
		{
			if (!item.m_bTaken)
			{
				boolean bCoin = item.m_cType == 'c';
				drawBox(item.box(), fLeft, bCoin ? 1 : 0.35f, bCoin ? 0.85f : 0.2f, bCoin ? 0 : 0.1f);
			}
		}
		drawBox(m_Mummy.box(), fLeft, 0.95f, 0.95f, 0.85f);
	}

	private static void drawBox(float[] box, float fLeft, float r, float g, float b)
	{
		float fScale = UIScreen.m_fScreenScale;
		// World y grows upwards from the ground while layout y grows downwards: a box at y 0 with
		// height 50 is drawn from layout y 350 to 400.
		Graphic2D.FillRect(UIScreen.m_fScreenOffsetX + (box[0] - fLeft) * fScale,
				UIScreen.m_fScreenOffsetY + (GROUND_Y - box[1] - box[3]) * fScale, box[2] * fScale, box[3] * fScale, r, g, b, 1);
	}
}
