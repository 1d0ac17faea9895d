/*
 * Feeds a list view from a list of English–Urdu word entries, showing each entry's trimmed word in
 * a word_row layout drawn with a font loaded from assets. The constructor loads the font and the
 * inflater once. getCount and getItem read the list passed in, and getView reuses row views
 * through a holder kept in each view's tag.
 */
package com.king.alltranslator.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.king.alltranslator.KingsHelper;
import com.king.alltranslator.R;
import com.king.alltranslator.classes.EnglishUrduWordData;

import java.util.ArrayList;

public class UrduWordDataAdapter extends BaseAdapter {
	private Context context;
	public LayoutInflater mInflater;
	ArrayList<EnglishUrduWordData> array_words = new ArrayList<EnglishUrduWordData>();
	EnglishUrduWordData word_data;
	Typeface font_type;

	public UrduWordDataAdapter(Context context1, int textViewResourceId,
			ArrayList<EnglishUrduWordData> array_words) {

		// If any step throws, the stack trace is printed and every field set after that step stays
		// null.
		try {
			this.context = context1;

			this.array_words = array_words;
			font_type = Typeface.createFromAsset(context.getAssets(), KingsHelper.font_path);

			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	@Override
	public int getCount() {
		return array_words.size();
	}

	@Override
	public EnglishUrduWordData getItem(int i) {
		return array_words.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		try {

			ViewHolder holder;
			// A null view means there is no row to recycle, so one is inflated and its child views
			// are cached in a holder; a recycled row gives back its holder from the tag instead.
			if (v == null) {

				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.word_row, null);

				holder.rel_main_layout = (RelativeLayout) v
						.findViewById(R.id.word_row_main_layout);

				holder.txt_name = (TextView) v
						.findViewById(R.id.word_row_txt_name);

				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}

			word_data = getItem(position);

			String word = word_data.word;
			// Spaces around the word are dropped, so " apple " shows as "apple".
			word = word.trim();
			holder.txt_name.setTypeface(font_type);
			holder.txt_name.setText(word);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return v;
	}

	public class ViewHolder {

		RelativeLayout rel_main_layout;
		TextView txt_name;

	}

}
