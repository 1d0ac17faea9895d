/*
 * Checks the Hindi and Urdu keyboards by touching keys where their KeyboardViews draw them, in
 * ActivityTranslator and TranslatorActivity under Robolectric. touch finds a key by label on the
 * layout now shown, taps its centre and idles the main looper, so the key's effect is done before
 * the next assertion. The tests choose the source language with the spinner or the radio buttons.
 * They then check which keyboard view shows, what reaches the input at the cursor, the Del, Clear,
 * Hide and layout keys, and that Back hides the keyboard first.
 */
package com.king.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Hindi and Urdu on-screen keyboards, typed through touches on their KeyboardViews. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

	/**
	 * Runs every message queued on the main looper, so work posted by a touch or a selection is
	 * done before the views are read.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Touches the key with that label where the KeyboardView draws it. */
	static void touch(View keyboardView, String label) {
		KeyboardView view = (KeyboardView) keyboardView;
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (label.equals(key.label)) {
				// key.x and key.y are measured inside the view's padding, so padding is added; a
				// key at x 0, width 80, with left padding 4 is touched at 44.
				float x = view.getPaddingLeft() + key.x + key.width / 2f;
				float y = view.getPaddingTop() + key.y + key.height / 2f;
				long time = SystemClock.uptimeMillis();
				// A down and an up at the same point 50 ms apart, sharing one down time, make a
				// tap.
				view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
				view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
				idle();
				return;
			}
		}
		// A label not on the current layout fails here, for example a key of the layout behind a
		// switch key.
		throw new AssertionError("no key " + label);
	}

	/**
	 * In these tests index 1 brings up the Hindi keyboard, 2 the Urdu one and 0 neither.
	 */
	static ActivityTranslator translatorFrom(int language) {
		ActivityTranslator activity = Robolectric.buildActivity(ActivityTranslator.class).setup().get();
		activity.spinner_from_lang.setSelection(language);
		idle();
		return activity;
	}

	@Test
	public void hindiKeyboardTypesAtTheCursor() {
		ActivityTranslator activity = translatorFrom(1);
		View keyboard = activity.findViewById(R.id.hindi_keyboardview);
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.urdu_keyboardview).getVisibility());
		for (String letter : new String[] {"क", "म", "ल"}) {
			touch(keyboard, letter);
		}
		assertEquals("कमल", activity.et_input_text.getText().toString());
		// Cursor at 0, so the key's text goes before कमल; क्ष is three chars, making six in all.
		activity.et_input_text.setSelection(0);
		touch(keyboard, "क्ष");
		assertEquals("क्षकमल", activity.et_input_text.getText().toString());
		// Position 6 is the end, so Del removes the one char before it, ल.
		activity.et_input_text.setSelection(6);
		touch(keyboard, "Del");
		assertEquals("क्षकम", activity.et_input_text.getText().toString());
		touch(keyboard, "Clear");
		assertEquals("", activity.et_input_text.getText().toString());
		touch(keyboard, "Hide");
		assertEquals(View.GONE, keyboard.getVisibility());
	}

	@Test
	public void urduKeyboardTypesAndSwitchesToItsPhoneticLayout() {
		ActivityTranslator activity = translatorFrom(2);
		KeyboardView keyboard = (KeyboardView) activity.findViewById(R.id.urdu_keyboardview);
		assertEquals(View.VISIBLE, keyboard.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.hindi_keyboardview).getVisibility());
		// Kept to check that the switch key later returns to this very layout object.
		Keyboard qwerty = keyboard.getKeyboard();
		for (String letter : new String[] {"ک", "ت", "ا", "ب"}) {
			touch(keyboard, letter);
		}
		touch(keyboard, "Phonetic");
		touch(keyboard, "ق");
		assertEquals("کتابق", activity.et_input_text.getText().toString());
		touch(keyboard, "ا ب پ");
		assertEquals(qwerty, keyboard.getKeyboard());

		// Switching the source to index 0 hides both keyboards.
		activity.spinner_from_lang.setSelection(0);
		idle();
		assertEquals(View.GONE, keyboard.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.hindi_keyboardview).getVisibility());

		activity.urdu_keyboard.registerEditText(R.id.translator_et_input);
		// Clearing focus first makes requestFocus a real focus change, which the registered field
		// answers by showing the Urdu keyboard again.
		activity.et_input_text.clearFocus();
		activity.et_input_text.requestFocus();
		assertEquals(View.VISIBLE, keyboard.getVisibility());
	}

	@Test
	public void backClosesTheKeyboardBeforeItLeaves() {
		ActivityTranslator activity = translatorFrom(1);
		// The first Back only hides the open keyboard; the second leaves the screen.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.hindi_keyboardview).getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void radioScreenShowsTheKeyboardOfTheCheckedLanguage() {
		TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
		// Only the checked language's keyboard shows; English hides both.
		activity.radio_hindi.performClick();
		assertTrue(activity.mCustomKeyboard.isCustomKeyboardVisible());
		activity.radio_urdu.performClick();
		assertTrue(activity.urdu_keyboard.isCustomKeyboardVisible());
		assertFalse(activity.mCustomKeyboard.isCustomKeyboardVisible());
		activity.radio_english.performClick();
		assertFalse(activity.urdu_keyboard.isCustomKeyboardVisible());
	}
}
