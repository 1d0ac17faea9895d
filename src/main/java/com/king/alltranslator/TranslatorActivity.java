/*
 * Translates text between English and Hindi or Urdu. The user can type, paste or dictate the text,
 * and a REST request does the translation. The radio group sets the direction and the keyboard:
 * the system soft keyboard for English, or one of two on-screen custom keyboards for Hindi and
 * Urdu. The translate button fills the shared fields input_text and the language codes, then runs
 * TranslateTask off the main thread. That task stores the parsed result in output_text and signals
 * data_handler, which shows the result and closes the progress dialog. Copy, paste and menu
 * actions move text between the two views and the clipboard, and Back hides any open custom
 * keyboard before leaving and showing an interstitial ad.
 */
package com.king.alltranslator;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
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
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;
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

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint("NewApi")
public class TranslatorActivity extends AppCompatActivity  {
	/**
	 * Request code passed to startActivityForResult for the speech recognizer and matched again in
	 * onActivityResult.
	 */
	protected static final int RESULT_SPEECH = 1;
	/**
	 * Loaded in every onCreate, so each new instance replaces the shared static value.
	 */
	public static Typeface font_type;
	
		private InterstitialAd interstitialAd;
		private Typeface fontDevanagari;
		MediaPlayer player;
		public Boolean isPlaying = true;
		boolean bTextSelected = false;
		int cursorEnd = 0;
		int cursorStart = 0;
		private String fontSelected = "mangal";
		int highlightColor = -10066177;
		CharSequence selectedText = null;
		
	    EditText et_input_text;
	    RadioButton radio_english,radio_hindi,radio_urdu;
	    RadioGroup radioGroup;
	    /**
	     * input_text is written on the main thread before the task starts and read in the
	     * background; output_text is written by the task and read by data_handler.
	     */
	    String input_text,output_text;
	    Button btncopy,btnpaste,btnanscopy,speech,btntranslate,translate,translateenglish;
	    CustomKeyboard.OnKeyboardStateChangedListener mKeyboardStateChangeListener;
	    UrduCustomKeyboard.OnKeyboardStateChangedListener urdu_keyboard_key_state_change_listener;
		CustomKeyboard mCustomKeyboard;
		UrduCustomKeyboard urdu_keyboard;
	    TextView txt_output_text;
	    TextToSpeech ttobj;
	    String fifth="";
	    RelativeLayout relativelayoutcustomkeyboard;
	    String fromitem=null,toitem=null,url;
	    int textLen;
		Editable text;
		Language inputlang,outputlang;
		private CustomProgressDialog mCustomProgressDialog;
	    TranslateTask translate_task;
	    /**
	     * The two codes are joined with a hyphen in TranslateTask, so English selected gives
	     * "en-hi".
	     */
	    String input_lang_code="",output_lang_code="",translate_api="";
	    @Override
		@SuppressLint("NewApi")
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Window flags are set before setContentView so the layout is inflated into a
			// full-screen window.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.activity_translator);
			// The font must be loaded before setUpActionBar, which applies it to the toolbar
			// title.
			font_type=Typeface.createFromAsset(getAssets(), KingsHelper.font_path);
			setUpActionBar();
		    LoadAd();
			
			mCustomProgressDialog = new CustomProgressDialog(this);
			relativelayoutcustomkeyboard = (RelativeLayout)findViewById(R.id.realaddview);
			speech = (Button)findViewById(R.id.speechbtn12);
			btntranslate =(Button)findViewById(R.id.translatebuttontwo);
			et_input_text=(EditText)findViewById(R.id.translateedittext);
			btncopy=(Button)findViewById(R.id.copytext);
			btnpaste=(Button)findViewById(R.id.pastetext);
			btnanscopy=(Button)findViewById(R.id.anscopytext);
			txt_output_text=(TextView)findViewById(R.id.translateedoutputtext);
			// A Scroller plus the vertical scrollbar lets a long translation scroll inside the
			// output view.
			txt_output_text.setScroller(new Scroller(getBaseContext()));
			txt_output_text.setVerticalScrollBarEnabled(true);
		    et_input_text.getText().toString();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);	

			// Both listeners have empty callbacks; they exist only because the keyboard
			// constructors take one.
			mKeyboardStateChangeListener=new CustomKeyboard.OnKeyboardStateChangedListener() {
	        	@Override
	        	public void OnHide(KeyboardView view) {
	            	
	        	}
	        	@Override
				public void OnDisplay(View edit, KeyboardView view) {
					
				}
	    	};
	    	
	    	urdu_keyboard_key_state_change_listener = new UrduCustomKeyboard.OnKeyboardStateChangedListener() {                
	            @Override
	            public void OnHide(KeyboardView keyboard_view) {        
	                
	            }
	            @Override
	            public void OnDisplay(View edit, KeyboardView view) {
	              
	            }
	        };
	        
	   		
	   		// Each custom keyboard is bound to its own keyboard view id, and both must exist
	   		// before the radio and touch listeners below call them.
	   		mCustomKeyboard=new CustomKeyboard(TranslatorActivity.this, R.id.hindi_keyboardview, mKeyboardStateChangeListener);
	   		
	   		urdu_keyboard = new UrduCustomKeyboard(TranslatorActivity.this, R.id.urdu_keyboardview, urdu_keyboard_key_state_change_listener);
			radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
			radio_english = (RadioButton)findViewById(R.id.englishlang);
			radio_hindi = (RadioButton)findViewById(R.id.hindilang);
			radio_urdu =  (RadioButton)findViewById(R.id.urdulang);
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Hides the system keyboard first; only the English branch later switches it
					// back to visible.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					if (checkedId == R.id.englishlang) {
						speech.setVisibility(View.VISIBLE);
						InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						// Any exception from the keyboard calls is caught and discarded, so a
						// language switch never ends the activity.
						try
				        {
							localInputMethodManager.hideSoftInputFromWindow(et_input_text.getApplicationWindowToken(), 0);
				            mCustomKeyboard.hideCustomKeyboard();
				            urdu_keyboard.hideCustomKeyboard();
				            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
				        }
				        catch (Exception e)
				        {
				        	e.toString();
				        }
					    
					} else if (checkedId == R.id.hindilang) {
					    // Dictation is offered only while English is selected.
					    speech.setVisibility(View.INVISIBLE);
					    // The second call overrides the first, so the mode that stays is
					    // ALWAYS_HIDDEN.
					    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
						InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						try
				        {
							// The Urdu keyboard is hidden before the Hindi one is shown, so only
							// one custom keyboard is on screen at a time.
							urdu_keyboard.hideCustomKeyboard();
							localInputMethodManager.hideSoftInputFromWindow(et_input_text.getApplicationWindowToken(), 0);
				            mCustomKeyboard.showCustomKeyboard(et_input_text);
				        }
				        catch (Exception e)
				        {
				        	e.toString();
				        }
					} else if (checkedId == R.id.urdulang) {
					    speech.setVisibility(View.INVISIBLE);
					    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
						getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					    InputMethodManager localInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						try
				        {
							localInputMethodManager.hideSoftInputFromWindow(et_input_text.getApplicationWindowToken(), 0);
				            mCustomKeyboard.hideCustomKeyboard();
				            urdu_keyboard.showCustomKeyboard(et_input_text);
				        }
				        catch (Exception e)
				        {
				        	e.toString();
				        }
					} 
				}
			});
			
			et_input_text.setOnTouchListener(new OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// The keyboard choice is applied again on every touch, because tapping the
					// field can bring the system keyboard back.
					int selectedId = radioGroup.getCheckedRadioButtonId();
					
					if (selectedId == radio_english.getId()) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	                    if (imm != null) {
	                        // toggleSoftInput flips the current state rather than forcing the
	                        // keyboard open.
	                        imm. toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
	                    }
						
					} else if (selectedId == radio_hindi.getId()) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);    
						try
				        {
				            urdu_keyboard.hideCustomKeyboard();
				            mCustomKeyboard.showCustomKeyboard(v);
				        }
				        catch (Exception e)
				        {
				        	e.toString();
				        }
					} else if (selectedId == radio_urdu.getId()) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(et_input_text.getWindowToken(), 0);    
						try
				        {
				            mCustomKeyboard.hideCustomKeyboard();
				            urdu_keyboard.showCustomKeyboard(v);
				        }
				        catch (Exception e)
				        {
				        	e.toString();
				        }
					}
					// Returning false lets the EditText still handle the touch itself, for focus
					// and cursor placement.
					return false;
				}
			});
			
			speech.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					// Ask the system speech recognizer for free-form input
					Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			    
					// Up to five free-form results are requested, but onActivityResult uses only
					// the first.
					intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

					// Limit the number of recognition results
					intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
					try {
						startActivityForResult(intent, RESULT_SPEECH);
						// Both fields are cleared as soon as the recognizer starts, so an old
						// translation is not left beside new dictation.
						et_input_text.setText("");
						txt_output_text.setText(null);
					}
					// No speech recognizer available on this device
					catch (ActivityNotFoundException a) {
						Toast t = Toast.makeText(getApplicationContext(), "Opps! Your device doesn't support Speech to Text",
						Toast.LENGTH_SHORT);
						t.show();
					}
				}
		
			});
	    
			// Sets the engine to English once initialization reports anything other than ERROR;
			// onPause stops it and shuts it down.
			ttobj=new TextToSpeech(getApplicationContext(), 
			new TextToSpeech.OnInitListener() {
				@Override
				public void onInit(int status) {
					if(status != TextToSpeech.ERROR){
						ttobj.setLanguage(Locale.ENGLISH);
					}                
				}
			});
			
			btntranslate.setOnClickListener(new OnClickListener() {
				
			@SuppressLint("NewApi")
			public void onClick(View arg0) {
				// If no radio button is checked, no branch runs and the language fields keep their
				// earlier values; at first the codes are empty, so the joined code is just "-".
				int selectedId = radioGroup.getCheckedRadioButtonId();
				
				if(selectedId==radio_english.getId()){
					inputlang= Language.ENGLISH;
					outputlang= Language.HINDI;
					input_lang_code="en";
					output_lang_code="hi";
					
				}else if(selectedId ==radio_hindi.getId()){
					inputlang= Language. HINDI ;
					outputlang= Language.ENGLISH;
					input_lang_code="hi";
					output_lang_code="en";
				}else if(selectedId ==radio_urdu.getId()){
					inputlang= Language. URDU;
					outputlang= Language.ENGLISH;
					input_lang_code="ur";
					output_lang_code="en";
				}
				// Empty input shows a toast and starts no request.
				if(et_input_text.getText().length() == 0){
					Toast.makeText(getApplicationContext(),"ple enter ..",Toast.LENGTH_SHORT).show();
				}else{
					input_text=et_input_text.getText().toString();

					// A fresh task is created on each click because an AsyncTask instance can be
					// executed only once.
					translate_task = new TranslateTask();
					translate_task.execute();
				}
			}
			});
			btncopy.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					copy(arg0);
				}
			});
			
			btnanscopy.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					copyANS(arg0);

				}
			});
			
			btnpaste.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					paste(arg0);

				}
			});
		}

	/**
	 * Replaces the default title with the custom toolbar TextView in font_type; the up arrow it
	 * enables is handled as android.R.id.home in onOptionsItemSelected.
	 */
	private void setUpActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
	      txt_actionTitle = (TextView) findViewById(R.id.toolbar_title);
	      txt_actionTitle.setTypeface(font_type);
	      txt_actionTitle.setText("Translator");
	      setSupportActionBar(toolbar);
	        actionBar = getSupportActionBar();
	        actionBar.setDisplayShowTitleEnabled(false);
	        actionBar.setDisplayHomeAsUpEnabled(true);

		
	}

	/**
	 * Loads the banner at once and preloads the interstitial, which onBackPressed shows only if
	 * loading has finished.
	 */
	private void LoadAd() {
		
		
		AdView adView = (AdView) this.findViewById(R.id.main_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

		
		
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(KingsHelper.admob_interstial_ad_unit);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // When the interstitial closes, any custom keyboard still open is hidden.
                if(mCustomKeyboard.isCustomKeyboardVisible()){
                	 mCustomKeyboard.hideCustomKeyboard();
                }
                if(urdu_keyboard.isCustomKeyboardVisible()){
                	urdu_keyboard.hideCustomKeyboard();	
               }
            }
        });

        // Load ads into Interstitial Ads
        interstitialAd.loadAd(new AdRequest.Builder().build());

	}
   /**
    * Copies the input text, using the older text ClipboardManager below Honeycomb and ClipData
    * from Honeycomb on; empty input only shows a toast.
    */
   public void copy(View v)
   {
       int sdk = android.os.Build.VERSION.SDK_INT;

       String CopyText=et_input_text.getText().toString();
       if(CopyText.length()!=0)
       {
           if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {

               android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


               clipboard.setText(CopyText);

               Toast.makeText(getApplicationContext(),"Text Copied :"+ CopyText,Toast.LENGTH_SHORT).show();

           } else {

               android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", CopyText);
                Toast.makeText(getApplicationContext(),"Text Copied :"+ CopyText,Toast.LENGTH_SHORT).show();
               clipboard.setPrimaryClip(clip);

           }
       }else
       {
           Toast.makeText(getApplicationContext(),"Nothing to Copy",Toast.LENGTH_SHORT).show();
       }
   }

   /**
    * Same flow as copy, but it reads the translated output view instead of the input.
    */
   public void copyANS(View v)
   {
       int sdk = android.os.Build.VERSION.SDK_INT;

       String CopyText=txt_output_text.getText().toString();
       if(CopyText.length()!=0)
       {
           if(sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {

               android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


               clipboard.setText(CopyText);

               Toast.makeText(getApplicationContext(),"Text Copied :"+ CopyText,Toast.LENGTH_SHORT).show();

           } else {

               android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); android.content.ClipData clip = android.content.ClipData.newPlainText("Clip", CopyText);
               Toast.makeText(getApplicationContext(),"Text Copied :"+ CopyText,Toast.LENGTH_SHORT).show();
               clipboard.setPrimaryClip(clip);

           }
       }else
       {
           Toast.makeText(getApplicationContext(),"Nothing to Copy",Toast.LENGTH_SHORT).show();
       }
   }

   /**
    * Pastes by appending at the end of the existing input, not at the cursor.
    */
   public void paste(View v)
   {

       if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {

           android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);



           String pasted_text = clipboard.getText().toString();
           et_input_text.append(pasted_text);
       } else {

           android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

           if(clipboard.hasPrimaryClip()){
               // Only the first item of the primary clip is used.
               android.content.ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
               // coerceToText turns items that are not text, such as a URI or an intent, into a
               // string.
               String pasted_text = item.coerceToText(getApplicationContext()).toString();
               et_input_text.append(pasted_text);
           }else
           {
               Toast.makeText(getApplicationContext(),"Nothing to Paste",Toast.LENGTH_SHORT).show();
           }




       }
   }

   @SuppressLint("NewApi")
    @Override
	public void onPause() {
	   if(ttobj !=null ){
		   ttobj.stop();
		   ttobj.shutdown();
	   }
	   super.onPause();
   }

	/**
	 * Both are assigned in setUpActionBar, which onCreate calls before any other use.
	 */
	ActionBar actionBar;
	TextView txt_actionTitle;
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) { 
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case RESULT_SPEECH: {
				// A cancelled or failed recognition leaves the input unchanged; otherwise the
				// first entry, the recognizer's best match, replaces the input.
				if (resultCode == RESULT_OK && null != data) {
					ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					et_input_text.setText(text.get(0));
				}
				break;
			} 
		}
	}
	
	 @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.translate_menu, menu);
	        return super.onCreateOptionsMenu(menu);
	    }

	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Home closes the activity; every case still falls through to the superclass call.
	        switch (item.getItemId()) {
				case android.R.id.home:
					finish();
					break;
	        case R.id.translate_action_copy:
	        	Copy();
				break;
			case R.id.translate_action_help:
				Help();
				break;
			
	        default:
				break;
	        }

	        return super.onOptionsItemSelected(item);
	    }
	    
	    /**
	     * Copies the output with the legacy text clipboard on all API levels, with no empty check,
	     * so empty output copies an empty string.
	     */
	    private void Copy()
	    {
	    	String stringYouExtracted=txt_output_text.getText().toString();
    		Toast.makeText(getApplicationContext(), "Copied : "+stringYouExtracted, Toast.LENGTH_SHORT).show();
		    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		    clipboard.setText(stringYouExtracted);
	    }
	    
	    private void Help()
	    {
	    	
			// The dialog uses the custom style and layout, and its OK button is its only way to
			// dismiss it.
			final Dialog dialog = new Dialog(this, R.style.cust_dialog);
			dialog.setContentView(R.layout.hindi_help_keyboard);
			dialog.setTitle("Typing Help");
			Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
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
   * Created while the activity object is built on the main thread, so handleMessage runs on the UI
   * thread. Message 0 means the request finished, and null or empty output then shows the fallback
   * text. Message 99 means it failed and only closes the dialog.
   */
  private Handler data_handler = new Handler() {
		 
		    @Override
		    public void handleMessage(Message msg) {
		        switch (msg.what) {
		        case 0:
		        	if(output_text != null && output_text.length()>0)
					{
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
	  * Translates through the Translate library call and shows output_text in onPostExecute.
	  * Because the exception is swallowed and true is always returned, a failed call shows
	  * whatever output_text held before.
	  */
	 class MyAsyncTask extends AsyncTask<Void, Integer, Boolean>{
		 @Override
		 protected void onPreExecute() {
		 super.onPreExecute();
		 try {
			 showProgressBar();
		 } catch (Exception e) {
			 e.toString();
		 }
		}
	
		 @Override
		 protected Boolean doInBackground(Void... arg0) {
			 // Credentials are set on the library's static state before every execute call.
			 Translate.setClientId("YOUR_CLIENT_ID");
			 Translate.setClientSecret("YOUR_CLIENT_SECRET");
			 try {
				 output_text = Translate.execute(input_text,inputlang,outputlang);
			 } catch (Exception e) {
				 e.toString();
			 }
			 return true;
		 }


		 @Override
		 protected void onPostExecute(Boolean result) {
			 txt_output_text.setText(output_text);
			 dismissProgressBar();
		 }
	 }
 /**
  * Creates the dialog if it does not exist yet, so showing never fails on a null dialog.
  */
 public void showProgressBar() {
	 if(mCustomProgressDialog!=null) {
		 mCustomProgressDialog.show("");
	 }else{
		 mCustomProgressDialog = new CustomProgressDialog(this);
		 mCustomProgressDialog.show("");
	 }
 }
 
 	public void dismissProgressBar() {
		 if(mCustomProgressDialog!=null) {
			 mCustomProgressDialog.dismiss("");
		 }
	 }
 	
 	/**
 	 * Back first closes the Hindi keyboard, then the Urdu one, and only with both hidden does it
 	 * leave the activity.
 	 */
 	@Override
 	public void onBackPressed() {
 		if(mCustomKeyboard.isCustomKeyboardVisible()){
       	 mCustomKeyboard.hideCustomKeyboard();
 		}else if(urdu_keyboard.isCustomKeyboardVisible()){
 			urdu_keyboard.hideCustomKeyboard();	
        }else{
        	super.onBackPressed();
     		// The interstitial is shown after the superclass has handled Back, and only if it has
     		// finished loading.
     		if(interstitialAd.isLoaded()){
     			interstitialAd.show();	
     		}
        }
 	}
	 
	 /**
	  * The declared String parameters and result are not used: the task reads shared fields and
	  * reports through data_handler.
	  */
	 public class TranslateTask extends AsyncTask<String, Void, String> {

		 @Override
		 protected void onPreExecute() {
			 showProgressBar();
		 }

		 @Override
		 public String doInBackground(String... params) {
			 try {

				 translate_api = KingsHelper.yandex_api_key.trim();
				 // Reset before the request so a failed or empty parse never leaves the previous
				 // translation in place.
				 output_text = null;
				 // With a blank key no request is made, but message 0 is still sent. The handler
				 // then shows the fallback message.
				 if (translate_api.length() > 0) {

					 // For example, Urdu selected gives "ur" + "-" + "en" = "ur-en".
					 String lang = input_lang_code + "-" + output_lang_code;
					 RestClient translateclient = new RestClient(KingsHelper.yandex_translate_url);
					 translateclient.addParam("key", translate_api.trim());
					 translateclient.addParam("text", input_text.trim());
					 translateclient.addParam("lang", lang.trim());
					 // Sends the key, the trimmed input and the language pair as a POST and blocks
					 // this background thread until the response arrives.
					 translateclient.execute(RestClient.POST);

					 String translateResponse = translateclient.getResponse();

					 XMLParser parser = new XMLParser();
					 // The response body is parsed as XML; each Translation element's child text
					 // value is read by getValue.
					 NodeList nl = parser.getDomElement(translateResponse).getElementsByTagName("Translation");

					 // If several Translation elements come back, each overwrites output_text, so
					 // only the last one is shown. If none come back, output_text stays null.
					 for (int i = 0; i < nl.getLength(); i++) {
						 Element e = (Element) nl.item(i);

						 output_text = parser.getValue(e, "text");
					 }

				 }
				 // The result goes through data_handler rather than onPostExecute, so the
				 // handler's main-thread code updates the view.
				 data_handler.sendMessage(data_handler.obtainMessage(0));

			 } catch (Exception e) {
				 e.printStackTrace();

				 // On failure only the dialog closes, because message 99 never touches the output
				 // view, so it keeps its earlier text.
				 data_handler.sendMessage(data_handler.obtainMessage(99));
			 }

			 return null;
		 }

		 /**
		  * Left empty because data_handler does all the UI work.
		  */
		 @Override
		 protected void onPostExecute(String result) {

		 }
	 }

}
