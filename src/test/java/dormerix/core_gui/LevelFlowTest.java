/*
 * Drives the game through its menus and a level's HUD with GameDriver. Each test checks which
 * screen is current, which screen it was opened over, and what the static engine, career and
 * option fields hold after each step. The numbers given to tap are control IDs, the same ones
 * findByID looks up, so each test is a path of taps from the main menu. Tests set static fields
 * such as CGUserCareer.m_nAdventureLevel or CGEngine.m_nCurrentWorld before opening a screen, so
 * that screen sees those values.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LevelPauseScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.QuitLevelScreen;
import dormerix.project_gui.RestartLevelScreen;
import dormerix.project_gui.SelectLevelScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.project_gui.SelectWorldScreen;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class LevelFlowTest
{
	/**
	 * Plays the first story level up to its HUD.
	 */
	static GameDriver startLevel()
	{
		// The tap path runs as follows: 60 on the main menu opens mode select, and 10 leads to
		// world select. 110 then picks a world and 10 picks a level, which opens the HUD directly,
		// as the tap on 20 in levelSelectShowsLocksStarsAndNumbers also shows.
		GameDriver game = new GameDriver();
		game.tap(60);
		game.tap(10);
		game.tap(110);
		game.tap(10);
		return game;
	}

	@Test
	public void modeSelectLeadsToWorldsOrSurvivalOrBack()
	{
		GameDriver game = new GameDriver();
		UIScreen menu = game.screen();
		game.tap(60);
		UIScreen modes = game.screen();
		game.tap(10);
		assertTrue(game.screen() instanceof SelectWorldScreen);
		// A screen opened from a menu keeps that menu as its parent. Control 300 goes back to that
		// parent, once from world select and once from mode select.
		assertSame(modes, game.screen().getParent());
		game.tap(300);
		assertSame(modes, game.screen());
		game.tap(300);
		assertSame(menu, game.screen());
		// A screen set directly has no parent, yet back from it still lands on the main menu.
		UIScreen.SetCurrentScreen(new SelectModeScreen());
		game.back();
		assertTrue(game.screen() instanceof MainMenuScreen);
		game.tap(60);
		// Survival is picked by a down and up touch at a screen point rather than by a control ID.
		// The change to loading shows only after frames have run.
		game.send(android.view.MotionEvent.ACTION_DOWN, 550, 200);
		game.send(android.view.MotionEvent.ACTION_UP, 550, 200);
		game.frames(20);
		assertTrue(game.screen() instanceof LoadingScreen);
		assertEquals(CGEngine.MODE_SURVIVAL, CGEngine.m_nCurrentMode);
	}

	@Test
	public void worldsAreLockedByProgress()
	{
		GameDriver game = new GameDriver();
		// With six cleared levels, the world behind 111 is open and the one behind 112 is locked.
		// A tap on the locked world must leave world select up.
		CGUserCareer.m_nAdventureLevel = 6;
		game.tap(60);
		game.tap(10);
		assertTrue(game.screen().findByID(111).getActive());
		assertFalse(game.screen().findByID(112).getActive());
		game.tap(112);
		assertTrue(game.screen() instanceof SelectWorldScreen);
		game.tap(111);
		assertTrue(game.screen() instanceof SelectLevelScreen);
		assertEquals(1, CGEngine.m_nCurrentWorld);
	}

	@Test
	public void levelSelectShowsLocksStarsAndNumbers()
	{
		GameDriver game = new GameDriver();
		// Adventure level 7 and two stars at index 6 decide the locks, stars and number the new
		// screen shows. World 1 is set before the screen is built because the assertions are for
		// that world.
		CGUserCareer.m_nAdventureLevel = 7;
		CGUserCareer.m_arrLevelScore[6] = 2;
		CGEngine.m_nCurrentWorld = 1;
		UIScreen.SetCurrentScreen(new SelectLevelScreen());
		UIScreen levels = game.screen();
		assertTrue(levels.findByID(20).getActive());
		assertFalse(levels.findByID(30).getActive());
		assertTrue(levels.findByID(11).isVisible() && levels.findByID(12).isVisible());
		assertFalse(levels.findByID(13).isVisible() || levels.findByID(21).isVisible());
		assertEquals("3", game.text(34));
		// A locked level ignores the tap. Back from a parentless level select opens world select.
		game.tap(30);
		assertSame(levels, game.screen());
		game.back();
		assertTrue(game.screen() instanceof SelectWorldScreen);
		game.tap(111);
		game.tap(20);
		assertTrue(game.screen() instanceof HudScreen);
		assertEquals(1, CGEngine.m_nCurrentLevel);
		// The level behind 20 becomes level 1 of the world, and by the time the HUD shows, its
		// track is already built.
		assertEquals(3400, CGEngine.m_Track.m_fTrackLength, 0);
	}

	@Test
	public void loadingBuildsTheLevelOverFramesThenTheHud()
	{
		GameDriver game = new GameDriver();
		CGLevelStats.m_nCoins = 5;
		// Loading takes more than four frames and at most six. The HUD then replaces it with no
		// parent, and starting the level zeroes the 5 coins set above and fills the track with 8
		// items.
		UIScreen.SetCurrentScreen(new LoadingScreen());
		game.frames(4);
		assertTrue(game.screen() instanceof LoadingScreen);
		game.frames(2);
		assertTrue(game.screen() instanceof HudScreen);
		assertNull(game.screen().getParent());
		assertTrue(CGEngine.m_bGameActive);
		assertEquals(0, CGLevelStats.m_nCoins);
		assertEquals(8, CGEngine.m_Track.m_Items.size());
	}

	@Test
	public void hudShowsTheScoreAndPauses()
	{
		GameDriver game = startLevel();
		UIScreen hud = game.screen();
		CGLevelStats.m_nScore = 250;
		CGLevelStats.m_nCoins = 7;
		// Pausing keeps the frame from moving the run on, so the HUD text reflects only the score
		// of 250 and the 7 coins set here, which the test expects to show as 320.
		CGEngine.m_bPause = true;
		game.frames(1);
		assertEquals("320", game.text(15));
		CGEngine.m_bPause = false;
		// m_bPause was cleared just before this tap, so the assertion shows that opening pause
		// with 100 sets it again, with the HUD kept as parent.
		game.tap(100);
		assertTrue(game.screen() instanceof LevelPauseScreen);
		assertSame(hud, game.screen().getParent());
		assertTrue(CGEngine.m_bPause);
	}

	@Test
	public void pauseResumesAndSwitchesMusicAndSound()
	{
		GameDriver game = startLevel();
		UIScreen hud = game.screen();
		// Tap 60 on pause resumes to the same HUD object and clears m_bPause.
		game.tap(100);
		game.tap(60);
		assertSame(hud, game.screen());
		assertFalse(CGEngine.m_bPause);
		game.tap(100);
		// The first back leaves the pause screen up, and only a second back returns to the HUD.
		game.back();
		assertTrue(game.screen() instanceof LevelPauseScreen);
		game.back();
		assertSame(hud, game.screen());
		game.tap(100);
		// Control 80 toggles music and 70 toggles sound. A second tap on 70 turns sound back on
		// while the pause screen stays current.
		game.tap(80);
		game.tap(70);
		assertFalse(Options.MusicOnOff || Options.SoundOnOff);
		game.tap(70);
		assertTrue(Options.SoundOnOff);
		assertTrue(game.screen() instanceof LevelPauseScreen);
	}

	@Test
	public void restartAndQuitAskFirst()
	{
		GameDriver game = startLevel();
		game.tap(100);
		UIScreen pause = game.screen();
		// Restart (50) and quit (40) each open a confirm screen. Tapping 20 declines and returns
		// to the same pause object with the level still in game mode.
		game.tap(50);
		assertTrue(game.screen() instanceof RestartLevelScreen);
		game.tap(20);
		assertSame(pause, game.screen());
		assertTrue(ApplicationData.isGameMode());
		game.tap(40);
		assertTrue(game.screen() instanceof QuitLevelScreen);
		game.tap(20);
		assertSame(pause, game.screen());
		// Confirming restart with 10 builds a new HUD with no parent, so back cannot reach the old
		// pause screen.
		game.tap(50);
		game.tap(10);
		assertTrue(game.screen() instanceof HudScreen);
		assertNull(game.screen().getParent());
		// Confirming quit returns to a parentless level select and ends both the active game and
		// game mode.
		game.tap(100);
		game.tap(40);
		game.tap(10);
		assertTrue(game.screen() instanceof SelectLevelScreen);
		assertNull(game.screen().getParent());
		assertFalse(CGEngine.m_bGameActive || ApplicationData.isGameMode());
	}
}
