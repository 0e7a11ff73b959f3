/*
 * Builds a level's items from letter-and-number tokens and counts the coins as they are added;
 * callers set the taken flag, reset clears it on every item, and m_nCoins stays as counted.
 */
package dormerix.project_gameplay;

import java.util.ArrayList;

/**
 * A level's track: its length, the runner's speed, and its items, each a letter and a position:
 * c a coin, j a low obstacle (jumped), d a tall one (double-jumped), s a hanging one (slid under).
 */
public class CGTrack
{
	public static class Item
	{
		public final char m_cType;
		public final float m_fX;
		public boolean m_bTaken = false;

		/**
		 * A token such as c1200 gives type c at x 1200; the text after the letter must parse as a
		 * float, or the constructor throws.
		 */
		Item(String szToken)
		{
			m_cType = szToken.charAt(0);
			m_fX = Float.parseFloat(szToken.substring(1));
		}

		/**
		 * x, bottom, width and height, in layout units.
		 */
		public float[] box()
		{
			switch (m_cType)
			{
			case 'c':
				return new float[] { m_fX, 30, 30, 30 };
			case 'j':
				return new float[] { m_fX, 0, 40, 60 };
			case 'd':
				return new float[] { m_fX, 0, 40, 160 };
			// Every letter other than c, j and d gets this hanging box, whose bottom at 70 is
			// above a sliding runner's 40 but below a standing one's 100.
			default:
				return new float[] { m_fX, 70, 60, 410 };
			}
		}
	}

	public final float m_fTrackLength;
	public final float m_fSpeed;
	public int m_nCoins = 0;
	public final ArrayList<Item> m_Items = new ArrayList<Item>();

	public CGTrack(float fTrackLength, float fSpeed)
	{
		m_fTrackLength = fTrackLength;
		m_fSpeed = fSpeed;
	}

	public void addItem(String szToken)
	{
		Item item = new Item(szToken);
		m_nCoins += item.m_cType == 'c' ? 1 : 0;
		m_Items.add(item);
	}

	/**
	 * Puts the coins back, for another lap.
	 */
	public void reset()
	{
		for (Item item : m_Items)
		{
			item.m_bTaken = false;
		}
	}
}
