/*
 * Checks that career progress and options are stored and read back by a new GameDriver. It also
 * checks that a first start ignores leftover static values, begins a new career and takes the
 * language from the device locale.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core_gui.GameDriver;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class CareerStorageTest
{
	@Test
	public void careerAndOptionsSurviveARestart()
	{
		GameDriver game = new GameDriver();
		// Finishing level 0 with 2 stars raises the adventure level to 1.
		CGUserCareer.FinishLevel(0, 2);
		CGUserCareer.m_bTutorialStoryJump = false;
		Options.SoundOnOff = false;
		// Everything must be saved by the time of this pause. Both the Reset and the later sound
		// change are expected to be undone by the load in the next GameDriver.
		game.controller.pause();
		CGUserCareer.Reset();
		Options.SoundOnOff = true;
		new GameDriver();
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertEquals(2, CGUserCareer.m_arrLevelScore[0]);
		assertFalse(CGUserCareer.m_bTutorialStoryJump);
		assertTrue(CGUserCareer.m_bTutorial);
		assertFalse(Options.SoundOnOff);
		assertTrue(Options.MusicOnOff);
	}

	@Test
	public void aFirstStartHasANewCareerAndTheDeviceLanguage()
	{
		// These non-default statics are set before the first driver to show that a first start
		// overwrites them rather than keeping them.
		CGUserCareer.m_nAdventureLevel = 9;
		CGUserCareer.m_bTutorial = false;
		Locale.setDefault(Locale.GERMANY);
		new GameDriver();
		assertEquals(0, CGUserCareer.GetAdventureLevel());
		assertTrue(CGUserCareer.m_bTutorial);
		assertEquals(1, Options.languageID);
		// Each new driver reads the locale again: a German locale maps to 1 and a Japanese one to
		// 0.
		Locale.setDefault(new Locale("ja"));
		new GameDriver();
		assertEquals(0, Options.languageID);
	}
}
