/*
 * Runs the translate buttons of both translator screens against TranslateServer, started on a free
 * local port before each test and stopped after it. startService points KingsHelper's static url
 * and key at that server, so every screen built afterwards sends there. Each test clicks
 * translate, then finish waits for the screen's translate_task and idles the main looper so the
 * result reaches the output view. The cases are the default pair, changed spinners, the radio
 * screen, empty input, an error reply and a server that is down.
 */
package com.king.alltranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import translate.TranslateServer;

/** Translate on both translator screens, against the replacement of the service on this machine. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

	HttpServer server;

	@Before
	public void startService() throws Exception {
		// Port 0 lets the system pick a free port, read back below for the url.
		server = TranslateServer.start(0);
		KingsHelper.yandex_translate_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1.5/tr/translate";
		// TranslateServer accepts any non-empty key; an empty one would get its 401 reply.
		KingsHelper.yandex_api_key = "test-key";
	}

	@After
	public void stopService() {
		server.stop(0);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * get waits at most 10 seconds for the background part, and the idle then runs the result
	 * step, which is posted to the main looper.
	 */
	static void finish(AsyncTask<?, ?, ?> task) throws Exception {
		task.get(10, TimeUnit.SECONDS);
		idle();
	}

	@Test
	public void spinnerScreenTranslatesTheChosenPair() throws Exception {
		ActivityTranslator activity = Robolectric.buildActivity(ActivityTranslator.class).setup().get();
		idle();
		activity.et_input_text.setText("good water");
		activity.btn_translate.performClick();
		finish(activity.translate_task);
		// A fresh screen translates English to Hindi; the server maps each word by itself.
		assertEquals("अच्छा पानी", activity.txt_output_text.getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// Changing the target clears the old output, and changing the source clears the input.
		activity.spinner_to_lang.setSelection(0);
		idle();
		assertEquals("", activity.txt_output_text.getText().toString());
		activity.spinner_from_lang.setSelection(2);
		idle();
		assertEquals("", activity.et_input_text.getText().toString());
		activity.et_input_text.setText("اچھا پانی");
		activity.btn_translate.performClick();
		finish(activity.translate_task);
		// Index 2 as source and 0 as target give Urdu to English.
		assertEquals("good water", activity.txt_output_text.getText().toString());
	}

	@Test
	public void radioScreenTranslatesTheCheckedLanguageToEnglish() throws Exception {
		TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
		activity.radio_urdu.performClick();
		activity.et_input_text.setText("میرا دوست اچھا ہے");
		activity.btntranslate.performClick();
		finish(activity.translate_task);
		// Word-by-word mapping keeps the Urdu order, so the English comes out as "my friend good
		// is".
		assertEquals("my friend good is", activity.txt_output_text.getText().toString());
	}

	@Test
	public void radioScreenSendsNothingWithoutInput() {
		TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
		activity.btntranslate.performClick();
		// Empty input only shows a toast and starts no task, so translate_task stays null.
		assertEquals("ple enter ..", ShadowToast.getTextOfLatestToast());
		assertNull(activity.translate_task);
	}

	static void translateOn(ActivityTranslator activity, TranslatorActivity radio) throws Exception {
		activity.btn_translate.performClick();
		finish(activity.translate_task);
		radio.btntranslate.performClick();
		finish(radio.translate_task);
	}

	@Test
	public void replyWithoutTranslationShowsTheIssue() throws Exception {
		// A second server that answers every path with the service's 401 Error element and no
		// text.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", exchange -> {
			byte[] xml = "<Error code=\"401\" message=\"API key is invalid\"/>".getBytes("UTF-8");
			exchange.sendResponseHeaders(401, xml.length);
			exchange.getResponseBody().write(xml);
			exchange.close();
		});
		refusing.start();
		ActivityTranslator activity = Robolectric.buildActivity(ActivityTranslator.class).setup().get();
		idle();
		TranslatorActivity radio = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
		radio.radio_english.performClick();
		activity.et_input_text.setText("good");
		radio.et_input_text.setText("good");
		translateOn(activity, radio);
		assertEquals("अच्छा", activity.txt_output_text.getText().toString());
		assertEquals("अच्छा", radio.txt_output_text.getText().toString());
		// The url is static and read on each request, so both screens already open now send to the
		// refusing server.
		KingsHelper.yandex_translate_url = "http://127.0.0.1:" + refusing.getAddress().getPort() + "/";
		translateOn(activity, radio);
		// Stopped only after translateOn has waited for both tasks.
		refusing.stop(0);
		// A reply without a translation shows this fixed message on both screens, replacing the
		// earlier result.
		assertEquals("There is some issue in translate text...", activity.txt_output_text.getText().toString());
		assertEquals("There is some issue in translate text...", radio.txt_output_text.getText().toString());
	}

	@Test
	public void failedRequestClosesTheProgressDialog() throws Exception {
		// With the server stopped, the connection fails; finish must still return without error,
		// the dialog must close and the output stay empty.
		server.stop(0);
		TranslatorActivity activity = Robolectric.buildActivity(TranslatorActivity.class).setup().get();
		activity.et_input_text.setText("good");
		activity.btntranslate.performClick();
		// The request runs in the background, so the dialog is still up right after the click.
		assertEquals(true, ShadowDialog.getLatestDialog().isShowing());
		finish(activity.translate_task);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", activity.txt_output_text.getText().toString());
	}
}
