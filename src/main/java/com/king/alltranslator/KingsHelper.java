package com.king.alltranslator;

import com.king.alltranslator.classes.EnglishHindiWordData;
import com.king.alltranslator.classes.EnglishUrduWordData;

import java.util.ArrayList;

/**
 * Settings and state that the screens share. The translation service's address and key are read
 * from the system properties translate.url and translate.key, so that a run can point the app at
 * another server; without a key no translation request is made.
 */
public class KingsHelper {

	public static String font_path = "fonts/mangal.ttf";

	public static String admob_interstial_ad_unit = "";

	public static String yandex_api_key = System.getProperty("translate.key", "");
	public static String yandex_translate_url = System.getProperty("translate.url",
			"https://translate.yandex.net/api/v1.5/tr/translate");

	public static String translator_client_id = "";
	public static String translator_client_secret = "";

	/** The words of the dictionaries' first load, reused when a dictionary screen opens again. */
	public static ArrayList<EnglishHindiWordData> array_hindi_data = new ArrayList<EnglishHindiWordData>();
	public static ArrayList<EnglishUrduWordData> array_urdu_data = new ArrayList<EnglishUrduWordData>();
	public static ArrayList<EnglishHindiWordData> array_hindi_data_search = new ArrayList<EnglishHindiWordData>();
	public static ArrayList<EnglishUrduWordData> array_urdu_data_search = new ArrayList<EnglishUrduWordData>();

	/** The word picked in a dictionary, its meaning, and whether it came from the Hindi one. */
	public static String selected_english_word = "";
	public static String selected_english_word_meaning = "";
	public static boolean is_hindi = true;
}
