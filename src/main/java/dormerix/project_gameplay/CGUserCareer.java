/*
 * Static progress shared by the menus, the save file and the levels; during play only FinishLevel
 * raises the stars, which are indexed by overall level, and the adventure level.
 */
package dormerix.project_gameplay;

/**
 * The player's progress in the 18 story levels (3 worlds of 6), and the tutorials still to show.
 */
public class CGUserCareer
{
	public static final int LEVEL_COUNT = 18;

	/** The overall index of the furthest unlocked story level. */
	public static int m_nAdventureLevel = 0;
	/** Stars of each level, 0 to 3. */
	public static int[] m_arrLevelScore = new int[LEVEL_COUNT];
	public static boolean m_bTutorial = true;
	public static boolean m_bTutorialStorySlide = true;
	public static boolean m_bTutorialStoryJump = true;
	public static boolean m_bTutorialStoryDoubleJump = true;

	public static int GetAdventureLevel()
	{
		return m_nAdventureLevel;
	}

	public static void Reset()
	{
		m_nAdventureLevel = 0;
		// A new array rather than a cleared one, so code still holding the old reference keeps the
		// old stars.
		m_arrLevelScore = new int[LEVEL_COUNT];
		m_bTutorial = true;
		m_bTutorialStorySlide = true;
		m_bTutorialStoryJump = true;
		m_bTutorialStoryDoubleJump = true;
	}

	/**
	 * Keeps the best stars of the level; finishing the furthest unlocked level unlocks the next.
	 */
	public static void FinishLevel(int nLevel, int nStars)
	{
		m_arrLevelScore[nLevel] = Math.max(m_arrLevelScore[nLevel], nStars);
		// Replaying an earlier level only raises its stars. Finishing level 4 while it is the
		// furthest unlocks 5, and 17, the last level, stays the furthest.
		if (nLevel == m_nAdventureLevel && nLevel < LEVEL_COUNT - 1)
		{
			m_nAdventureLevel++;
		}
	}
}
