/*
 * Runs a translator screen: two spinners pick the source and target language, and the input field
 * takes typed, pasted or spoken text. The code acts on English, Hindi and Urdu. The source choice
 * decides whether the system keyboard or the Hindi or Urdu custom keyboard view is used for input.
 * A translate click turns both choices into two-letter codes, copies the input, and starts
 * TranslateTask, which sends the request off the main thread and hands the parsed result to
 * data_handler to fill the output view. Clipboard buttons copy text in and out, and leaving the
 * screen may show an interstitial ad first.
 */
package com.king.alltranslator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.inputmethodservice.KeyboardView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.king.alltranslator.exit.RestClient;
import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

import java.util.ArrayList;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public class ActivityTranslator extends AppCompatActivity{

	EditText et_input_text;
	Button btn_speech,btn_translate,btn_copy,btn_paste,btn_ans_copy;
	Spinner spinner_from_lang,spinner_to_lang;
	TextView txt_actionTitle;
	ActionBar actionBar;
	/**
	 * Request code passed to the speech recognizer and matched again in onActivityResult.
	 */
	protected static final int RESULT_SPEECH = 1;
	/**
	 * Names read from the spinner arrays by the selection listeners; every keyboard and translate
	 * branch compares against these exact strings.
	 */
	String selected_from_lang,selected_to_lang;
	/**
	 * Static so setUpActionBar can read it as ActivityTranslator.font_type; it is loaded in
	 * onCreate before setUpActionBar runs.
	 */
	public static Typeface font_type;
	TextView txt_output_text;
	private CustomProgressDialog mCustomProgressDialog;

	RelativeLayout rel_custom_keyboard;

	CustomKeyboard hindi_keyboard;
	UrduCustomKeyboard urdu_keyboard;

	CustomKeyboard.OnKeyboardStateChangedListener hindi_keyboard_key_state_change_listener;
	UrduCustomKeyboard.OnKeyboardStateChangedListener urdu_keyboard_key_state_change_listener;

	Language input_language,output_language;
	/**
	 * Service codes such as "en", "hi" or "ur", joined as "source-target" by TranslateTask; they
	 * start empty and keep the last assigned values between clicks.
	 */
	String input_lang_code="",output_lang_code="";

	/**
	 * input_text is captured on the main thread before the task starts; output_text is written by
	 * the background task and read by data_handler.
	 */
	String input_text,output_text;

	TranslateTask translate_task;
	/**
	 * Filled from KingsHelper on each task run, trimmed, and tested for length to decide whether a
	 * request is sent.
	 */
	String translate_api="";

	AdView admob_banner_view;
	AdRequest banner_adRequest,interstial_adRequest;
	InterstitialAd admob_interstitial;
	TextToSpeech text_to_speech;

	ArrayAdapter from_lang_adapter,to_lang_adapter;


	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Full-screen flags are applied before setContentView so the first layout already uses the
		// full window.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_translator_new);

		// Must run before setUpActionBar, which applies this typeface to the toolbar title.
		font_type=Typeface.createFromAsset(getAssets(), KingsHelper.font_path);

		setUpActionBar();
		// Registers the interstitial listener now, although the keyboards it touches are built
		// later in this method; an ad can only close after BackPressedAd shows it, by which time
		// both keyboards exist.
		LoadAd();
		mCustomProgressDialog = new CustomProgressDialog(this);

		spinner_from_lang=(Spinner)findViewById(R.id.translator_spinner_fromlang);
		spinner_to_lang=(Spinner)findViewById(R.id.translator_spinner_tolang);

		from_lang_adapter=ArrayAdapter.createFromResource(this, R.array.from_lang_array,R.layout.spinner_item);
		spinner_from_lang.setAdapter(from_lang_adapter);

		to_lang_adapter=ArrayAdapter.createFromResource(this, R.array.to_lang_array,R.layout.spinner_item);
		spinner_to_lang.setAdapter(to_lang_adapter);

		rel_custom_keyboard=(RelativeLayout)findViewById(R.id.translator_rel_custom_keyboard);
		btn_speech=(Button)findViewById(R.id.translator_btn_speech);
		btn_translate=(Button)findViewById(R.id.translator_btn_translate);
		et_input_text=(EditText)findViewById(R.id.translator_et_input);
		btn_copy = (Button)findViewById(R.id.translator_btn_copy);
		btn_paste = (Button)findViewById(R.id.translator_btn_paste);
		btn_ans_copy = (Button)findViewById(R.id.translator_btn_ans_copy);

		txt_output_text=(TextView)findViewById(R.id.translator_txt_result);
		txt_output_text.setScroller(new Scroller(getBaseContext()));
		txt_output_text.setVerticalScrollBarEnabled(true);
		et_input_text.getText().toString();

		// Starts the target spinner on "Hindi"; its position comes from the adapter built from
		// to_lang_array.
		spinner_to_lang.setSelection(to_lang_adapter.getPosition("Hindi"));

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

		//------ Listener for the custom hindi keyboard only not required.
		hindi_keyboard_key_state_change_listener=new CustomKeyboard.OnKeyboardStateChangedListener(){

			@Override
			public void OnDisplay(View EditText, KeyboardView hindi_keyboard) {
			}

			@Override
			public void OnHide(KeyboardView hindi_keyboard) {
			}



		};

		// ----- Listener for the custom urdu keyboard only not required.
		urdu_keyboard_key_state_change_listener=new UrduCustomKeyboard.OnKeyboardStateChangedListener(){

			@Override
			public void OnDisplay(View EditText, KeyboardView urdu_keyboard) {
			}

			@Override
			public void OnHide(KeyboardView urdu_keyboard) {
			}
		};


		// Both custom keyboards are created up front and shown or hidden later by
		// OpenLanguageKeyboard and the touch listener, so at most one is meant to be visible at a
		// time.
		hindi_keyboard=new CustomKeyboard(ActivityTranslator.this, R.id.hindi_keyboardview, hindi_keyboard_key_state_change_listener);
		urdu_keyboard=new UrduCustomKeyboard(ActivityTranslator.this, R.id.urdu_keyboardview,urdu_keyboard_key_state_change_listener);


		spinner_from_lang.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// Reads the name from the string array at the selected position rather than from
				// the adapter item. This listener also fires for the spinner's initial selection,
				// which is what first sets selected_from_lang and picks the first keyboard.
				selected_from_lang=getResources().getStringArray(R.array.from_lang_array)[spinner_from_lang.getSelectedItemPosition()];

				Log.e("From Lang selected position :: ",selected_from_lang+"");

				OpenLanguageKeyboard();

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}});

		spinner_to_lang.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				selected_to_lang=getResources().getStringArray(R.array.to_lang_array)[spinner_to_lang.getSelectedItemPosition()];

				Log.e("To Lang selected position :: ",selected_to_lang+"");

				// Clears the old result when the target changes, since it was translated into the
				// previous language.
				txt_output_text.setText("");
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}});

		et_input_text.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View vw,MotionEvent event) {

				// Each touch re-applies the keyboard rule for the current source: the system
				// keyboard for English, otherwise the matching custom view after hiding the other
				// one. Any other name changes nothing.
				if(selected_from_lang.equals("English")){
					if(hindi_keyboard != null){
						hindi_keyboard.hideCustomKeyboard();
					}
					if(urdu_keyboard != null){
						urdu_keyboard.hideCustomKeyboard();
					}
					showKeyboard();
				}else if(selected_from_lang.equals("Hindi")){
					hideKeyboard();
					try{
						if(urdu_keyboard !=null){
							urdu_keyboard.hideCustomKeyboard();
						}
						hindi_keyboard.showCustomKeyboard(vw);
					}catch(Exception ex){
						ex.toString();
					}
				}else if(selected_from_lang.equals("Urdu")){
					hideKeyboard();

					try{
						if(hindi_keyboard != null){
							hindi_keyboard.hideCustomKeyboard();
						}
						urdu_keyboard.showCustomKeyboard(vw);
					}catch(Exception ex){
						ex.toString();
					}
				}

				// Returning false lets the field still handle the touch itself, such as placing
				// the cursor and taking focus.
				return false;
			}
		});

		btn_speech.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				// Asks for up to five candidates; onActivityResult keeps only the first.
				intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
				try {
					// If no recognizer exists this throws before the two clears below, so existing
					// input and output stay when the toast is shown.
					startActivityForResult(intent, RESULT_SPEECH);
					et_input_text.setText("");
					txt_output_text.setText(null);
				} catch (ActivityNotFoundException a) {
					Toast t = Toast.makeText(getApplicationContext(),
							"Opps! Your device doesn't support Speech to Text",
							Toast.LENGTH_SHORT);
					t.show();
				}
			}
		});

		text_to_speech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				// English is set only when the engine did not report ERROR.
				if(status != TextToSpeech.ERROR)
					text_to_speech.setLanguage(Locale.ENGLISH);
			}
		});

		btn_translate.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				// Maps the two spinner names to Language values and service codes. For example
				// English to Urdu sets input_lang_code "en" and output_lang_code "ur", so
				// TranslateTask sends lang "en-ur". An unmatched name leaves the previous values,
				// or "" before the first match.
				if(selected_from_lang.equals("English")){
					input_language=Language.ENGLISH;
					input_lang_code="en";

					if(selected_to_lang.equals("English")){
						output_language=Language.ENGLISH;
						output_lang_code="en";
					}else if(selected_to_lang.equals("Hindi")){
						output_language=Language.HINDI;
						output_lang_code="hi";
					}else if(selected_to_lang.equals("Urdu")){
						output_language=Language.URDU;
						output_lang_code="ur";
					}
				}else if(selected_from_lang.equals("Hindi")){
					input_language=Language.HINDI;
					input_lang_code="hi";

					if(selected_to_lang.equals("English")){
						output_language=Language.ENGLISH;
						output_lang_code="en";
					}else if(selected_to_lang.equals("Hindi")){
						output_language=Language.HINDI;
						output_lang_code="hi";
					}else if(selected_to_lang.equals("Urdu")){
						output_language=Language.URDU;
						output_lang_code="ur";
					}
				}else if(selected_from_lang.equals("Urdu")){
					input_language=Language.URDU;
					input_lang_code="ur";

					if(selected_to_lang.equals("English")){
						output_language=Language.ENGLISH;
						output_lang_code="en";
					}else if(selected_to_lang.equals("Hindi")){
						output_language=Language.HINDI;
						output_lang_code="hi";
					}else if(selected_to_lang.equals("Urdu")){
						output_language=Language.URDU;
						output_lang_code="ur";
					}
				}

				// Copies the text now because the background task must not read the view from its
				// own thread.
				input_text=et_input_text.getText().toString();

				// A new task object is needed on each click because an AsyncTask can only be
				// executed once.
				translate_task = new TranslateTask();
				translate_task.execute();


			}

		});


		btn_copy.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				copy(v);
			}

		});
		btn_ans_copy.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				copyANS(v);
			}

		});
		btn_paste.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				paste(v);
			}

		});
	}

	/**
	 * Called on every source-language selection: it forces the system keyboard hidden on focus,
	 * clears the input because it may be in another script, and shows the speech button only for
	 * English.
	 */
	protected void OpenLanguageKeyboard(){
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Clearing here means a source change discards any typed or spoken input.
		et_input_text.setText("");

		if(selected_from_lang.equals("English")){
			btn_speech.setVisibility(View.VISIBLE);
			showKeyboard();
			try{
				if(hindi_keyboard != null){
					hindi_keyboard.hideCustomKeyboard();
				}
				if(urdu_keyboard != null){
					urdu_keyboard.hideCustomKeyboard();
				}
			}catch(Exception ex){
				ex.toString();
			}
		}else if(selected_from_lang.equals("Hindi")){
			btn_speech.setVisibility(View.INVISIBLE);
			hideKeyboard();
			try{
				if(urdu_keyboard != null){
					urdu_keyboard.hideCustomKeyboard();
				}
				// Attaches the Hindi keyboard to the input field; any exception from the keyboard
				// is caught and ignored so selection still completes.
				hindi_keyboard.showCustomKeyboard(et_input_text);
			}catch(Exception ex){
				ex.toString();
			}
		}else if(selected_from_lang.equals("Urdu")){
			btn_speech.setVisibility(View.INVISIBLE);
			hideKeyboard();
			try{
				if(hindi_keyboard != null){
					hindi_keyboard.hideCustomKeyboard();
				}
				urdu_keyboard.showCustomKeyboard(et_input_text);
			}catch(Exception ex){
				ex.toString();
			}
		}
	}


	@SuppressWarnings("deprecation")
	private void setUpActionBar() {
		Toolbar toolbar_actionbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		txt_actionTitle=(TextView)findViewById(R.id.toolbar_title);
		txt_actionTitle.setTypeface(ActivityTranslator.font_type);
		txt_actionTitle.setText("Translator");
		this.setSupportActionBar(toolbar_actionbar);
		actionBar=this.getSupportActionBar();
		// Hides the built-in title because toolbar_title shows "Translator" in the custom font
		// instead.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private void LoadAd(){

		admob_banner_view=(AdView)findViewById(R.id.banner_ad);
		banner_adRequest = new AdRequest.Builder().build();
		// The banner request is built with no extra options and loaded as soon as the screen is
		// created.
		admob_banner_view.loadAd(banner_adRequest);

		admob_interstitial = new InterstitialAd(this);
		// The interstitial is loaded here in advance so BackPressedAd can show it at once if
		// isLoaded() is true by then.
		admob_interstitial.setAdUnitId(KingsHelper.admob_interstial_ad_unit);

		admob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			public void onAdFailedToLoad(int errorCode) {

			}

			// Hides whichever custom keyboard is still visible once the ad is dismissed.
			public void onAdClosed(){
				if(hindi_keyboard.isCustomKeyboardVisible()){
					hindi_keyboard.hideCustomKeyboard();
				}
				if(urdu_keyboard.isCustomKeyboardVisible()){
					urdu_keyboard.hideCustomKeyboard();
				}
			}
		});

		admob_interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Copies the input field. An empty field only shows "Nothing to Copy". Before HONEYCOMB it
	 * uses the older text clipboard; from HONEYCOMB on it stores a plain-text ClipData labelled
	 * "Clip".
	 */
	public void copy(View v) {

		final int sdk = android.os.Build.VERSION.SDK_INT;

		String CopyText=et_input_text.getText().toString();

		if(CopyText.length() != 0)
		{
			if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager)
						getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(CopyText);                 
				Toast.makeText(getApplicationContext(), "Text Copied :" +CopyText, Toast.LENGTH_SHORT).show();
			} else {

				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText("Clip","" +CopyText);		
				Toast.makeText(getApplicationContext(), "Text Copied :" +CopyText, Toast.LENGTH_SHORT).show();
				clipboard.setPrimaryClip(clip);
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show(); 
		}       

	}

	/**
	 * Same as copy but takes the translated output view as its source.
	 */
	public void copyANS(View v) {

		final int sdk = android.os.Build.VERSION.SDK_INT;

		String CopyText=txt_output_text.getText().toString();

		if(CopyText.length() != 0)
		{
			if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
				ClipboardManager clipboard = (ClipboardManager)
						getSystemService(Context.CLIPBOARD_SERVICE);
				clipboard.setText(CopyText);                 
				Toast.makeText(getApplicationContext(), "Text Copied :" +CopyText, Toast.LENGTH_SHORT).show();
			} else {

				android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				android.content.ClipData clip = android.content.ClipData.newPlainText("Clip","" +CopyText);		
				Toast.makeText(getApplicationContext(), "Text Copied :" +CopyText, Toast.LENGTH_SHORT).show();
				clipboard.setPrimaryClip(clip);
			}
		}
		else
		{
			Toast.makeText(getApplicationContext(), "Nothing to Copy", Toast.LENGTH_SHORT).show(); 
		}       

	}


	/**
	 * Appends the clipboard text at the end of the current input instead of replacing it. From
	 * HONEYCOMB on it reads only the first item of the primary clip and turns it into text with
	 * coerceToText, after checking that a clip exists.
	 */
	public void paste(View v) {
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB){
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			String pasted_text = clipboard.getText().toString();
			et_input_text.append(pasted_text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			if (!(clipboard.hasPrimaryClip())) {
				Toast.makeText(getApplicationContext(), "Nothing to Paste", Toast.LENGTH_SHORT).show();
			} else {
				// Gets the clipboard as text.
				android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
				String pasted_text = item.coerceToText(getApplicationContext()).toString();
				et_input_text.append(pasted_text);
			}
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		// Stops any speech and releases the engine each time the screen pauses; text_to_speech is
		// created only in onCreate.
		if(this.text_to_speech != null){
			this.text_to_speech.stop();
			this.text_to_speech.shutdown();
		}
		super.onPause();
	}


	@Override
	protected void onActivityResult(int requestCode, int ResultCode, Intent data) {
		super.onActivityResult(requestCode, ResultCode, data);
		switch (requestCode) {
		case RESULT_SPEECH: {
			// Only a successful result with data is used, and the first candidate, the
			// recognizer's top match, replaces the input text.
			if (ResultCode == RESULT_OK && null != data) {

				ArrayList<String> text = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				et_input_text.setText(text.get(0));

			}
			break;
		}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.translate_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// The up button finishes the screen directly, so it skips onBackPressed and its ad.
		case android.R.id.home:
			this.finish();
			break;
		case R.id.translate_action_copy:
			Copy();
			break;
		case R.id.translate_action_help:
			Help();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Menu copy of the output through the older text clipboard. Unlike copyANS it does not check
	 * for empty text.
	 */
	private void Copy() {
		String stringYouExtracted =txt_output_text.getText().toString();
		Toast.makeText(getApplicationContext(), "Copied : " +stringYouExtracted, Toast.LENGTH_SHORT).show();
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(stringYouExtracted);	
	}
	private void Help() {
		// Builds a new dialog on each call from the Hindi keyboard help layout; its OK button just
		// dismisses it.
		final Dialog dialog = new Dialog(this,R.style.cust_dialog);
		dialog.setContentView(R.layout.hindi_help_keyboard);
		dialog.setTitle("Typing Help");
		Button dialogButton = (Button)dialog.findViewById(R.id.dialogButtonOK);
		dialogButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }


	/**
	 * Works only when some view has focus. It hides the soft keyboard twice, once with the focused
	 * view's window token and HIDE_NOT_ALWAYS, and again with the input field's token and no
	 * flags.
	 */
	private void hideKeyboard() {
		View view = this.getCurrentFocus();

		if (view != null) {
			InputMethodManager inputManager = (InputMethodManager)
					getSystemService(INPUT_METHOD_SERVICE);

			inputManager.hideSoftInputFromWindow(
					view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);


			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);
		}

	}

	/**
	 * SHOW_IMPLICIT asks for the keyboard without forcing it, and nothing happens when no view has
	 * focus.
	 */
	private void showKeyboard(){
		View view=this.getCurrentFocus();
		if(view !=null){
			InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Created while the activity is constructed, so it runs messages on the main thread and may
	 * touch views for the background task. Message 0 shows the trimmed result, or the fallback
	 * text when it is null or empty. Message 99 only closes the progress dialog and leaves the
	 * previous output.
	 */
	private Handler data_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(output_text != null && output_text.length() > 0){
					txt_output_text.setText(output_text.trim());
				}else{
					txt_output_text.setText("There is some issue in translate text...");
				}
				dismissProgressBar();
				break;
			case 99:
				dismissProgressBar();
				break;
			}
		}
	};


	/**
	 * Executed with no arguments; the request uses the activity fields set by the translate click.
	 */
	public class TranslateTask extends AsyncTask<String, Void, String>{

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground; the handler closes the dialog in both
			// the 0 and 99 cases.
			showProgressBar();
		}

		/**
		 * Runs off the main thread and reports through data_handler instead of onPostExecute. With
		 * an empty key no request is made, and message 0 shows the fallback message.
		 */
		public String doInBackground(String... args){

			try{

				translate_api=KingsHelper.yandex_api_key.trim();
				// Reset first so a response with no Translation element gives null and the
				// fallback message, not the last translation.
				output_text=null;

				if(translate_api.length() > 0){
					// Joins the two codes, for example "hi" and "en" give "hi-en".
					String lang=input_lang_code+"-"+output_lang_code;
					RestClient translateclient=new RestClient(KingsHelper.yandex_translate_url);
					translateclient.addParam("key",translate_api.trim());
					translateclient.addParam("text",input_text.trim());
					translateclient.addParam("lang",lang.trim());
					translateclient.execute(RestClient.POST);
					String translateResponse = translateclient.getResponse();
					XMLParser xmlParse = new XMLParser();
					Document translatedoc = xmlParse
							.getDomElement(translateResponse);
					// Reads the "text" value of each Translation element; if there are several,
					// the last one wins.
					NodeList nl = translatedoc.getElementsByTagName("Translation");
					// looping through all item nodes
					for (int i = 0; i < nl.getLength(); i++) {
						Element e = (Element) nl.item(i);
						output_text = xmlParse.getValue(e, "text");
					}
				}
				data_handler.sendMessage(data_handler.obtainMessage(0));

			}catch(Exception ex){
				ex.printStackTrace();
				// Any failure in the request or parsing ends up here, so the dialog is still
				// closed.
				data_handler.sendMessage(data_handler.obtainMessage(99));
			}
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
		}
	}

	/**
	 * Translates through the Translate library with the client id and secret from KingsHelper and
	 * shows the result directly in onPostExecute. A failed call is swallowed and output_text keeps
	 * its prior value.
	 */
	class MyAsyncTask extends AsyncTask<Void, Integer, Boolean> {
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			try{
				showProgressBar();

			} catch(Exception ex){

				ex.toString();

			}
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {

			Translate.setClientId(KingsHelper.translator_client_id);
			Translate.setClientSecret(KingsHelper.translator_client_secret);
			try {
			    output_text = Translate.execute(input_text, input_language,output_language);
			} catch (Exception e) {
			    e.toString();
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean) {

			txt_output_text.setText(output_text);
			dismissProgressBar();
		}
	}


	/**
	 * Creates the dialog lazily if it is missing, so it can be called before or after onCreate
	 * sets it.
	 */
	public void showProgressBar() {
		if(mCustomProgressDialog != null){
			mCustomProgressDialog.show("");
		}else{
			mCustomProgressDialog = new CustomProgressDialog(ActivityTranslator.this);
			mCustomProgressDialog.show("");
		}
	}

	public void dismissProgressBar() {
		if(mCustomProgressDialog != null)
			mCustomProgressDialog.dismiss("");
	}

	/**
	 * Back first hides a visible custom keyboard, checking Hindi before Urdu. Only when neither is
	 * visible does it run the default back handling and then BackPressedAd.
	 */
	@Override
	public void onBackPressed() {
		if(hindi_keyboard.isCustomKeyboardVisible()){
			hindi_keyboard.hideCustomKeyboard();
		}else if(urdu_keyboard.isCustomKeyboardVisible()){
			urdu_keyboard.hideCustomKeyboard();
		}
		else{
			super.onBackPressed();
			BackPressedAd();
		}
	}

	/**
	 * Shows the interstitial only when it exists and has finished loading; otherwise it finishes
	 * the screen through BackScreen.
	 */
	private void BackPressedAd(){
		if(admob_interstitial != null){
			if(admob_interstitial.isLoaded()){
				admob_interstitial.show();
			}else{
				BackScreen();
			}
		}else{
			BackScreen();
		}
	}
	protected void BackScreen(){
		finish();
	}

}
