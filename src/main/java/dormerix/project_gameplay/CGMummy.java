/*
 * Moves the runner along the track at the given speed, and up and down under gravity once it has
 * jumped. A jump cancels a slide, and a slide only starts on the ground. box() gives the hit box
 * that touches() tests against a track item's box.
 */
package dormerix.project_gameplay;

/**
 * The runner, in layout units: x along the track, y above the ground.
 */
public class CGMummy
{
	public static final float WIDTH = 40;
	public static final float HEIGHT = 100;
	public static final float SLIDE_HEIGHT = 40;
	private static final float GRAVITY = 2000;
	private static final float JUMP_SPEED = 700;
	private static final float SLIDE_TIME = 0.8f;

	public float m_fPositionX = 0;
	public float m_fPositionY = 0;
	private float m_fSpeedY = 0;
	private int m_nJumps = 0;
	private float m_fSlideTime = 0;

	/**
	 * No jump means the runner is on the ground, so gravity only acts between a jump and the
	 * landing; with speed 700 and gravity 2000 a jump peaks near 122 units after 0.35 s.
	 */
	public void update(float fSeconds, float fSpeed)
	{
		m_fPositionX += fSpeed * fSeconds;
		m_fSlideTime = Math.max(0, m_fSlideTime - fSeconds);
		if (m_nJumps > 0)
		{
			m_fSpeedY -= GRAVITY * fSeconds;
			m_fPositionY += m_fSpeedY * fSeconds;
			if (m_fPositionY <= 0)
			{
				m_fPositionY = 0;
				m_fSpeedY = 0;
				m_nJumps = 0;
			}
		}
	}

	/**
	 * A jump from the ground, or one more in the air: returns which, or 0 when none is left.
	 */
	public int jump()
	{
		if (m_nJumps == 2)
		{
			return 0;
		}
		m_nJumps++;
		m_fSpeedY = JUMP_SPEED;
		m_fSlideTime = 0;
		return m_nJumps;
	}

	/**
	 * Slides a moment, on the ground only.
	 */
	public boolean slide()
	{
		if (m_nJumps > 0)
		{
			return false;
		}
		m_fSlideTime = SLIDE_TIME;
		return true;
	}

	/**
	 * x, bottom, width and height.
	 */
	public float[] box()
	{
		return new float[] { m_fPositionX, m_fPositionY, WIDTH, m_fSlideTime > 0 ? SLIDE_HEIGHT : HEIGHT };
	}

	public boolean touches(CGTrack.Item item)
	{
		float[] a = box();
		float[] b = item.box();
		// The comparisons are strict, so boxes that only share an edge do not touch.
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
	}
}
