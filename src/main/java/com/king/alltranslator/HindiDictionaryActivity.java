/*
 * Shows an English-Hindi dictionary screen where typing a prefix lists matching entries, and
 * tapping one opens a meaning screen. Word data comes from a SQLite adapter that is opened in
 * setview and closed in onDestroy. The data is loaded on a background task and cached in the
 * static KingsHelper.array_hindi_data, so a later opening with a non-empty cache skips the query.
 * Each text change filters the full list into a search list that backs the ListView. Leaving by
 * the back key or the toolbar up arrow shows an interstitial ad first if one is loaded, and the
 * screen finishes when that ad closes, or at once otherwise.
 */
package com.king.alltranslator;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.king.alltranslator.adapter.HindiWordDataAdapter;
import com.king.alltranslator.classes.EnglishHindiWordData;
import com.king.alltranslator.sqlite.SqliteHindiDBAdapter;

import java.util.ArrayList;

public class HindiDictionaryActivity extends AppCompatActivity {
	/**
	 * Static, so every instance shares the last font created, and setUpActionBar reads it from
	 * here rather than from a local.
	 */
	public static  Typeface font_type;
	ListView word_list;
	EditText et_word;
	ImageView img_clear;
	HindiWordDataAdapter hindi_word_adapter;

	/**
	 * The full word list, taken either from the static cache or from the background task's query
	 * result.
	 */
	ArrayList<EnglishHindiWordData> array_hindi_data = new ArrayList<EnglishHindiWordData>();
	/**
	 * The filtered subset bound to the ListView, so a clicked list position indexes directly into
	 * this list.
	 */
	ArrayList<EnglishHindiWordData> array_hindi_data_search = new ArrayList<EnglishHindiWordData>();
	String[] word_array;

	ActionBar actionBar;
	TextView txt_actionTitle;
	SqliteHindiDBAdapter sqlite_hindi_function_adapter;

	CustomProgressDialog customize_dialog;
	/**Admob Ads **/
	InterstitialAd admob_interstitial;
	AdView admob_banner_view;
	AdRequest banner_adRequest,interstial_adRequest;
	GetWordDataTask get_word_data_task;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setview();
	}

	private void setview() {
		setContentView(R.layout.activity_hindi_dictionary);
		// The font must be created before setUpActionBar runs, because that method applies
		// font_type to the toolbar title.
		font_type=Typeface.createFromAsset(getAssets(), KingsHelper.font_path);
		customize_dialog=new CustomProgressDialog(this);
		setUpActionBar();
		LoadAd();

		sqlite_hindi_function_adapter=new SqliteHindiDBAdapter(HindiDictionaryActivity.this);
		// The database must be open before GetWordDataTask runs, since doInBackground queries this
		// adapter.
		sqlite_hindi_function_adapter.openToRead();

		et_word=(EditText) findViewById(R.id.hindidict_et_word);
		et_word.setTypeface(font_type);
		img_clear=(ImageView) findViewById(R.id.hindidict_img_clear);
		word_list=(ListView) findViewById(R.id.hindidict_word_list);

		// A non-empty cache means an earlier load succeeded, so the same list object is reused
		// without a query or progress dialog.
		if (KingsHelper.array_hindi_data.size() > 0) {
			array_hindi_data=KingsHelper.array_hindi_data;
		} else {
			get_word_data_task = new GetWordDataTask();
			get_word_data_task.execute();
		}

		et_word.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke rescans the whole word list, and deleting the last character
				// clears and hides the results.
				getSearchWords(String.valueOf(s));
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
		
		img_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EmptyField();
			}
		});
		
		word_list.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the tapped entry's trimmed word and meaning in KingsHelper static fields,
				// together with the Hindi flag, before opening the meaning screen.
				KingsHelper.selected_english_word =array_hindi_data_search.get(position).word.trim();
				KingsHelper.selected_english_word_meaning =array_hindi_data_search.get(position).meaning.trim();
				KingsHelper.is_hindi=true;
				MeaningScreen();
			}
		});

		
	} 

	protected void EmptyField() {
		et_word.setText("");
		array_hindi_data_search.clear();
		word_list.setVisibility(View.GONE);
	}

	protected void MeaningScreen() {
		Intent i=new Intent(HindiDictionaryActivity.this,MeaningActivity.class);
		startActivity(i);
		// Resetting after startActivity means the search box and list are empty when the user
		// returns here.
		EmptyField();
	}

	private void getSearchWords(String query) {
		try {
			array_hindi_data_search.clear();
			if(query.length() > 0) {
				for (int i = 0; i < array_hindi_data.size(); i++) {
					String name = array_hindi_data.get(i).word.trim();
					// The match is a case-insensitive prefix test on the trimmed word, so the
					// query "Ab" matches "abandon" and "ABC" but not "cab".
					if (name.toLowerCase().startsWith(query.toLowerCase())) {
						array_hindi_data_search.add(array_hindi_data.get(i));
					}
				}
			} else {
				array_hindi_data_search.clear();
			}
			Log.e("search data size: ",	Integer.toString(array_hindi_data_search.size()));
			// Shares the same list reference, so later clears or additions here are also seen
			// through KingsHelper.array_hindi_data_search.
			KingsHelper.array_hindi_data_search =array_hindi_data_search;
			if (array_hindi_data_search.size() > 0) {
				word_list.setVisibility(View.VISIBLE);
				// A new adapter is built for each non-empty result instead of the existing one
				// being updated.
				hindi_word_adapter=new HindiWordDataAdapter(HindiDictionaryActivity.this,R.layout.word_row, array_hindi_data_search);
				word_list.setAdapter(hindi_word_adapter);
			} else {
				word_list.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			Log.e("updateGridViewWithSearchData ",ex.getMessage());
			ex.printStackTrace();
		}
	}

	private void setUpActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		txt_actionTitle = (TextView) findViewById(R.id.toolbar_title);
		txt_actionTitle.setTypeface(HindiDictionaryActivity.font_type);
		txt_actionTitle.setText("English-Hindi Dictionary");
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		// The built-in title is hidden because the custom TextView in the toolbar shows the title
		// instead.
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private void LoadAd() {
		/*****Admob Ad Section Start**********/
		admob_banner_view =(AdView) findViewById(R.id.banner_ad);
		banner_adRequest= new AdRequest.Builder().build();
		admob_banner_view.loadAd(banner_adRequest);
		final AdRequest adRequest = new AdRequest.Builder().build();
		admob_interstitial = new InterstitialAd(this);
		admob_interstitial.setAdUnitId(KingsHelper.admob_interstial_ad_unit);
		admob_interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
			@Override
			public void onAdFailedToLoad(int i) {
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				// Closing the interstitial is what completes back navigation, since BackPressedAd
				// leaves finishing to this callback when the ad is shown.
				BackScreen();
			}
		});
		admob_interstitial.loadAd(adRequest);
		/*****Admob Ad Section End**********/
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.blank_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
		switch (item.getItemId()) {
			case android.R.id.home:
				// The toolbar up arrow takes the same ad-then-finish path as the back key.
				BackPressedAd();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	private void showProgressBar(){
		if(customize_dialog!=null){
			customize_dialog.show("");
		}
		else{
			// Recreates the dialog if the field is null, so a show call never happens without a
			// dialog.
			customize_dialog=new CustomProgressDialog(this);
			customize_dialog.show("");
		}
	}
	private void dismissProgressBar(){
		if(customize_dialog!=null)
		{
			customize_dialog.dismiss("");
		}
	}

	/** *Get english hindi data Start**** */
	public class GetWordDataTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			showProgressBar();
		}
		@Override
		public String doInBackground(String... args) {
			try {
				// If the query throws, the list stays cleared and the static cache is not set, so
				// the next opening of the screen retries the load.
				array_hindi_data.clear();
				array_hindi_data = (ArrayList<EnglishHindiWordData>) sqlite_hindi_function_adapter.getAllHindiData();
				KingsHelper.array_hindi_data = array_hindi_data;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is unused, and onPostExecute only dismisses the progress dialog.
			return null;
		}
		@Override
		protected void onPostExecute(final String result) {
			dismissProgressBar();
		}
	}
	/** *Get english hindi data End**** */

	@Override
	public void onBackPressed() {
		// The back key never finishes the screen directly and always routes through the
		// interstitial check.
		BackPressedAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database that setview opened for reading.
		sqlite_hindi_function_adapter.close();
	}

	private void BackPressedAd() {
		if (admob_interstitial != null) {
			// When the ad has not finished loading, the screen finishes at once instead of waiting
			// for it.
			if (admob_interstitial.isLoaded()) {
				admob_interstitial.show();
			} else {
				BackScreen();
			}
		} else {
			BackScreen();
		}
	}

	protected void BackScreen() {
		this.finish();
	}
}
