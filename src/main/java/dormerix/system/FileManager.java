/*
 * Resolves engine paths to asset files and reads text assets as UTF-8 lines; m_Context must be set
 * before either method is used.
 */
package dormerix.system;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Opens the engine's files, which live in the assets: "/hud_view.lrs" is assets/hud_view.lrs.
 */
public class FileManager
{
	public static Context m_Context = null;

	public static InputStream open(String szPath) throws IOException
	{
		// Asset paths are relative to the assets folder, so one leading slash is dropped and
		// /abort_view.lrs opens abort_view.lrs.
		return m_Context.getAssets().open(szPath.startsWith("/") ? szPath.substring(1) : szPath);
	}

	/**
	 * The file's lines, without the blank ones and the comments that start with '#'.
	 */
	public static ArrayList<String> readLines(String szPath)
	{
		ArrayList<String> lines = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(open(szPath), StandardCharsets.UTF_8)))
		{
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				// A comment must start in the first column; a line with spaces before its # is
				// kept.
				if (!line.trim().isEmpty() && !line.startsWith("#"))
				{
					lines.add(line);
				}
			}
		}
		catch (IOException e)
		{
			// A missing or unreadable asset becomes an unchecked exception, so callers such as
			// LanguagePack need no throws clause.
			throw new IllegalStateException("cannot read " + szPath, e);
		}
		return lines;
	}
}
