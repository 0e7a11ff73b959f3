/*
 * Static score and coin counters for the level being played; Reset zeroes both.
 */
package dormerix.project_gameplay;

/**
 * The running level's score and coins.
 */
public class CGLevelStats
{
	public static int m_nScore = 0;
	public static int m_nCoins = 0;

	public static void Reset()
	{
		m_nScore = 0;
		m_nCoins = 0;
	}
}
