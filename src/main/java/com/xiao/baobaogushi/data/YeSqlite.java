/*
 * Opens baobaogushi.db at schema version 1. On first creation it makes the shoucang table, which
 * stores each favourite as an id, a name and a content.
 */
package com.xiao.baobaogushi.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class YeSqlite extends SQLiteOpenHelper {

	public YeSqlite(Context context) {
		super(context, "baobaogushi.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase sqd) {
		sqd.execSQL("create table shoucang(_id integer primary key,"
				+ "name text," + "content text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
