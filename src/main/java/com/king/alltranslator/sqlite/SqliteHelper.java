package com.king.alltranslator.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens a dictionary database. When it is first created, its tables and rows come from the SQL file
 * of the same name in assets (hindi_dictionary.db from hindi_dictionary.sql), one statement a line.
 */
public class SqliteHelper extends SQLiteOpenHelper {

	private Context mContext;
	private String mName;

	public SqliteHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
		mContext = context;
		mName = name;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader sql = new BufferedReader(new InputStreamReader(
					mContext.getAssets().open(mName.replace(".db", ".sql")), "UTF-8"));
			String statement;
			while ((statement = sql.readLine()) != null) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
			sql.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both databases are still at their first version.
	}
}
