package im.velnetro.colorful.util;

import android.icu.text.Transliterator;

/**
 * The latin spelling (pinyin) of a text, for sorting names by their first letter.
 */
public class PinyinUtil {

	private static Transliterator transliterator;

	/**
	 * Chinese characters become their pinyin without tones; other text stays. Null becomes "".
	 */
	public static synchronized String getPinyin(String text) {
		if (text == null) {
			return "";
		}
		if (transliterator == null) {
			transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return transliterator.transliterate(text);
	}
}
