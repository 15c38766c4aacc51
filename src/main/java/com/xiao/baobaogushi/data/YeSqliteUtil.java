/*
 * Wraps the favourites table with add, delete, list and lookup calls, all reached through one
 * lazily made shared instance. Each call opens the helper's database, does its work, then closes
 * it, so no connection is held between calls. The name column is what delete and lookup match on.
 */
package com.xiao.baobaogushi.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.xiao.baobaogushi.model.GushiModel;

import java.util.ArrayList;

public class YeSqliteUtil {
	private YeSqlite yeSqlite = null;
	private static YeSqliteUtil instance = null;

	public static YeSqliteUtil getInstance(Context context) {
		// Only the first call's context builds the helper; later calls get the same object
		// whatever context they pass.
		if (instance == null) {
			instance = new YeSqliteUtil(context);
		}
		return instance;
	}

	public YeSqliteUtil(Context context) {
		yeSqlite = new YeSqlite(context);
	}

	// 添加收藏
	public void addShoucang(GushiModel model) {
		SQLiteDatabase sqd = yeSqlite.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("name", model.getName());
		cv.put("content", model.getContent());
		// "_id" is the column left null if cv were empty. Nothing checks for an existing row with
		// the same name, so adding twice stores two rows.
		sqd.insert("shoucang", "_id", cv);
		sqd.close();
	}

	// 删除收藏
	public void deleteShoucang(String name) {
		SQLiteDatabase sqd = yeSqlite.getWritableDatabase();
		String whereClause = "name=?";
		String[] whereArgs = { name };
		sqd.delete("shoucang", whereClause, whereArgs);
		sqd.close();
	}

	// 找出收藏
	public ArrayList<GushiModel> getShoucang() {
		ArrayList<GushiModel> list = new ArrayList<GushiModel>();
		SQLiteDatabase sqd = yeSqlite.getWritableDatabase();
		Cursor cur = sqd
				.query("shoucang", null, null, null, null, null, null);
		// Reads rows by index from 0 to count - 1, so an empty table gives an empty list.
		for (int i = 0; i < cur.getCount(); i++) {
			cur.moveToPosition(i);
			GushiModel model = new GushiModel();
			model.setContent(cur.getString(cur.getColumnIndex("content")));
			model.setName(cur.getString(cur.getColumnIndex("name")));
			list.add(model);
		}
		sqd.close();
		cur.close();
		return list;
	}

	// 是否已收藏
	public boolean isShoucang(String name) {
		boolean is = false;
		SQLiteDatabase sqd = yeSqlite.getWritableDatabase();
		String whereClause = "name=?";
		String[] whereArgs = { name };
		Cursor cur = sqd.query("shoucang", null, whereClause, whereArgs,
				null, null, null);
		// Any match counts, so one saved copy of a name or several both give true.
		if(cur.getCount()>0){
			is = true;
		}
		sqd.close();
		cur.close();
		return is;
	}

}
