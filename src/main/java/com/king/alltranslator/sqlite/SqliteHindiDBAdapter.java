/*
 * Reads the hindi_data table of hindi_dictionary.db into a list of EnglishHindiWordData objects,
 * one per row, sorted ascending by the word column. A caller must first call openToRead or
 * openToWrite. Either one builds a SqliteHelper and keeps it in a field, and getAllHindiData and
 * close both depend on that helper.
 */
package com.king.alltranslator.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.king.alltranslator.classes.EnglishHindiWordData;

import java.util.ArrayList;
import java.util.List;

public class SqliteHindiDBAdapter{
	private Context mContext;
	private SqliteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	
	public static final String DATABASE_NAME = "hindi_dictionary.db";
    public static final String HINDI_DATA_TABLE_NAME = "hindi_data";
    public static final String ROW_ID = "rowid";
    public static final String POSITION = "pos";
    public static final String ENGLISH_WORD = "word";
    public static final String HINDI_WORD = "meaning";
    public static final int DATABASE_VERSION = 1;  
    
    /**
     * Holds the row object built most recently by getAllHindiData. Each pass of the loop assigns a
     * new instance, so entries already added to the list are not overwritten.
     */
    EnglishHindiWordData all_word_meaning_data;
	
	 public SqliteHindiDBAdapter(Context context) {
		 try{
			mContext = context;
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	 
	 
	 public SqliteHindiDBAdapter openToRead() throws SQLException {
		 // Each open call builds a new helper for the same file and version and replaces any
		 // helper stored earlier.
		 sqLiteHelper = new SqliteHelper(mContext,DATABASE_NAME, null , DATABASE_VERSION);
		 sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		 return this;
		   
	 }
	 public SqliteHindiDBAdapter openToWrite() throws SQLException {
		 sqLiteHelper = new SqliteHelper(mContext,DATABASE_NAME, null , DATABASE_VERSION);
		 sqLiteDatabase = sqLiteHelper.getWritableDatabase();
		 return this;
		   
	 }
	 
	 /**
	  * Closes the helper and with it the open database.
	  */
	 public void close(){
			sqLiteHelper.close();
	}
	 
	
	 
	 /**
	  * Returns all rows of the Hindi data table, ordered by English word.
	  */
	 public List getAllHindiData(){
		 List<EnglishHindiWordData> wordList  =  new ArrayList<EnglishHindiWordData>();
		 // Gets a handle from the stored helper instead of reusing the field, so this method still
		 // needs an earlier open call.
		 sqLiteDatabase = sqLiteHelper.getReadableDatabase();            
		 String Query = "SELECT * FROM "+HINDI_DATA_TABLE_NAME+" ORDER BY "+ENGLISH_WORD+" ASC";
		 Cursor cursor = sqLiteDatabase.rawQuery(Query,null);
		if(cursor!=null){
			// An empty table yields an empty list, not null, and also writes an error log entry.
			if(cursor.getCount()>0)
			{
				if(cursor.moveToFirst()){
		        	do{
		        		all_word_meaning_data = new EnglishHindiWordData();
		        		// Columns are looked up by name, so the column order from SELECT * does
		        		// not matter. The word, meaning and pos values of each row fill one list
		        		// entry.
		        		all_word_meaning_data.word = cursor.getString(cursor.getColumnIndex(ENGLISH_WORD));
		        		all_word_meaning_data.meaning = cursor.getString(cursor.getColumnIndex(HINDI_WORD));
		        		all_word_meaning_data.position = cursor.getString(cursor.getColumnIndex(POSITION));
		        		
		        		wordList.add(all_word_meaning_data);
		        	}while(cursor.moveToNext());
		        }
			}else{
				Log.e("Cursor ::", "All Data Cursor null...");
			}
			cursor.close();
		}
		return wordList;
	 }
}
