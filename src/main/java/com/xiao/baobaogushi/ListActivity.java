/*
 * Lists the items of one MyApp list picked by the "state" extra, shows the "title" extra as the
 * heading, and opens ContentActivity for the tapped row. dataInit picks listData and builds the
 * ListAdapter, and viewInit then attaches that adapter, so the two must run in this order. The
 * list container starts invisible and is shown when the window gets focus, and the flip animation
 * runs once at that point. A tapped row passes its index with the same state, and ContentActivity
 * maps that state to the same MyApp getter, so the index points to the same item.
 */
package com.xiao.baobaogushi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiao.baobaogushi.adapter.ListAdapter;
import com.xiao.baobaogushi.model.GushiModel;

import java.util.ArrayList;

public class ListActivity extends ActionBarActivity{
	private Context context;
	private TextView tvTitle;
	private LinearLayout listMain;
	private ListView listView;
	private String title;
	/**
	 * Defaults to 1, the same as the extra's default, so a missing "state" extra shows the first
	 * list.
	 */
	private int state=1;
	private MyApp app;
	private ArrayList<GushiModel> listData;
	private ListAdapter adapter;
	private SwitchAnimationUtil mSwitchAnimationUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		this.context = this;
		
        dataInit();
        viewInit();
	}

	 @Override 
	 public void onWindowFocusChanged(boolean hasFocus) { 
	  super.onWindowFocusChanged(hasFocus); 
	  // Runs on every focus change, gain or loss, so the container stays visible after the first
	  // change.
	  listMain.setVisibility(View.VISIBLE);
	  if(null==mSwitchAnimationUtil){
	   mSwitchAnimationUtil = new SwitchAnimationUtil(40, 500, false); 
		mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(), SwitchAnimationUtil.AnimationType.FLIP_VERTICAL); 
	  } 
	 } 
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(context);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(context);
	}

	public void dataInit(){
		app = (MyApp) getApplication();
		if(getIntent()!=null){
			state = getIntent().getIntExtra("state", 1);
			title = getIntent().getStringExtra("title");
		}
		switch (state) {
		case 1:
			listData = app.getChengyuList();
			break;
		case 2:
			listData = app.getTonghuaList();
			break;
		case 3:
			listData = app.getShenhuaList();
			break;
		case 4:
			listData = app.getYizhiList();
			break;
		case 5:
			listData = app.getYuyanList();
			break;
		case 6:
			listData = app.getZheliList();
			break;
		default:
			break;
		}
		// The adapter must exist here, before viewInit calls setAdapter with it.
		adapter = new ListAdapter(context, listData);
	}
	
	
	
	public void viewInit(){
		findViewById(R.id.list_btn_back).setOnClickListener(onClick);
		tvTitle = (TextView) findViewById(R.id.list_text_title);
		tvTitle.setText(title);
		
		listMain = (LinearLayout) findViewById(R.id.list_main);
		// Kept hidden until onWindowFocusChanged, so the list does not appear before the animation
		// starts.
		listMain.setVisibility(View.INVISIBLE);
		listView = (ListView) findViewById(R.id.list_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItem);
	}
	
	OnClickListener onClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.list_btn_back:
				finish();
				break;
			default:
				break;
			}
		}
	};
	OnItemClickListener onItem = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			Intent intent = new Intent(context,ContentActivity.class);
			intent.putExtra("state", state);
			// The row position becomes ContentActivity's starting index into the list it gets for
			// this state.
			intent.putExtra("position", position);
			startActivity(intent);
		}
	};

	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
			if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	  
}
