package com.king.alltranslator;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * This class controls the custom (on screen) Urdu keyboard.
 *
 */
public class UrduCustomKeyboard {
    /** A link to the KeyboardView that is used to render this CustomKeyboard. */
    private KeyboardView mKeyboardView;
    /** A link to the activity that hosts the {@link #mKeyboardView}. */
    private Activity parent;
    private OnKeyboardStateChangedListener mStateListener;
    /**
     * mKeyboard1 is the qwerty layout, which is loaded and shown first. mKeyboard2 is the phonetic
     * layout, which onKey selects when it receives code 123456.
     */
    private Keyboard mKeyboard1,mKeyboard2;

    final boolean LOGGING = false;

    private boolean capsOn =false;

    // Custom keycodes
    public final static int CodeLeft = 55002;
    /**
     * These values must match the codes in the keyboard layout xml files, because onKey compares
     * primaryCode against them.
     */
    public final static int CodePrev = 55000;
    public final static int CodeRight = 55003;
    public final static int CodeNext = 55005;
    public final static int CodeAllLeft = 55001;
    public final static int CodeAllRight = 55004;
    public final static int CodeClear = 55006;
    public final static int CodeNextKeyBrd = 55008;
    public final static int CodePrevKeyBrd = 55009;
    public final static int CodeIndicKeyBrd = 55010;
    public final static int CodeEngKeyBrd = 55007;

    public final static int CodeHide = 55011;
    /** Pressing it hides the keyboard, just like CodeHide. */
    public final static int CodeCancel = Keyboard.KEYCODE_CANCEL; // -3
    public final static int CodeDelete = Keyboard.KEYCODE_DELETE; // -5
    public final static int CodeShift = Keyboard.KEYCODE_SHIFT; // -1

    /** Interface definition for callbacks to be invoked when this
     * CustomKeyboard gets visible or hidden to the user. */
    public static interface OnKeyboardStateChangedListener
    {
        public void OnDisplay(View focusCurrent, KeyboardView keyboardView);
        public void OnHide(KeyboardView keyboardView);
    }

    /**
     * Create a custom keyboard, that uses the KeyboardView with id <var>urdu_keyboardview</var> of the <var>host</var> activity,
     * and loads the Urdu qwerty and phonetic keyboard layouts.
     * Note that the <var>host</var> activity must have a <var>KeyboardView</var> in its layout (typically aligned with the bottom of the activity).
     * Note that the keyboard layout xml file may include key codes for navigation; see the constants in this class for their values.
     *
     * @param host The hosting activity.
     * @param layoutid The id of the KeyboardView, urdu_keyboardview.
     * @param pListener Receives the display and hide callbacks.
     */
    public UrduCustomKeyboard(Activity host, int layoutid, OnKeyboardStateChangedListener pListener)
    {
        this(host, layoutid, R.xml.urdu_qwerty_key, R.xml.urdu_phonetic_key, pListener);
    }

    /** Binds the keys of the two keyboard layouts to the KeyboardView with id layoutid. */
    protected UrduCustomKeyboard(Activity host, int layoutid, int keyboard1, int keyboard2, OnKeyboardStateChangedListener pListener)
    {
        parent = host;
        mStateListener = pListener;
        mKeyboard1 = new Keyboard(parent, keyboard1);
        mKeyboard2 = new Keyboard(parent, keyboard2);
        // The host layout must contain the view layoutid. Otherwise findViewById returns null and
        // the next call throws.
        mKeyboardView = (KeyboardView) parent.findViewById(layoutid);
        mKeyboardView.setKeyboard(mKeyboard1);
        mKeyboardView.setPreviewEnabled(false);  // NOTE Do not show the preview balloons
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);

    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor hands it to the view.
     */
    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes)
        {
            // Keys edit whichever view has focus in the host window, at that view's cursor.
            View focusCurrent = parent.getWindow().getCurrentFocus();
            EditText edittext = (EditText) focusCurrent;
            Editable editable  = edittext.getText();
            // getSelectionStart returns -1 when there is no selection, so the character-insert
            // branch below is skipped. The value is kept in a field shared by all calls.
            selectionStart = edittext.getSelectionStart();
            if( primaryCode==CodeCancel )
            {
                hideCustomKeyboard();
            } else if( primaryCode==CodeDelete )
            {
                // This deletes the one character before the cursor. With "abc" and the cursor at
                // 2, "b" is removed. At position 0 nothing happens.
                if( editable!=null && selectionStart>0 ) editable.delete(selectionStart - 1, selectionStart);
            }  else if( primaryCode==CodeClear )
            {
                if( editable!=null) editable.clear();
            }  else if( primaryCode==CodeHide )
            {
                hideCustomKeyboard();
            }

            else if( primaryCode==CodeShift ) {

                capsOn = false;

                mKeyboardView.setShifted(capsOn);
                mKeyboardView.invalidateAllKeys();
            } else if( primaryCode==123456 )
            {

                mKeyboardView.setKeyboard(mKeyboard2);
                mKeyboardView.setPreviewEnabled(false);  // NOTE Do not show the preview balloons
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }
            else if( primaryCode==CodePrevKeyBrd )
            {
                // CodePrevKeyBrd and CodeIndicKeyBrd both switch back to the qwerty layout.
                // Re-setting the preview flag and listener keeps the behaviour the same after the
                // switch.
                mKeyboardView.setKeyboard(mKeyboard1);
                mKeyboardView.setPreviewEnabled(false);  // NOTE Do not show the preview balloons
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);

            }
            else if( primaryCode==CodeIndicKeyBrd )
            {
                mKeyboardView.setKeyboard(mKeyboard1);
                mKeyboardView.setPreviewEnabled(false);  // NOTE Do not show the preview balloons
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }
            else if( primaryCode==123456 )
            {
                mKeyboardView.setKeyboard(mKeyboard2);
                mKeyboardView.setPreviewEnabled(false);  // NOTE Do not show the preview balloons
                capsOn = false;
                mKeyboardView.setShifted(capsOn);
                mKeyboardView.invalidateAllKeys();
                mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
            }
            else if (selectionStart >= 0 ) {
                if( capsOn ) {
                    String upper_char = Character.toString((char) primaryCode);
                    editable.insert(selectionStart, upper_char.toUpperCase());
                }
                else
                {
                    // The character goes in at the cursor rather than being appended, so typing in
                    // the middle of the text works.
                    editable.insert(selectionStart, Character.toString((char) primaryCode));

                }

                // Insert the remaining codes of the key until the -1 terminator
                insertIndex=1;
                // The remaining key codes start at index 1 and stop at -1, so keyCodes must
                // contain a -1 after index 0. Each code lands one place further right. With the
                // cursor at 4, the primary code goes to 4, keyCodes[1] to 5 and keyCodes[2] to 6.
                while(keyCodes[insertIndex]!=-1)
                {
                    if( capsOn ) {
                        String upper_char2 = Character.toString((char) keyCodes[insertIndex]);
                        editable.insert(selectionStart + insertIndex, upper_char2.toUpperCase());
                    }
                    else
                        editable.insert(selectionStart + insertIndex, Character.toString((char) keyCodes[insertIndex]));

                    insertIndex++;
                }
            }
        }

        @Override public void onPress(int arg0) {
        }

        @Override public void onRelease(int primaryCode) {
        }

        @Override public void onText(CharSequence text) {
        }

        @Override public void swipeDown() {
        }

        @Override public void swipeLeft() {
        }

        @Override public void swipeRight() {
        }

        @Override public void swipeUp() {
        }

    };// End OnKeyboardActionListener

    /**
     * These hold per-keypress state. They are overwritten at the start of every onKey call.
     */
    int selectionStart = 0;
    int insertIndex = 0;

    /** Returns whether the CustomKeyboard is visible. */
    public boolean isCustomKeyboardVisible() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }


    /**
     * Hiding also disables the view so it takes no input. The listener is always notified, so
     * mStateListener must not be null.
     */
    public void hideCustomKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
        mStateListener.OnHide(mKeyboardView);
    }

    /**
     * Display the CustomKeyboard view.
     *
     * @param   v    Optional parameter. If not <var>null</var>, the state listener is notified
     *            and the system keyboard is hidden for this view.
     */
    public void showCustomKeyboard(View v) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // The listener and the system keyboard are only touched when a view is given. With null,
        // the view is just made visible.
        if( v!=null ) {
            mStateListener.OnDisplay(v,mKeyboardView);
            ((InputMethodManager) parent.getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private View.OnFocusChangeListener mFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if( hasFocus ) showCustomKeyboard(v); else hideCustomKeyboard();
        }
    };

    /**
     * Register <var>EditText<var> with resource id <var>resid</var> (on the hosting activity) for using this custom keyboard.
     *
     * @param resid The resource id of the EditText that registers to the custom keyboard.
     */
    public void registerEditText(int resid) {
        // Find the EditText 'resid'
        EditText edittext= (EditText) parent.findViewById(resid);
        // Make the custom keyboard appear
        edittext.setOnFocusChangeListener(mFocusListener);
        // Clicking a field that already has focus fires no focus change, so the click brings the
        // keyboard back.
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomKeyboard(v);
            }
        });

        edittext.bringToFront();

    }

}
