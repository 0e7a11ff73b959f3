/*
 * Plays levels frame by frame on the HUD, where run touches jump or slide ahead of each obstacle.
 * The tests cover how a story level ends, how stars are counted and kept, crashing, survival's
 * repeating track, and the limits on jumping and sliding. play builds a level through
 * LoadingScreen, and run reads CGEngine.m_Track and CGEngine.m_Mummy every frame to choose its
 * touches. Tutorial flags are cleared first so that no tutorial screen pauses the run.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.core_gui.GameDriver;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.project_gui.SelectModeScreen;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	/**
	 * A new career without tutorials, on the HUD of a story level or of survival.
	 */
	static GameDriver play(int nMode, int nWorld, int nLevel)
	{
		GameDriver game = new GameDriver();
		CGUserCareer.m_bTutorial = CGUserCareer.m_bTutorialStorySlide = false;
		CGUserCareer.m_bTutorialStoryJump = CGUserCareer.m_bTutorialStoryDoubleJump = false;
		CGEngine.m_nCurrentMode = nMode;
		CGEngine.m_nCurrentWorld = nWorld;
		CGEngine.m_nCurrentLevel = nLevel;
		UIScreen.SetCurrentScreen(new LoadingScreen());
		// Six frames are enough for loading to reach the HUD, as LevelFlowTest's loading test
		// shows.
		game.frames(6);
		return game;
	}

	/**
	 * Plays frames as a player does, touching jump or slide before each obstacle while bPlay.
	 */
	static void run(GameDriver game, int nFrames, boolean bPlay)
	{
		// acted allows one touch per item. nSecondJump holds the frame index of a pending second
		// jump, or -1 when there is none.
		CGTrack.Item acted = null;
		int nSecondJump = -1;
		// The loop stops early once the HUD is gone, which happens when the level ends.
		for (int i = 0; i < nFrames && game.screen() instanceof HudScreen; i++)
		{
			for (CGTrack.Item item : CGEngine.m_Track.m_Items)
			{
				float fAhead = item.m_fX - CGEngine.m_Mummy.m_fPositionX;
				// An item is acted on when it lies ahead of the mummy by at most 90, or by at most
				// 180 for 'd' items, and 'c' items are never acted on. For example, an 's' item 60
				// ahead gets the slide touch, while a 'd' item 150 ahead already gets a jump.
				if (bPlay && item != acted && item.m_cType != 'c' && fAhead > 0 && fAhead <= (item.m_cType == 'd' ? 180 : 90))
				{
					acted = item;
					boolean bSlide = item.m_cType == 's';
					// Action 0 is MotionEvent.ACTION_DOWN. The slide touch uses the slide button's
					// X but the jump button's Y.
					game.send(0, bSlide ? HudScreen.m_fTouchSlideX : HudScreen.m_fTouchJumpX, HudScreen.m_fTouchJumpY);
					// A 'd' item schedules a second jump 22 frames after the first. Acting on any
					// other item resets the value to -1 and drops a pending jump.
					nSecondJump = item.m_cType == 'd' ? i + 22 : -1;
				}
			}
			if (i == nSecondJump)
			{
				game.send(0, HudScreen.m_fTouchJumpX, HudScreen.m_fTouchJumpY);
			}
			game.frames(1);
		}
	}

	@Test
	public void aStoryLevelIsFinishedWithAllStarsAndUnlocksTheNext()
	{
		GameDriver game = play(0, 0, 0);
		run(game, 1000, true);
		assertTrue(game.screen() instanceof SelectLevelScreen);
		assertNull(game.screen().getParent());
		assertEquals(5, CGLevelStats.m_nCoins);
		assertEquals(230, CGLevelStats.m_nScore);
		assertEquals(3, CGUserCareer.m_arrLevelScore[0]);
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertTrue(game.screen().findByID(20).getActive());
		assertFalse(ApplicationData.isGameMode());
	}

	@Test
	public void starsCountTheCoinsAndTheBestIsKept()
	{
		// Each pair holds the coins collected and the stars expected. 2 coins give 1 star and 3
		// coins give 2, while 0 coins still leaves 2 because the second case's score stays in
		// m_arrLevelScore[0] across the new driver and the best is kept.
		int[][] cases = { { 2, 1 }, { 3, 2 }, { 0, 2 } };
		CGUserCareer.m_nAdventureLevel = 5;
		for (int[] c : cases)
		{
			play(0, 0, 0);
			CGUserCareer.m_nAdventureLevel = 5;
			CGLevelStats.m_nCoins = c[0];
			// With the mummy at the track end and no items left, one update finishes the level at
			// once.
			CGEngine.m_Mummy.m_fPositionX = CGEngine.m_Track.m_fTrackLength;
			CGEngine.m_Track.m_Items.clear();
			ApplicationData.getGame().update(16);
			assertEquals(c[1], CGUserCareer.m_arrLevelScore[0]);
			// Finishing level 0 again leaves an adventure level of 5 unchanged.
			assertEquals(5, CGUserCareer.GetAdventureLevel());
		}
	}

	@Test
	public void anObstacleNotDodgedCrashesWithVibration()
	{
		GameDriver game = play(0, 0, 0);
		// With no touches, the mummy hits an obstacle before x 600. The level ends on a parentless
		// level select after a 300 ms vibration, and nothing is unlocked.
		run(game, 1000, false);
		assertTrue(game.screen() instanceof SelectLevelScreen);
		assertNull(game.screen().getParent());
		assertTrue(CGEngine.m_Mummy.m_fPositionX < 600);
		Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		assertEquals(0, CGUserCareer.GetAdventureLevel());
	}

	@Test
	public void survivalRepeatsItsTrackUntilACrash()
	{
		GameDriver game = play(1, 0, 0);
		float fLength = CGEngine.m_Track.m_fTrackLength;
		// The frame count grows with the track length: a track 3000 long gives 3000 / 300 * 62 +
		// 200 = 820 frames. The run stays on the HUD with more score and coins than one pass of
		// the track holds, which shows that the track repeats.
		run(game, (int) (fLength / 300 * 62) + 200, true);
		assertTrue(game.screen() instanceof HudScreen);
		assertTrue(CGLevelStats.m_nScore > fLength / 10);
		assertTrue(CGLevelStats.m_nCoins > CGEngine.m_Track.m_nCoins);
		// Without touches, survival crashes and returns to a parentless mode select.
		run(game, 1000, false);
		assertTrue(game.screen() instanceof SelectModeScreen);
		assertNull(game.screen().getParent());
	}

	@Test
	public void touchesNearTheButtonsJumpTwiceAtMostAndSlideOnTheGround()
	{
		GameDriver game = play(0, 0, 0);
		CGMummy mummy = CGEngine.m_Mummy;
		// A touch away from both buttons must not make the mummy jump.
		game.send(0, 400, 240);
		game.frames(1);
		assertEquals(0, mummy.m_fPositionY, 0);
		game.send(0, HudScreen.m_fTouchSlideX, HudScreen.m_fTouchSlideY);
		game.frames(1);
		// The fourth value of box() is the height: it is SLIDE_HEIGHT while sliding and HEIGHT
		// again after a jump, which also ends the slide.
		assertEquals(CGMummy.SLIDE_HEIGHT, mummy.box()[3], 0);
		game.send(0, HudScreen.m_fTouchJumpX, HudScreen.m_fTouchJumpY);
		game.frames(1);
		assertEquals(CGMummy.HEIGHT, mummy.box()[3], 0);
		// In the air slide() is refused. jump() returns 2 right after one jump and 0 after that,
		// so at most two jumps happen before landing.
		assertFalse(mummy.slide());
		assertEquals(2, mummy.jump());
		assertEquals(0, mummy.jump());
		// Sixty paused frames leave the mummy in the air, so pausing stops its motion. Sixty
		// running frames bring it down, and on the ground jump() returns 1.
		CGEngine.m_bPause = true;
		game.frames(60);
		CGEngine.m_bPause = false;
		assertTrue(mummy.m_fPositionY > 0);
		game.frames(60);
		assertEquals(0, mummy.m_fPositionY, 0);
		assertEquals(1, mummy.jump());
	}
}
