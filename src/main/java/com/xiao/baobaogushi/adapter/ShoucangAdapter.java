/*
 * Shows saved favourites as rows with a name, a background that cycles through four colours, and a
 * delete button. Rows are reused through a ViewTag holder in the same way as ListAdapter. A delete
 * removes the entry from the database by name, then from the list passed to the constructor. That
 * list is shared with the caller and changes under it.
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

public class ShoucangAdapter extends BaseAdapter {
	private ArrayList<GushiModel> listData;
	private Context context;

	public ShoucangAdapter(Context context, ArrayList<GushiModel> listData) {
		this.context = context;
		this.listData = listData;
	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int id) {
		return id;
	}

	public View getView(int position, View currentView, ViewGroup parent) {
		ViewTag vt;
		if (currentView == null) {
			currentView = LayoutInflater.from(context).inflate(
					R.layout.item_shoucang, null);
			vt = new ViewTag();
			vt.ibDelete = (ImageButton) currentView
					.findViewById(R.id.item_btn_delete);
			vt.tvName = (TextView) currentView.findViewById(R.id.item_text_title);
			vt.ivBg = (ImageView) currentView.findViewById(R.id.item_img_bg);
			currentView.setTag(vt);
		} else {
			vt = (ViewTag) currentView.getTag();
		}
		// The colour depends on position, so after a delete every later row moves up one place and
		// takes the colour before its old one.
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
		vt.ibDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The database delete matches by name, so every saved row with that name goes,
				// while the list drops only one element matching model.
				YeSqliteUtil.getInstance(context).deleteShoucang(model.getName());
				listData.remove(model);
				// The count has shrunk, so the widget must be told; without this it would still
				// ask for the removed position.
				ShoucangAdapter.this.notifyDataSetChanged();
			}
		});
		vt.tvName.setText(listData.get(position).getName());
		return currentView;
	}

	/**
	 * Caches one row's child views so that rebinding it skips the lookups.
	 */
	class ViewTag {
		public ImageButton ibDelete;
		public TextView tvName;
		public ImageView ivBg;
	}

}
