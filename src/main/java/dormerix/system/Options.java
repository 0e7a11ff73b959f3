/*
 * Global option flags; the language is chosen by where the device's language code falls in
 * LANGUAGES.
 */
package dormerix.system;

import java.util.Locale;

/**
 * Player options. The language follows the device: 0 English, 1 German, 2 Spanish, 3 Italian,
 * 4 French, 5 Portuguese.
 */
public class Options
{
	public static boolean MusicOnOff = true;
	public static boolean SoundOnOff = true;
	public static int languageID = 0;

	private static final String LANGUAGES = "en de es it fr pt";

	public static void setLanguageFromDevice()
	{
		int nIndex = LANGUAGES.indexOf(Locale.getDefault().getLanguage());
		// French, fr, is found at index 12, and 12 / 3 gives languageID 4.
		languageID = nIndex < 0 ? 0 : nIndex / 3;
	}
}
