/*
 * Checks the main menu's buttons and the screens they open, along with the outside pages they
 * start as activities. It also covers images and texts that follow the language, leaving the app,
 * and the option toggles. Screens are reached with GameDriver taps on control IDs, and started
 * intents are read back through Robolectric's shadow of the activity.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.AbortAppScreen;
import dormerix.project_gui.AchievementsScreen;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.HelpScreen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.NoInternetScreen;
import dormerix.project_gui.OptionsScreen;
import dormerix.project_gui.SelectModeScreen;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest
{
	private static String nextUrl(GameDriver game)
	{
		// getNextStartedActivity takes the intent off Robolectric's queue, so each call reads the
		// next activity started since the last read. If nothing was started it returns null, and
		// getDataString then throws a NullPointerException.
		return shadowOf(game.activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void mainMenuOpensEachScreenAndPage()
	{
		GameDriver game = new GameDriver();
		UIScreen menu = game.screen();
		Class<?>[] screens = { SelectModeScreen.class, OptionsScreen.class, HelpScreen.class, AchievementsScreen.class,
				AbortAppScreen.class };
		// IDs 60 to 64 open the five screens in this array's order, each over the menu, and back
		// returns to the same menu object.
		for (int i = 0; i < screens.length; i++)
		{
			game.tap(60 + i);
			assertSame(screens[i], game.screen().getClass());
			assertSame(menu, game.screen().getParent());
			game.back();
			assertSame(menu, game.screen());
		}
		// Back on the main menu opens the exit prompt instead of leaving, and another back closes
		// that prompt.
		game.back();
		assertTrue(game.screen() instanceof AbortAppScreen);
		game.back();
		// IDs 65 to 67 start intents for outside pages while the menu stays current. Only one word
		// of each URL is checked.
		game.tap(65);
		assertTrue(nextUrl(game).contains("developer"));
		game.tap(66);
		assertTrue(nextUrl(game).contains("details"));
		game.tap(67);
		assertTrue(nextUrl(game).contains("facebook"));
		assertSame(menu, game.screen());
		// The hardware menu key opens the console once frames have run. Its text shows career
		// state, here adventure level 0 of a new career.
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		game.frames(30);
		assertTrue(game.screen() instanceof ConsoleScreen);
		assertTrue(game.text(15).contains("adventure level 0"));
	}

	@Test
	public void buttonImagesFollowTheLanguage()
	{
		new GameDriver();
		// languageID is read when a MainMenuScreen is built, so each new one picks the image for
		// the current language. assertSame holds only because CreateFilteredTexture returns the
		// same object for the same path.
		Options.languageID = 1;
		UIButton remove = (UIButton) new MainMenuScreen().findByID(66);
		assertSame(TextureManager.CreateFilteredTexture("/menu/remove_ge.png"), remove.m_Normal);
		Options.languageID = 0;
		remove = (UIButton) new MainMenuScreen().findByID(66);
		assertSame(TextureManager.CreateFilteredTexture("/menu/remove.png"), remove.m_Normal);
	}

	@Test
	public void noInternetSpeaksTheLanguageAndLeadsToStoreOrSettings()
	{
		GameDriver game = new GameDriver();
		// languageID 2 must be set before the screen is set, since its text is expected in
		// Spanish.
		Options.languageID = 2;
		UIScreen.SetCurrentScreen(new NoInternetScreen());
		assertTrue(game.text(200).startsWith("Sin conexión"));
		// Both 101 and 102 start an activity and replace the prompt with a main menu that has no
		// parent.
		game.tap(101);
		assertTrue(nextUrl(game).contains("details"));
		assertTrue(game.screen() instanceof MainMenuScreen);
		UIScreen.SetCurrentScreen(new NoInternetScreen());
		game.tap(102);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(game.activity).getNextStartedActivity().getAction());
		assertTrue(game.screen() instanceof MainMenuScreen);
		assertEquals(null, game.screen().getParent());
	}

	@Test
	public void leavingTheGameAsksFirst()
	{
		GameDriver game = new GameDriver();
		// Control 64 opens the exit prompt. Tapping 20 declines and the activity keeps running,
		// while 10 confirms, sets m_bDestroyApp and finishes the activity.
		game.tap(64);
		game.tap(20);
		assertTrue(game.screen() instanceof MainMenuScreen);
		assertFalse(game.activity.isFinishing());
		game.tap(64);
		game.tap(10);
		assertTrue(ApplicationData.m_bDestroyApp);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void achievementsCountTheStarsOfEachWorld()
	{
		GameDriver game = new GameDriver();
		// The expected counts assume six levels per world and up to three stars each. Indices 0
		// and 5 give world 1 3 + 2 = 5 of 18, and index 6 gives world 2 its 1.
		CGUserCareer.m_arrLevelScore[0] = 3;
		CGUserCareer.m_arrLevelScore[5] = 2;
		CGUserCareer.m_arrLevelScore[6] = 1;
		game.tap(63);
		assertEquals("World 1: 5 / 18", game.text(11));
		assertEquals("World 2: 1 / 18", game.text(12));
		assertEquals("World 3: 0 / 18", game.text(13));
		game.back();
		// Control 62 opens help, whose text 15 begins with the run instructions.
		game.tap(62);
		assertTrue(game.text(15).startsWith("Run as far"));
	}

	@Test
	public void optionsSwitchMusicAndSoundOff()
	{
		GameDriver game = new GameDriver();
		game.tap(61);
		// In options, 80 toggles music and 70 toggles sound, and both start switched on. Control
		// 300 goes back to the menu.
		game.tap(80);
		game.tap(70);
		assertFalse(Options.MusicOnOff);
		assertFalse(Options.SoundOnOff);
		game.tap(80);
		assertTrue(Options.MusicOnOff);
		game.tap(300);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}
}
