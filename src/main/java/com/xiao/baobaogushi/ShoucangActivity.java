/*
 * Shows the list returned by YeSqliteUtil.getShoucang() through a ShoucangAdapter, and opens
 * ContentActivity with state 0 for a tapped row. The list is read once in dataInit, before
 * viewInit attaches the adapter, and it is not reloaded on resume. When the list is empty, the
 * shoucang_btn_null view is made visible. The container starts invisible and appears on window
 * focus, and the flip animation runs once at that point.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiao.baobaogushi.adapter.ShoucangAdapter;
import com.xiao.baobaogushi.data.YeSqliteUtil;
import com.xiao.baobaogushi.model.GushiModel;

import java.util.ArrayList;

public class ShoucangActivity extends ActionBarActivity {
	private Context context;
	private LinearLayout shoucangMain;
	private ListView listView;
	private Button btnNull;
	private SwitchAnimationUtil mSwitchAnimationUtil;
	private ArrayList<GushiModel> listData;
	private ShoucangAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoucang);
		this.context = this;
        
        dataInit();
        viewInit();

	}

	 @Override 
	 public void onWindowFocusChanged(boolean hasFocus) {
	  super.onWindowFocusChanged(hasFocus); 
	  shoucangMain.setVisibility(View.VISIBLE);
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
		listData = new ArrayList<GushiModel>();
		// The adapter shows this list. ContentActivity fetches it again for state 0, so a row
		// index points to the same item only if both calls return the items in the same order.
		listData = YeSqliteUtil.getInstance(context).getShoucang();
		adapter = new ShoucangAdapter(context, listData);
	}
	
	
	
	public void viewInit(){
		findViewById(R.id.shoucang_btn_back).setOnClickListener(onClick);
		
		shoucangMain = (LinearLayout) findViewById(R.id.shoucang_main);
		shoucangMain.setVisibility(View.INVISIBLE);
		
		listView = (ListView) findViewById(R.id.shoucang_listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItem);
		
		btnNull = (Button) findViewById(R.id.shoucang_btn_null);
		// With a non-empty list, the view keeps the visibility set in the layout.
		if(listData.size()==0){
			btnNull.setVisibility(View.VISIBLE);
		}
	}
	OnClickListener onClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shoucang_btn_back:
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
			// State 0 makes ContentActivity read getShoucang() itself instead of taking one of
			// MyApp's lists.
			intent.putExtra("state", 0);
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
