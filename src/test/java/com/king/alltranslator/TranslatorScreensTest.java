/*
 * Runs the same three tests on both translator screens. screens gives each screen's class name and
 * the ids of its input, result, copy, copy-result, paste and speech views. The runner makes one
 * instance per row, so a test reaches the views only through those ids. start builds the named
 * activity again before each test and gets the clipboard service.
 */
package com.king.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Clipboard, speech input, typing help and Up, on each translator screen through its own views. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class TranslatorScreensTest {

	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() {
		// Each row's values must keep the constructor's parameter order: name, input, result,
		// copy, copy-result, paste, speech.
		return Arrays.asList(new Object[][] {
				{"ActivityTranslator", R.id.translator_et_input, R.id.translator_txt_result, R.id.translator_btn_copy,
						R.id.translator_btn_ans_copy, R.id.translator_btn_paste, R.id.translator_btn_speech},
				{"TranslatorActivity", R.id.translateedittext, R.id.translateedoutputtext, R.id.copytext,
						R.id.anscopytext, R.id.pastetext, R.id.speechbtn12}});
	}

	final String screen;
	final int input, result, copy, copyResult, paste, speech;
	Activity activity;
	ClipboardManager clipboard;

	public TranslatorScreensTest(String screen, int input, int result, int copy, int copyResult, int paste, int speech) {
		this.screen = screen;
		this.input = input;
		this.result = result;
		this.copy = copy;
		this.copyResult = copyResult;
		this.paste = paste;
		this.speech = speech;
	}

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(
				Class.forName("com.king.alltranslator." + screen).asSubclass(Activity.class)).setup().get();
		clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	TextView view(int id) {
		return (TextView) activity.findViewById(id);
	}

	/**
	 * Reads the first item's text, so it is only used after a text copy; a uri clip item may have
	 * no text.
	 */
	String clip() {
		return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void copiesAndPastes() {
		// A fresh clipboard and empty input each give their own "nothing" toast instead of acting.
		view(paste).performClick();
		assertEquals("Nothing to Paste", ShadowToast.getTextOfLatestToast());
		view(copy).performClick();
		assertEquals("Nothing to Copy", ShadowToast.getTextOfLatestToast());

		view(input).setText("good water");
		view(copy).performClick();
		assertEquals("good water", clip());
		assertEquals("Text Copied :good water", ShadowToast.getTextOfLatestToast());
		// Paste adds the clip to the text already there instead of replacing it, giving the
		// doubled string.
		view(paste).performClick();
		assertEquals("good watergood water", view(input).getText().toString());
		view(input).setText("");
		// A clip holding only a uri is pasted as the uri's text.
		clipboard.setPrimaryClip(ClipData.newRawUri("link", Uri.parse("http://example.com/water")));
		view(paste).performClick();
		assertEquals("http://example.com/water", view(input).getText().toString());

		view(result).setText("अच्छा पानी");
		view(copyResult).performClick();
		assertEquals("अच्छा पानी", clip());
		// Emptying the clipboard first shows that the menu's copy item, not the earlier button,
		// put the result there.
		clipboard.setText("");
		shadowOf(activity).clickMenuItem(R.id.translate_action_copy);
		assertEquals("अच्छा पानी", clip());
	}

	@Test
	public void speechFillsTheInputWithTheFirstResult() {
		view(input).setText("old");
		view(result).setText("old result");
		// Starting speech clears both the input and the result before any result comes back.
		view(speech).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
		assertEquals("", view(input).getText().toString());
		assertEquals("", view(result).getText().toString());

		// Two results are offered; only the first fills the input.
		Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
				new ArrayList<String>(Arrays.asList("good water", "good waiter")));
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
		assertEquals("good water", view(input).getText().toString());

		// Robolectric now throws for an intent no activity can handle, so the screen takes its
		// no-speech path, shows the toast and keeps the input.
		shadowOf(activity.getApplication()).checkActivities(true);
		view(speech).performClick();
		assertEquals("Opps! Your device doesn't support Speech to Text", ShadowToast.getTextOfLatestToast());
		assertEquals("good water", view(input).getText().toString());
	}

	@Test
	public void helpOpensTheTypingHelpAndUpLeaves() {
		// The help menu item opens a dialog titled Typing Help, which its OK button closes.
		shadowOf(activity).clickMenuItem(R.id.translate_action_help);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Typing Help", shadowOf(dialog).getTitle());
		dialog.findViewById(R.id.dialogButtonOK).performClick();
		assertFalse(dialog.isShowing());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
