/*
 * Screens hold controls read from a layout file and are switched through two statics, the current
 * and the next screen, plus each screen's parent. Each frame UpdateScreens advances the current
 * screen's clock and replaces the screen once it has asked to close and the clock has reached its
 * transition time. DrawScreens draws only the current screen, which may draw its parent under it.
 * Touch maps surface pixels to layout units and remembers the topmost control hit until the touch
 * goes up; subclasses override the on... hooks.
 */
package dormerix.core_gui;

import java.util.ArrayList;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

/**
 * A screen of controls loaded from a layout, and the screen stack: the current screen, the next
 * one and each screen's parent. A screen closes once it is readyForClose and its animation or
 * transition out is over; the next screen then becomes current or, with no next, the parent comes
 * back and gets onFocusBack().
 */
public class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	/** The 800 x 480 layout area scaled into the surface and centred on it. */
	public static float m_fScreenScale = 1;
	public static float m_fScreenOffsetX = 0;
	public static float m_fScreenOffsetY = 0;

	private static UIScreen m_CurrentScreen = null;
	private static UIScreen m_NextScreen = null;

	protected ArrayList<UIControl> m_Controls = new ArrayList<UIControl>();
	private UIScreen m_Parent = null;
	/**
	 * The control under the last touch down; the touch up clears it and fires onTouchUpAction only
	 * if the finger is still over it.
	 */
	private UIControl m_Pressed = null;

	/**
	 * Set by onBack or by subclasses; while set, touches are swallowed and UpdateScreens may
	 * replace the screen.
	 */
	public boolean readyForClose = false;
	/**
	 * When true, draw first draws the parent, so this screen shows over it.
	 */
	public boolean bDrawParent = false;
	/** 0: a touch that hits no control goes to the game; otherwise the screen takes it. */
	public int m_nModalScreen = 1;
	/**
	 * Milliseconds since the screen was made, added in onUpdate and never reset here.
	 */
	public int lifeTime = 0;

	private int m_nTransitionIn = eTransitionType_None;
	private int m_nTransitionOut = eTransitionType_None;
	private int m_nTransitionTime = 0;
	/**
	 * Milliseconds since the last StartAnimationIn or the first StartAnimationOut; UpdateScreens
	 * adds to it before onUpdate.
	 */
	private int m_nAnimationTime = 0;
	private boolean m_bAnimatingOut = false;
	private boolean m_bTransitionOut = false;

	public static void SetScreenSize(int nWidth, int nHeight)
	{
		// The smaller ratio keeps the whole layout on screen: 1280x720 gives min(1.6, 1.5) = 1.5,
		// a 1200x720 layout area and offsets of 40 and 0.
		m_fScreenScale = Math.min(nWidth / 800f, nHeight / 480f);
		m_fScreenOffsetX = (nWidth - 800 * m_fScreenScale) / 2;
		m_fScreenOffsetY = (nHeight - 480 * m_fScreenScale) / 2;
	}

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	public static void SetCurrentScreen(UIScreen screen)
	{
		m_CurrentScreen = screen;
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	public static void SetNextScreen(UIScreen screen)
	{
		m_NextScreen = screen;
	}

	/**
	 * Updates the current screen and, once it has closed, puts the next screen or its parent in
	 * its place.
	 */
	public static void UpdateScreens(int deltaTimeInMs)
	{
		UIScreen screen = m_CurrentScreen;
		// Only the current screen's clock moves; a parent drawn under a child keeps its time.
		screen.m_nAnimationTime += deltaTimeInMs;
		screen.onUpdate(deltaTimeInMs);
		// A screen that replaced itself inside onUpdate is left alone this frame. Closing waits
		// for the transition time, which is 0 if SetTransition was never called, so such a screen
		// closes in the same update that sees readyForClose.
		if (screen != m_CurrentScreen || !screen.readyForClose || screen.m_nAnimationTime < screen.m_nTransitionTime)
		{
			return;
		}
		// With neither a next screen nor a parent, the closed screen stays current and stays
		// readyForClose, swallowing touches.
		if (m_NextScreen != null)
		{
			m_CurrentScreen = m_NextScreen;
			m_NextScreen = null;
		}
		else if (screen.m_Parent != null)
		{
			m_CurrentScreen = screen.m_Parent;
			m_CurrentScreen.onFocusBack();
		}
	}

	public static void DrawScreens()
	{
		m_CurrentScreen.draw();
	}

	/**
	 * A touch in surface pixels. Returns false when it is left to the game: on a screen of modal 0
	 * a touch down that hits no control.
	 */
	public static boolean Touch(boolean bDown, float x, float y)
	{
		UIScreen screen = m_CurrentScreen;
		// Inverse of screenRect: with scale 1.5 and offset 40, pixel 340 becomes layout 200.
		float fX = (x - m_fScreenOffsetX) / m_fScreenScale;
		float fY = (y - m_fScreenOffsetY) / m_fScreenScale;
		if (screen.readyForClose)
		{
			return true;
		}
		if (bDown)
		{
			// Walks from the last control added, so of overlapping controls the one drawn on top
			// takes the touch.
			for (int i = screen.m_Controls.size() - 1; i >= 0; i--)
			{
				UIControl control = screen.m_Controls.get(i);
				if (control.hit(fX, fY))
				{
					screen.m_Pressed = control;
					control.m_bSelected = true;
					// onTouchDown runs before the screen's action, so a check button has already
					// flipped when onTouchDownAction reads it.
					control.onTouchDown();
					screen.onTouchDownAction(control.m_nID);
					return true;
				}
			}
			// A miss selects nothing; only a screen of modal 0 returns false, which passes the
			// touch down to the game.
			return screen.m_nModalScreen != 0;
		}
		// Touch ups always return true, so the game never sees them.
		UIControl pressed = screen.m_Pressed;
		if (pressed != null)
		{
			screen.m_Pressed = null;
			pressed.m_bSelected = false;
			// Sliding off the control before lifting cancels the action, as does the control
			// becoming inactive or hidden in the meantime.
			if (pressed.hit(fX, fY))
			{
				screen.onTouchUpAction(pressed.m_nID);
			}
		}
		return true;
	}

	/**
	 * Reads a layout: one control a line, "type id x y w h [textures]", the type one of button,
	 * check, text and image.
	 */
	public void loadFromFile(String szPath)
	{
		for (String line : FileManager.readLines(szPath))
		{
			// A blank line, or one with fewer than six tokens, throws when its fields are read.
			String[] p = line.trim().split("\\s+");
			int nID = Integer.parseInt(p[1]);
			float x = Float.parseFloat(p[2]), y = Float.parseFloat(p[3]);
			float w = Float.parseFloat(p[4]), h = Float.parseFloat(p[5]);
			UIControl control;
			if (p[0].equals("text"))
			{
				control = new UIStaticText(nID, x, y, w, h);
			}
			else if (p[0].equals("image"))
			{
				control = new UIImage(nID, x, y, w, h, TextureManager.CreateFilteredTexture(p[6]));
			}
			else
			{
				// Any type other than text, image and check, button included, becomes a plain
				// button.
				UIButton button = p[0].equals("check") ? new UICheckButton(nID, x, y, w, h) : new UIButton(nID, x, y, w, h);
				// With one texture name all three states use it; with two, pressed and inactive
				// share the second; with three or more, the seventh token is pressed and the last
				// is inactive.
				button.setTextures(p[6], p[Math.min(7, p.length - 1)], p[p.length - 1]);
				control = button;
			}
			m_Controls.add(control);
		}
	}

	/**
	 * The control with this id, or null.
	 */
	public UIControl findByID(int nID)
	{
		// First match in load order, so with duplicate ids the earliest control is returned.
		for (UIControl control : m_Controls)
		{
			if (control.m_nID == nID)
			{
				return control;
			}
		}
		return null;
	}

	public void setParent(UIScreen parent)
	{
		m_Parent = parent;
	}

	public UIScreen getParent()
	{
		return m_Parent;
	}

	/**
	 * Without it a screen opens and closes at once.
	 */
	public void SetTransition(int nIn, int nOut, int nTimeInMs)
	{
		m_nTransitionIn = nIn;
		m_nTransitionOut = nOut;
		m_nTransitionTime = nTimeInMs;
	}

	public void StartAnimationIn()
	{
		m_bAnimatingOut = false;
		m_bTransitionOut = false;
		m_nAnimationTime = 0;
	}

	public void StartAnimationOut()
	{
		// A second call keeps the running fade-out instead of restarting it.
		if (!m_bAnimatingOut)
		{
			m_bAnimatingOut = true;
			m_nAnimationTime = 0;
		}
	}

	/**
	 * A fade to black, when the transition out is Black.
	 */
	public void StartTransitionOut()
	{
		// Any other out type leaves only the alpha fade.
		m_bTransitionOut = m_nTransitionOut == eTransitionType_Black;
		StartAnimationOut();
	}

	public void draw()
	{
		if (bDrawParent && m_Parent != null)
		{
			m_Parent.draw();
		}
		// Progress runs from 0 to 1 over the transition time, so 150 ms of 300 gives 0.5; with
		// time 0 it is 1 at once.
		float fProgress = m_nTransitionTime == 0 ? 1 : Math.min(1, m_nAnimationTime / (float) m_nTransitionTime);
		drawBackground();
		// Controls fade in while animating in and fade out after StartAnimationOut; the
		// background, drawn before this, keeps full alpha.
		Graphic2D.m_fAlpha = m_bAnimatingOut ? 1 - fProgress : fProgress;
		for (UIControl control : m_Controls)
		{
			control.draw();
		}
		Graphic2D.m_fAlpha = 1;
		// A black transition out darkens from 0 to 1, and a black transition in lightens from 1 to
		// 0 until the screen starts animating out.
		if (m_bTransitionOut || (!m_bAnimatingOut && m_nTransitionIn == eTransitionType_Black))
		{
			float fBlack = m_bTransitionOut ? fProgress : 1 - fProgress;
			Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, fBlack);
		}
	}

	public void drawBackground()
	{
	}

	public void onUpdate(int deltaTimeInMs)
	{
		lifeTime += deltaTimeInMs;
	}

	/**
	 * Closes back to the parent.
	 */
	public void onBack()
	{
		// With no next screen, UpdateScreens returns to the parent.
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	/**
	 * The screen is current again after its child closed.
	 */
	public void onFocusBack()
	{
		// Clears the close flag so the parent takes touches again, and restarts its fade-in.
		readyForClose = false;
		StartAnimationIn();
	}

	public void onExternalMethod(int nCommand)
	{
	}
}
