package com.king.alltranslator;

import android.app.Activity;

/**
 * This class controls the custom (on screen) Hindi keyboard: the key handling of the Urdu one, on
 * the KeyboardView hindi_keyboardview, with the Hindi consonant layout first and the vowel layout
 * behind its switch key.
 */
public class CustomKeyboard extends UrduCustomKeyboard {

    public CustomKeyboard(Activity host, int layoutid, OnKeyboardStateChangedListener pListener)
    {
        super(host, layoutid, R.xml.hindi_consonant_key, R.xml.hindi_vowel_key, pListener);
    }

}
