/*
 * Maps each key to its split line, so parts[0] is the key and language n is parts[n+1].
 */
package dormerix.system;

import java.util.HashMap;

/**
 * Translated texts from a plain text file in the assets: one line a key, "KEY|en|de|es|it|fr|pt",
 * with "\n" for a line break.
 */
public class LanguagePack
{
	private final HashMap<String, String[]> m_Texts = new HashMap<String, String[]>();

	public LanguagePack(String szPath)
	{
		for (String line : FileManager.readLines(szPath))
		{
			String[] parts = line.replace("\\n", "\n").split("\\|");
			// When a key is repeated, its last line wins.
			m_Texts.put(parts[0], parts);
		}
	}

	/**
	 * The key itself when it has no text in that language.
	 */
	public String getTranslatedString(int nLanguageID, String szKey)
	{
		String[] parts = m_Texts.get(szKey);
		// With the line KEY|Yes|Ja, language 1 gives Ja and language 3 gives KEY.
		return parts != null && nLanguageID + 1 < parts.length ? parts[nLanguageID + 1] : szKey;
	}
}
