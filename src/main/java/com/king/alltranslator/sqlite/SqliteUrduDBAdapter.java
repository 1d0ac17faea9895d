/*
 * Reads the urdu_data table of urdu_dictionary.db into a list of EnglishUrduWordData objects
 * holding word and meaning, sorted ascending by the word column. openToRead or openToWrite must
 * run first to create the SqliteHelper that getAllUrduData and close use. Each open call replaces
 * the earlier helper.
 */
package com.king.alltranslator.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.king.alltranslator.classes.EnglishUrduWordData;

import java.util.ArrayList;
import java.util.List;

public class SqliteUrduDBAdapter {
	private Context mContext;
	private SqliteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;

	public static final String DATABASE_NAME = "urdu_dictionary.db";
	public static final String URDU_DATA_TABLE_NAME = "urdu_data";
	public static final String ROW_ID = "rowid";
	public static final String ENGLISH_WORD = "word";
	public static final String URDU_WORD = "meaning";
	public static final int DATABASE_VERSION = 1;

	/**
	 * Holds the row object built most recently by getAllUrduData. A new instance per row keeps
	 * earlier list entries separate.
	 */
	EnglishUrduWordData all_word_meaning_data;

	public SqliteUrduDBAdapter(Context context) {
		try {
			mContext = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public SqliteUrduDBAdapter openToRead() throws SQLException {
		sqLiteHelper = new SqliteHelper(mContext, DATABASE_NAME, null,
				DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		return this;

	}

	public SqliteUrduDBAdapter openToWrite() throws SQLException {
		sqLiteHelper = new SqliteHelper(mContext, DATABASE_NAME, null,
				DATABASE_VERSION);
		sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		return this;

	}

	/**
	 * Closes the helper and with it the open database.
	 */
	public void close() {
		sqLiteHelper.close();
	}

	/**
	 * Returns all rows of the Urdu data table, ordered by English word.
	 */
	public List getAllUrduData() {
		List<EnglishUrduWordData> wordList = new ArrayList<EnglishUrduWordData>();
		// Gets a handle from the helper set by an open call and stores it back in the field.
		sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		String Query = "SELECT * FROM " + URDU_DATA_TABLE_NAME
				+ " ORDER BY " + ENGLISH_WORD + " ASC";
		Cursor cursor = sqLiteDatabase.rawQuery(Query, null);
		if (cursor != null) {
			// No rows gives an empty list plus an error log entry, not null.
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						all_word_meaning_data = new EnglishUrduWordData();
						// Only the word and meaning columns are read, since this table has no pos
						// column.
						all_word_meaning_data.word = cursor.getString(cursor
								.getColumnIndex(ENGLISH_WORD));
						all_word_meaning_data.meaning = cursor
								.getString(cursor
										.getColumnIndex(URDU_WORD));

						wordList.add(all_word_meaning_data);
					} while (cursor.moveToNext());
				}
			} else {
				Log.e("Cursor ::", "All Data Cursor null...");
			}
			cursor.close();
		}
		return wordList;
	}
}
