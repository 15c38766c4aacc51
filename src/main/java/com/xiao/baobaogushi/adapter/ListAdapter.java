/*
 * Feeds a list widget with one row per GushiModel, showing its name, a background that cycles
 * through four colours, and a favourite button. Rows are recycled by keeping their looked-up child
 * views in a ViewTag stored as the view's tag. Tapping the button saves the model through the
 * shared YeSqliteUtil instance. Each bind asks that same store whether the name is saved, and uses
 * the answer to pick the button icon.
 */
package com.xiao.baobaogushi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiao.baobaogushi.R;
import com.xiao.baobaogushi.data.YeSqliteUtil;
import com.xiao.baobaogushi.model.GushiModel;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter {
	private ArrayList<GushiModel> listData;
	private Context context;

	public ListAdapter(Context context, ArrayList<GushiModel> listData) {
		this.context = context;
		this.listData = listData;
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	/**
	 * The row position doubles as its id.
	 */
	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View currentView, ViewGroup parent) {
		ViewTag vt;
		// A null view means no row is free for reuse, so a new one is inflated and its child views
		// are found once and cached in a ViewTag.
		if (currentView == null) {
			currentView = LayoutInflater.from(context).inflate(
					R.layout.item_list, null);
			vt = new ViewTag();
			vt.ibShoucang = (ImageButton) currentView
					.findViewById(R.id.item_btn_shoucang);
			vt.tvName = (TextView) currentView.findViewById(R.id.item_text_title);
			vt.ivBg = (ImageView) currentView.findViewById(R.id.item_img_bg);
			currentView.setTag(vt);
		} else {
			vt = (ViewTag) currentView.getTag();
		}
		// Backgrounds repeat every four rows: position 5 gives 5 % 4 = 1, which is green, and
		// position 7 gives 3, which falls to the default, yellow.
		switch (position % 4) {
		case 0:
			vt.ivBg.setBackgroundResource(R.drawable.item_bg_blue);
			break;
		case 1:
			vt.ivBg.setBackgroundResource(R.drawable.item_bg_green);
			break;
		case 2:
			vt.ivBg.setBackgroundResource(R.drawable.item_bg_red);
			break;

		default:
			vt.ivBg.setBackgroundResource(R.drawable.item_bg_yellow);
			break;
		}

		final GushiModel model = listData.get(position);
		// The listener is set again on every bind, so a recycled row's button acts on the model it
		// now shows and not on an earlier one.
		vt.ibShoucang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				YeSqliteUtil.getInstance(context).addShoucang(model);
				// Redraws the rows so the icon picks up the new state from isShoucang.
				ListAdapter.this.notifyDataSetChanged();
			}
		});
		vt.tvName.setText(model.getName());
		// The icon is set in both branches so a recycled row never keeps the saved state of its
		// previous item.
		if(YeSqliteUtil.getInstance(context).isShoucang(model.getName())){
			vt.ibShoucang.setImageResource(R.drawable.btn_shoucang_ok);
		}else{
			vt.ibShoucang.setImageResource(R.drawable.btn_shoucang_cancel);
		}
		return currentView;
	}

	/**
	 * Holds one row's child views so that rebinding the row skips findViewById.
	 */
	class ViewTag {
		public ImageButton ibShoucang;
		public TextView tvName;
		public ImageView ivBg;
	}

}
