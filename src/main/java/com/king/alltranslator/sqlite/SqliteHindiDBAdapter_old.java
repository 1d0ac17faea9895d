/*
 * Reads and writes the word table of hindi_dictionary.db, mapping its eng, pos and hindi columns
 * to and from Word objects. Every query and insert goes through the sqLiteDatabase field, which
 * openToRead or openToWrite must set first. The three query methods share one pattern: they run a
 * query and create a list only when the cursor has rows. They then read getCount rows, starting
 * from the first. When no row matches they return null, not an empty list.
 */
package com.king.alltranslator.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.king.alltranslator.Word;

import java.util.ArrayList;

public class SqliteHindiDBAdapter_old {
	private Context mContext;
	private SqliteHelper sqLiteHelper;
	private SQLiteDatabase sqLiteDatabase;
	
	public static final String DATABASE_NAME = "hindi_dictionary.db";
    public static final String TABLE_NAME = "word";
    public static final String ROW_ID = "rowid";
    public static final String POS = "pos";
    public static final String ENGLISH_WORD = "eng";
    public static final String HINDI_WORD = "hindi";
    public static final int DATABASE_VERSION = 1;
	
	 public SqliteHindiDBAdapter_old(Context context) {
		 try{
			mContext = context;
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	 }
	 
	 
	 public SqliteHindiDBAdapter_old openToRead() throws SQLException {
		 sqLiteHelper = new SqliteHelper(mContext,DATABASE_NAME, null , DATABASE_VERSION);
		 sqLiteDatabase = sqLiteHelper.getReadableDatabase();
		 return this;
		   
	 }
	 public SqliteHindiDBAdapter_old openToWrite() throws SQLException {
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
	  * Returns all rows of the word table, or null if it is empty.
	  */
	 public ArrayList<Word> getAllword(){
		 ArrayList<Word> words  =  null;
		 
		    // With every argument null, this selects all columns of all rows in no stated order.
		    Cursor cursor  =  sqLiteDatabase.query(TABLE_NAME, null, null, null, null, null, null);
		    int i = 0;
		    int rowCount = 0;
		    if(cursor!=null){
		    	if(cursor.getCount()>0)
		    	{
		    		words  = new ArrayList<Word>();
		    		// rowCount stays 0 unless rows exist, so the loop below never runs while the
		    		// list is still null.
		    		rowCount = cursor!=null?cursor.getCount():0;
				cursor.moveToFirst();
		    	}
		    }
		    // The loop counts up to rowCount instead of testing moveToNext, reading one row per
		    // pass after the cursor was moved to the first row.
		    while (i < rowCount) {
		    	words.add(new Word(
		    			cursor.getString(cursor.getColumnIndex(ENGLISH_WORD)),
		    			cursor.getString(cursor.getColumnIndex(POS)),
		    			cursor.getString(cursor.getColumnIndex(HINDI_WORD))));
			
		    	cursor.moveToNext(); 
		    i++;
		    }
		    cursor.close();
		    return words;
	    }

	 public ArrayList<Word> getHindiword(String word){
		 ArrayList<Word> words  =  null;
		 // Prefix search on the hindi column. The argument gets a trailing %, so "ab" matches any
		 // value that starts with "ab". The value is bound as a parameter, not spliced into the
		 // SQL.
		 String  HINDI_WORD_QUERY   = "SELECT *FROM "+TABLE_NAME+" WHERE "+HINDI_WORD+" LIKE ?" ;
		 if(word!=null)
		 {
			// A null word skips the query entirely and returns null.
			Cursor cursor = sqLiteDatabase.rawQuery(HINDI_WORD_QUERY, new String[]{word+"%"});
			int i =0;
			int rowCount  =0;
		    if(cursor!=null){
		    	if(cursor.getCount()>0)
		    	{
		    		words  = new ArrayList<Word>();
		    		rowCount = cursor!=null?cursor.getCount():0;
				cursor.moveToFirst();
		    	}
		    }
		    while (i < rowCount) {
				words.add(new Word(
						cursor.getString(cursor.getColumnIndex(ENGLISH_WORD)),
						cursor.getString(cursor.getColumnIndex(POS)),
						cursor.getString(cursor.getColumnIndex(HINDI_WORD)))); 
		     
				cursor.moveToNext(); 
			  i++;
		    }
		    cursor.close();	
		 }
		 return words;
	      }
	 
	 
	 public ArrayList<Word> getword(String word){
		 ArrayList<Word> words  =  null;
		 // Exact match on the eng column, so with SQLite's default collation the case and spacing
		 // must match the stored text.
		 String  EN_WORD_QUERY   = "SELECT *FROM "+TABLE_NAME+" WHERE "+ENGLISH_WORD+" = ?" ;
		 if(word!=null)
		 {
			Cursor cursor = sqLiteDatabase.rawQuery(EN_WORD_QUERY, new String[]{word});
			int i =0;
			int rowCount  =0;
		    if(cursor!=null){
		    	if(cursor.getCount()>0)
		    	{
		    		words  = new ArrayList<Word>();
		    		rowCount = cursor!=null?cursor.getCount():0;
				cursor.moveToFirst();
		    	}
		    }
		    while (i < rowCount) {
				words.add(new Word(
						cursor.getString(cursor.getColumnIndex(ENGLISH_WORD)),
						cursor.getString(cursor.getColumnIndex(POS)),
						cursor.getString(cursor.getColumnIndex(HINDI_WORD)))); 
		     
				cursor.moveToNext(); 
			  i++;
		    }
		    cursor.close();	
		 }
		 return words;
	      }
	
	 
	 public long insertWord(Word word){
			
			// SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails.
			// openToWrite is the open call that asks the helper for a writable handle.
			long result  = 0;
			
			ContentValues cv = new ContentValues();
			// Each Word getter fills the column of the same meaning that the query methods read
			// back.
			cv.put(ENGLISH_WORD,word.getEnglish());
			cv.put(POS,word.getPos());
			cv.put(HINDI_WORD,word.getHindi());
			
			result = sqLiteDatabase.insert(TABLE_NAME, null, cv);
			
			return result;
			
		}
	 
}
