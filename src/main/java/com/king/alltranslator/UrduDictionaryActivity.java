/*
 * Shows an English-Urdu word lookup screen. On create it takes the full word list from the copy
 * cached in KingsHelper, or loads it from the SQLite adapter in a background task. Each text
 * change in the search field filters that list by case-insensitive prefix into a second list,
 * which backs the ListView. Tapping a row stores its word and meaning in KingsHelper statics,
 * opens MeaningActivity and clears the search. Back and Up show a loaded interstitial first and
 * finish when it closes; otherwise they finish at once. The database adapter is opened in setview
 * and closed in onDestroy.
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
import com.king.alltranslator.adapter.UrduWordDataAdapter;
import com.king.alltranslator.classes.EnglishUrduWordData;
import com.king.alltranslator.sqlite.SqliteUrduDBAdapter;

import java.util.ArrayList;

public class UrduDictionaryActivity extends AppCompatActivity {

    ActionBar actionBar;
    TextView txt_actionTitle;
    EditText et_word;
    CustomProgressDialog customize_dialog;
    public static Typeface font_type;
    ImageView img_clear;
    ListView word_list;
    SqliteUrduDBAdapter sqlite_urdu_function_adapter;
    UrduWordDataAdapter urdu_word_adapter;
    /**
     * array_urdu_data holds every word; array_urdu_data_search holds the current matches in
     * ListView row order, so item clicks index into it by position.
     */
    ArrayList<EnglishUrduWordData> array_urdu_data = new ArrayList<EnglishUrduWordData>();
    ArrayList<EnglishUrduWordData> array_urdu_data_search = new ArrayList<EnglishUrduWordData>();
    GetWordDataTask get_word_data_task;
    String[] word_array;
    AdView admob_banner_view;
    AdRequest banner_adRequest;
    InterstitialAd admob_interstitial;
    AdRequest interstial_adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setview();

    }

    private void setview() {

        setContentView(R.layout.activity_urdu_dictionary);
        // The font must exist before setUpActionBar, which applies it to the toolbar title.
        font_type = Typeface.createFromAsset(getAssets(), KingsHelper.font_path);
        customize_dialog = new CustomProgressDialog(this);
        setUpActionBar();
        LoadAd();

        sqlite_urdu_function_adapter = new SqliteUrduDBAdapter(this);
        // Opened here so GetWordDataTask can read from it below.
        sqlite_urdu_function_adapter.openToRead();

        et_word = (EditText)findViewById(R.id.urdudict_et_word);
        et_word.setTypeface(font_type);
        img_clear = (ImageView)findViewById(R.id.urdudict_img_clear);
        word_list = (ListView)findViewById(R.id.urdudict_word_list);
        // A non-empty cache from an earlier load is reused by reference, skipping the query. Until
        // the task assigns the new list, searches run against an empty list and show nothing.
        if(KingsHelper.array_urdu_data.size()>0){
            array_urdu_data = KingsHelper.array_urdu_data;

        }else{
            get_word_data_task=new GetWordDataTask();
            get_word_data_task.execute();
        }


        et_word.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getSearchWords(String.valueOf(s));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}


        });

        img_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmptyField();
            }
        });


        word_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position is valid for array_urdu_data_search because that list is the one handed
                // to the adapter in getSearchWords.
                KingsHelper.selected_english_word = array_urdu_data_search.get(position).word.trim();
                KingsHelper.selected_english_word_meaning  = array_urdu_data_search.get(position).meaning.trim();
                KingsHelper.is_hindi = false;
                MeaningScreen();
            }
        });


    }


    protected void EmptyField() {
        et_word.setText("");
        array_urdu_data_search.clear();
        word_list.setVisibility(View.GONE);

    }

    protected void MeaningScreen() {

        Intent intent = new Intent(this, MeaningActivity.class);
        startActivity(intent);
        // setText("") fires onTextChanged with empty text, which runs getSearchWords and hides the
        // list again.
        EmptyField();

    }


    /**
     * Rebuilds the match list on every call. An entry matches when its trimmed word, lowercased,
     * starts with the lowercased search text, so "Ap" matches "apple" and "Apt" but not "nap".
     * Empty text gives no matches and hides the list. A new adapter is built each time over the
     * same list object.
     */
    private void getSearchWords(String search_text) {
        try {

            array_urdu_data_search.clear();

            if(search_text.length()>0){
                for (int i = 0; i < array_urdu_data.size(); i++){

                    String name = array_urdu_data.get(i).word.trim();
                    if (name.toLowerCase().startsWith(search_text.toLowerCase())){
                        array_urdu_data_search.add(array_urdu_data.get(i));
                    }
                }
            }
            else
                array_urdu_data_search.clear();

            Log.e("search data size: ",Integer.toString(array_urdu_data_search.size()));
            // This is the same list object, so later clear calls also empty the KingsHelper copy.
            KingsHelper.array_urdu_data_search = array_urdu_data_search;
            if(array_urdu_data_search.size()>0) {
                word_list.setVisibility(View.VISIBLE);
                urdu_word_adapter = new UrduWordDataAdapter(this, R.layout.word_row, array_urdu_data_search);
                word_list.setAdapter(urdu_word_adapter);
            } else {
                word_list.setVisibility(View.GONE);
            }

        } catch (Exception e)
        {
            Log.e("updateGridViewWithSearchData ", e.getMessage());
            e.printStackTrace();
        }

    }



    private void setUpActionBar(){
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar_actionbar);
        txt_actionTitle = (TextView)findViewById(R.id.toolbar_title);
        txt_actionTitle.setTypeface(font_type);
        txt_actionTitle.setText("English-Urdu Dictionary");
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }



    /**
     * The banner loads at once, and the interstitial is preloaded so it may be ready when the user
     * leaves. Because onAdClosed calls BackScreen, closing the ad completes the exit started in
     * BackPressedAd.
     */
    private void LoadAd() {

        admob_banner_view = (AdView)findViewById(R.id.banner_ad);
        banner_adRequest = new AdRequest.Builder().build();
        admob_banner_view.loadAd(banner_adRequest);

        admob_interstitial = new InterstitialAd(this);
        admob_interstitial.setAdUnitId(KingsHelper.admob_interstial_ad_unit);
        admob_interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.

            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                BackScreen();
            }
        });

        AdRequest admob_request = new AdRequest.Builder().build();
        admob_interstitial.loadAd(admob_request);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up takes the same ad-then-finish path as the back key.
            case android.R.id.home:                              // Respond to the action bar's Up/Home button
                BackPressedAd();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog is recreated if it is null, so show always has a target.
     */
    private void showProgressBar() {
        if(customize_dialog!= null)
            customize_dialog.show("");
        else {
            customize_dialog = new CustomProgressDialog(this);
            customize_dialog.show("");
        }
    }
    private void dismissProgressBar() {
        if(customize_dialog!= null)
            customize_dialog.dismiss("");
    }




    /**
     * Runs the full-table read off the UI thread. The progress dialog is shown in onPreExecute and
     * dismissed in onPostExecute, both on the UI thread. An exception is printed and swallowed; if
     * it comes from the query, array_urdu_data stays as the emptied list.
     */
    public class GetWordDataTask extends AsyncTask<String, Void, String > {

        @Override
        protected void onPreExecute() {

            showProgressBar();

        }
        @Override
        public String doInBackground(String... args) {

            try {
                array_urdu_data.clear();

                // Replaces the field with the returned list and caches it in KingsHelper, so the
                // next creation of this screen skips the query.
                array_urdu_data = (ArrayList<EnglishUrduWordData>) sqlite_urdu_function_adapter.getAllUrduData();
                KingsHelper.array_urdu_data = array_urdu_data;

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPostExecute(String result) {
            dismissProgressBar();
        }

    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called; the activity finishes only through BackScreen, either
        // at once or after the ad closes.
        BackPressedAd();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the reader opened in setview.
        sqlite_urdu_function_adapter.close();
    }

    /**
     * If the interstitial is loaded it is shown, and its onAdClosed finishes the activity. If it
     * is null or not yet loaded, the activity finishes immediately.
     */
    private void BackPressedAd() {
        if (admob_interstitial != null) {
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
        finish();
    }




}
