package com.king.alltranslator.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
			InputStream in = mContext.getAssets().open(mName.replace(".db", ".sql"));
			ByteArrayOutputStream sql = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				sql.write(buffer, 0, count);
			}
			in.close();
			for (String statement : sql.toString("UTF-8").split("\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Both databases are still at their first version.
	}
}
