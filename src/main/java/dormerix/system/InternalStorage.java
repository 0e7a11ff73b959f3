/*
 * Writes the music and sound options and the whole career to one private binary file and reads
 * them back in the same order. load starts from the defaults, so a first run without the file gets
 * a new career with music and sound on.
 */
package dormerix.system;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.project_gameplay.CGUserCareer;

/**
 * Keeps the career and the options in the app's private storage.
 */
public class InternalStorage
{
	public static Context m_Context = null;

	private static final String FILE_NAME = "career.dat";

	/**
	 * A missing or unreadable file leaves a new career and the default options.
	 */
	public static void load()
	{
		CGUserCareer.Reset();
		Options.MusicOnOff = true;
		Options.SoundOnOff = true;
		if (!m_Context.getFileStreamPath(FILE_NAME).exists())
		{
			return;
		}
		// The field order must match save exactly: two booleans, the adventure level, one int per
		// level, then four tutorial booleans, which makes 82 bytes for 18 levels.
		try (DataInputStream in = new DataInputStream(m_Context.openFileInput(FILE_NAME)))
		{
			Options.MusicOnOff = in.readBoolean();
			Options.SoundOnOff = in.readBoolean();
			CGUserCareer.m_nAdventureLevel = in.readInt();
			// The length is that of the array Reset has just made, so exactly LEVEL_COUNT ints are
			// read.
			for (int i = 0; i < CGUserCareer.m_arrLevelScore.length; i++)
			{
				CGUserCareer.m_arrLevelScore[i] = in.readInt();
			}
			CGUserCareer.m_bTutorial = in.readBoolean();
			CGUserCareer.m_bTutorialStorySlide = in.readBoolean();
			CGUserCareer.m_bTutorialStoryJump = in.readBoolean();
			CGUserCareer.m_bTutorialStoryDoubleJump = in.readBoolean();
		}
		catch (IOException e)
		{
			CGUserCareer.Reset();
		}
	}

	public static void save()
	{
		// MODE_PRIVATE replaces any earlier file.
		try (DataOutputStream out = new DataOutputStream(m_Context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)))
		{
			out.writeBoolean(Options.MusicOnOff);
			out.writeBoolean(Options.SoundOnOff);
			out.writeInt(CGUserCareer.m_nAdventureLevel);
			for (int nScore : CGUserCareer.m_arrLevelScore)
			{
				out.writeInt(nScore);
			}
			out.writeBoolean(CGUserCareer.m_bTutorial);
			out.writeBoolean(CGUserCareer.m_bTutorialStorySlide);
			out.writeBoolean(CGUserCareer.m_bTutorialStoryJump);
			out.writeBoolean(CGUserCareer.m_bTutorialStoryDoubleJump);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
