/*
 * Drives the Hindi and Urdu dictionary screens under Robolectric. Each test waits for the screen's
 * word-loading task, types a prefix, checks the rows the list shows, taps one and checks the
 * MeaningActivity that the started intent builds. lookUp and assertShows hold those steps, so a
 * test names only its letters, expected words and texts. The last test writes to the old Hindi
 * word table directly, without a screen.
 */
package com.king.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.king.alltranslator.sqlite.SqliteHindiDBAdapter_old;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two dictionaries, from their data files through the search to the meaning screen. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	/** Types the letters, checks the words listed, taps the last and returns the meaning screen it opens. */
	static MeaningActivity lookUp(Activity dictionary, EditText field, ListView list, String letters, String... words) {
		// Nothing idles the looper between setText and the checks, so the list is expected to
		// filter within setText itself.
		field.setText(letters);
		assertEquals(View.VISIBLE, list.getVisibility());
		// Count and order both matter: "Bo" must give exactly book then boy, so matching is
		// expected to ignore case.
		assertEquals(words.length, list.getAdapter().getCount());
		for (int i = 0; i < words.length; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(words[i], ((TextView) row.findViewById(R.id.word_row_txt_name)).getText().toString());
		}
		// Taps the last listed word, index 1 ("boy") for "Bo"; the row view is null and the id 0.
		list.performItemClick(null, words.length - 1, 0);
		// Robolectric only records the started intent, so the meaning screen is built from it by
		// hand below.
		Intent meaning = shadowOf(dictionary).getNextStartedActivity();
		assertEquals(MeaningActivity.class.getName(), meaning.getComponent().getClassName());
		// A tap is expected to empty the field and hide the list.
		assertEquals("", field.getText().toString());
		assertEquals(View.GONE, list.getVisibility());
		return Robolectric.buildActivity(MeaningActivity.class, meaning).setup().get();
	}

	static void assertShows(Activity meaning, String title, String word, String text) {
		assertEquals(title, ((TextView) meaning.findViewById(R.id.toolbar_title)).getText().toString());
		assertEquals(word, ((TextView) meaning.findViewById(R.id.meaning_txt_word)).getText().toString());
		assertEquals(text, ((TextView) meaning.findViewById(R.id.meaning_txt_meaning)).getText().toString());
	}

	@Test
	public void hindiDictionaryShowsTheMeaningOfTheTappedWord() throws Exception {
		HindiDictionaryActivity dictionary = Robolectric.buildActivity(HindiDictionaryActivity.class).setup().get();
		// Waits up to 10 seconds for the background load; the idle then runs its result step,
		// which is posted to the main looper.
		dictionary.get_word_data_task.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		MeaningActivity meaning = lookUp(dictionary, dictionary.et_word, dictionary.word_list, "Bo", "book", "boy");
		assertShows(meaning, "Hindi Meaning", "boy", "लड़का");
		meaning.onBackPressed();
		assertTrue(meaning.isFinishing());

		// "wa" shows rows first, so GONE after "wax" proves that a prefix with no match hides the
		// list.
		dictionary.et_word.setText("wa");
		dictionary.et_word.setText("wax");
		assertEquals(View.GONE, dictionary.word_list.getVisibility());
		dictionary.et_word.setText("wa");
		dictionary.img_clear.performClick();
		assertEquals("", dictionary.et_word.getText().toString());
		assertEquals(View.GONE, dictionary.word_list.getVisibility());

		// Within this test the static word list still holds the first screen's load, so the
		// reopened screen starts no task yet still finds "water".
		HindiDictionaryActivity reopened = Robolectric.buildActivity(HindiDictionaryActivity.class).setup().get();
		assertNull(reopened.get_word_data_task);
		lookUp(reopened, reopened.et_word, reopened.word_list, "wa", "water");
	}

	@Test
	public void urduDictionaryShowsTheMeaningOfTheTappedWord() throws Exception {
		UrduDictionaryActivity dictionary = Robolectric.buildActivity(UrduDictionaryActivity.class).setup().get();
		dictionary.get_word_data_task.get(10, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		MeaningActivity meaning = lookUp(dictionary, dictionary.et_word, dictionary.word_list, "mo", "moon", "mother");
		assertShows(meaning, "Urdu Meaning", "mother", "ماں");
		// Up here finishes the dictionary itself, not a meaning screen.
		shadowOf(dictionary).clickMenuItem(android.R.id.home);
		assertTrue(dictionary.isFinishing());
	}

	@Test
	public void hindiWordTableFindsAnInsertedWord() {
		SqliteHindiDBAdapter_old words = new SqliteHindiDBAdapter_old(RuntimeEnvironment.getApplication()).openToWrite();
		assertTrue(words.insertWord(new Word("kite", "noun", "पतंग")) > 0);
		assertEquals("पतंग", words.getword("kite").get(0).getHindi());
		// A word with no exact match gives null, not an empty list.
		assertNull(words.getword("kites"));
		assertEquals("kite", words.getHindiword("पतं").get(0).getEnglish());
		// Matches a Hindi prefix; पानी must already be in the table from the data file, as only
		// kite was inserted.
		assertEquals("पानी", words.getHindiword("पान").get(0).getHindi());
		// The newly inserted row is expected last in the full list.
		assertEquals("kite", words.getAllword().get(words.getAllword().size() - 1).getEnglish());
		words.close();
	}
}
