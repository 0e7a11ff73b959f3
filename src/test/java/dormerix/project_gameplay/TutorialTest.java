/*
 * Loads a level and checks the tutorial screens that open over the HUD. In survival, the slide,
 * jump and double jump lessons follow one another straight away. In story mode, each opens once as
 * the mummy nears the first obstacle of its kind. Every tutorial pauses the engine, keeps the HUD
 * as parent and is closed with control 61.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core_gui.GameDriver;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LoadingScreen;
import dormerix.project_gui.TutorialDoubleJumpScreen;
import dormerix.project_gui.TutorialDoubleJumpStoryScreen;
import dormerix.project_gui.TutorialJumpScreen;
import dormerix.project_gui.TutorialJumpStoryScreen;
import dormerix.project_gui.TutorialSlideScreen;
import dormerix.project_gui.TutorialSlideStoryScreen;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest
{
	private static GameDriver load(int nMode)
	{
		GameDriver game = new GameDriver();
		CGEngine.m_nCurrentMode = nMode;
		UIScreen.SetCurrentScreen(new LoadingScreen());
		game.frames(8);
		return game;
	}

	private static void assertTutorial(GameDriver game, Class<?> tutorial, UIScreen hud)
	{
		assertSame(tutorial, game.screen().getClass());
		assertSame(hud, game.screen().getParent());
		assertTrue(CGEngine.m_bPause);
	}

	@Test
	public void survivalTeachesSlideJumpAndDoubleJumpInTurn()
	{
		GameDriver game = load(CGEngine.MODE_SURVIVAL);
		UIScreen hud = game.screen().getParent();
		assertTrue(hud instanceof HudScreen);
		assertTutorial(game, TutorialSlideScreen.class, hud);
		// Showing the survival tutorial already clears m_bTutorial, so it will not open again.
		assertFalse(CGUserCareer.m_bTutorial);
		assertEquals("Tap SLIDE to slide\nunder hanging obstacles", game.text(60));
		// Control 12 is an animated image whose texture has moved from tutorial_7 to tutorial_6
		// after 130 frames. assertSame again relies on CreateFilteredTexture returning the same
		// object for a path.
		UIImage mummy = (UIImage) game.screen().findByID(12);
		assertSame(TextureManager.CreateFilteredTexture("/menu/tutorial_7.png"), mummy.getTexture());
		game.frames(130);
		assertSame(TextureManager.CreateFilteredTexture("/menu/tutorial_6.png"), mummy.getTexture());
		game.tap(61);
		assertTutorial(game, TutorialJumpScreen.class, hud);
		game.tap(61);
		assertTutorial(game, TutorialDoubleJumpScreen.class, hud);
		// Closing the last lesson returns to the HUD, unpauses the engine and lets the mummy move.
		game.tap(61);
		assertSame(hud, game.screen());
		assertFalse(CGEngine.m_bPause);
		assertTrue(CGEngine.m_Mummy.m_fPositionX > 0);
	}

	@Test
	public void storyTutorialsOpenOnceBeforeTheFirstObstacleOfTheirKind()
	{
		GameDriver game = load(CGEngine.MODE_STORY);
		UIScreen hud = game.screen();
		// In story mode, the jump tutorial appears only after 120 frames of running, and its flag
		// is cleared as it opens.
		game.frames(120);
		assertTutorial(game, TutorialJumpStoryScreen.class, hud);
		assertFalse(CGUserCareer.m_bTutorialStoryJump);
		// The mummy is moved to 900 and then 1400 before each continue, so the next tutorial's
		// obstacle is close. Moving it back to 400 shows that the jump tutorial is not offered
		// again, and all story flags end up cleared.
		CGEngine.m_Mummy.m_fPositionX = 900;
		game.tap(61);
		assertTutorial(game, TutorialSlideStoryScreen.class, hud);
		CGEngine.m_Mummy.m_fPositionX = 1400;
		game.tap(61);
		assertTutorial(game, TutorialDoubleJumpStoryScreen.class, hud);
		CGEngine.m_Mummy.m_fPositionX = 400;
		game.tap(61);
		assertSame(hud, game.screen());
		assertFalse(CGEngine.m_bPause || CGUserCareer.m_bTutorialStorySlide || CGUserCareer.m_bTutorialStoryDoubleJump);
	}
}
