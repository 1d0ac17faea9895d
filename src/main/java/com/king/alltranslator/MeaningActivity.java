/*
 * Builds the screen from KingsHelper's static fields and reads them only here, in onCreate, so
 * later changes to them show only when the screen is created again. The font at
 * KingsHelper.font_path goes on all three texts. The up arrow only finishes the screen.
 */
package com.king.alltranslator;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Shows the word picked in a dictionary screen with its meaning; the dictionary puts both into
 * KingsHelper before it starts this screen.
 */
public class MeaningActivity extends AppCompatActivity {

	/**
	 * Static, so each onCreate replaces the single Typeface that any other code reading
	 * MeaningActivity.font_type gets.
	 */
	public static Typeface font_type;
	TextView txt_actionTitle, txt_word, txt_meaning;
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meaning);
		// createFromAsset throws when font_path names no file in assets, so that path must match
		// the packaged font.
		font_type = Typeface.createFromAsset(getAssets(), KingsHelper.font_path);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		txt_actionTitle = (TextView) findViewById(R.id.toolbar_title);
		txt_actionTitle.setTypeface(font_type);
		txt_actionTitle.setText(KingsHelper.is_hindi ? "Hindi Meaning" : "Urdu Meaning");
		// The toolbar must become the action bar before getSupportActionBar, or the next line has
		// no bar to set up; its own title is hidden so only txt_actionTitle shows.
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

		txt_word = (TextView) findViewById(R.id.meaning_txt_word);
		txt_word.setTypeface(font_type);
		txt_word.setText(KingsHelper.selected_english_word);
		txt_meaning = (TextView) findViewById(R.id.meaning_txt_meaning);
		txt_meaning.setTypeface(font_type);
		txt_meaning.setText(KingsHelper.selected_english_word_meaning);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up returns to the dictionary that started this screen; the super call still runs after
		// finish.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
