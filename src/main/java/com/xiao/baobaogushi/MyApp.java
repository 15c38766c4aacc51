/*
 * Loads every category list once, when the process starts and before any screen opens. Screens
 * then read the lists through getters that return the same list objects each time, so a change
 * made through one getter is seen by every caller.
 */
package com.xiao.baobaogushi;

import android.app.Application;

import com.xiao.baobaogushi.model.GushiModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds the six story categories, read once from assets. Each file has one story a line: its
 * name, a tab, its content. The lists keep the file's order, since screens index them by position.
 */
public class MyApp extends Application {
	private ArrayList<GushiModel> chengyuList, tonghuaList, shenhuaList, yizhiList, yuyanList, zheliList;

	@Override
	public void onCreate() {
		super.onCreate();
		// The six reads are independent. A missing asset makes open throw, readList catches it,
		// and that category becomes an empty list rather than null.
		chengyuList = readList("chengyu.txt");
		tonghuaList = readList("tonghua.txt");
		shenhuaList = readList("shenhua.txt");
		yizhiList = readList("yizhi.txt");
		yuyanList = readList("yuyan.txt");
		zheliList = readList("zheli.txt");
	}

	private ArrayList<GushiModel> readList(String file) {
		ArrayList<GushiModel> list = new ArrayList<GushiModel>();
		try {
			// UTF-8 is named explicitly so the Chinese text decodes the same way whatever the
			// device's default charset is.
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The line splits at its first tab only. For "A\tB\tC" the name is "A" and the
				// content is "B\tC". Blank lines and lines with no tab are skipped and produce no
				// story.
				int tab = line.indexOf('\t');
				if (tab < 0) {
					continue;
				}
				GushiModel model = new GushiModel();
				model.setName(line.substring(0, tab));
				model.setContent(line.substring(tab + 1));
				list.add(model);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If reading fails partway, the stories read before the failure are still returned. The
		// result is never null.
		return list;
	}

	public ArrayList<GushiModel> getChengyuList() {
		return chengyuList;
	}

	public ArrayList<GushiModel> getTonghuaList() {
		return tonghuaList;
	}

	public ArrayList<GushiModel> getShenhuaList() {
		return shenhuaList;
	}

	public ArrayList<GushiModel> getYizhiList() {
		return yizhiList;
	}

	public ArrayList<GushiModel> getYuyanList() {
		return yuyanList;
	}

	public ArrayList<GushiModel> getZheliList() {
		return zheliList;
	}
}
