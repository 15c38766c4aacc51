/*
 * Home screen. Each category button opens ListActivity with a state from 1 to 6 and a title, one
 * button opens ShoucangActivity, and the menu button or the menu key opens a full-screen popup of
 * extra actions. viewInit builds the popup through dialogInit before it wires the buttons, and the
 * click handler and onKeyDown both read the mypop field that dialogInit fills. The back key must
 * be pressed twice within two seconds to finish, with the first press tracked in mExitTime. The
 * rotate entrance animation runs once, on the first window focus change.
 */
package com.xiao.baobaogushi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangpeng.util.MenuTool;
import com.xiao.baobaogushi.custom.MyPopupWindow;

public class MainActivity extends ActionBarActivity {
	private Context context;
	private MyPopupWindow mypop;
	/**
	 * Time of the back press that last showed the toast; its starting value of 0 makes the first
	 * press always count as the first of a pair.
	 */
	private long mExitTime=0;
	private SwitchAnimationUtil mSwitchAnimationUtil;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		this.context = this;
        
        dataInit();
        viewInit();
        
        
	}

	 @Override 
	 public void onWindowFocusChanged(boolean hasFocus) { 
	  super.onWindowFocusChanged(hasFocus); 
	  if(null==mSwitchAnimationUtil){
	   mSwitchAnimationUtil = new SwitchAnimationUtil(60, 600, false); 
		mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(), SwitchAnimationUtil.AnimationType.ROTATE); 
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
		
	
	}
	
	
	
	public void viewInit(){
		// Called first so that mypop exists before any button or key can show it.
		dialogInit();
		findViewById(R.id.main_btn_menu).setOnClickListener(onClick);
		findViewById(R.id.main_btn_shoucang).setOnClickListener(onClick);
		findViewById(R.id.main_btn_chengyu).setOnClickListener(onClick);
		findViewById(R.id.main_btn_tonghua).setOnClickListener(onClick);
		findViewById(R.id.main_btn_shenhua).setOnClickListener(onClick);
		findViewById(R.id.main_btn_yizhi).setOnClickListener(onClick);
		findViewById(R.id.main_btn_yuyan).setOnClickListener(onClick);
		findViewById(R.id.main_btn_zheli).setOnClickListener(onClick);
	}
	public void dialogInit(){
		// The popup fills its parent both ways; a tap on the inflated view's alert_menu_rela
		// dismisses it, and the four menu buttons go to onClickMenu.
		mypop = new MyPopupWindow(context, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		View menuView = getLayoutInflater().inflate(R.layout.alert_menu, null);
		menuView.findViewById(R.id.alert_menu_btn_about).setOnClickListener(onClickMenu);
		menuView.findViewById(R.id.alert_menu_btn_exit).setOnClickListener(onClickMenu);
		menuView.findViewById(R.id.alert_menu_btn_fenxiang).setOnClickListener(onClickMenu);
		menuView.findViewById(R.id.alert_menu_btn_haoping).setOnClickListener(onClickMenu);
		menuView.findViewById(R.id.alert_menu_rela).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mypop.dismiss();
			}
		});
		mypop.setContentView(menuView);
		
	}
	OnClickListener onClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.main_btn_menu:
				// Shown centred over the main_main view with no offset, the same call the menu key
				// makes.
				mypop.showAtLocation(findViewById(R.id.main_main), Gravity.CENTER, 0, 0);
				break;
			case R.id.main_btn_shoucang:
				startActivity(new Intent(context, ShoucangActivity.class));
				break;
			case R.id.main_btn_chengyu:
				// The state number picks the list in both ListActivity and ContentActivity; the
				// title becomes the heading of the list screen.
				Intent intent1 = new Intent(context, ListActivity.class);
				intent1.putExtra("state", 1);
				intent1.putExtra("title", "成语");
				startActivity(intent1);
				break;
			case R.id.main_btn_tonghua:
				Intent intent2 = new Intent(context, ListActivity.class);
				intent2.putExtra("state", 2);
				intent2.putExtra("title", "童话");
				startActivity(intent2);
				break;
			case R.id.main_btn_shenhua:
				Intent intent3 = new Intent(context, ListActivity.class);
				intent3.putExtra("state", 3);
				intent3.putExtra("title", "神话");
				startActivity(intent3);
				break;
			case R.id.main_btn_yizhi:
				Intent intent4 = new Intent(context, ListActivity.class);
				intent4.putExtra("state", 4);
				intent4.putExtra("title", "益智");
				startActivity(intent4);
				break;
			case R.id.main_btn_yuyan:
				Intent intent5 = new Intent(context, ListActivity.class);
				intent5.putExtra("state", 5);
				intent5.putExtra("title", "寓言");
				startActivity(intent5);
				break;
			case R.id.main_btn_zheli:
				Intent intent6 = new Intent(context, ListActivity.class);
				intent6.putExtra("state", 6);
				intent6.putExtra("title", "哲理");
				startActivity(intent6);
				break;
			
			default:
				break;
			}
		}
	};
	
	OnClickListener onClickMenu = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.alert_menu_btn_about:
				startActivity(new Intent(context, AboutActivity.class));
				break;
			case R.id.alert_menu_btn_fenxiang:
				MenuTool.shareMsg(context, "快速分享", getString(R.string.app_name), getString(R.string.app_share), null);
				break;
			case R.id.alert_menu_btn_haoping:
				MenuTool.goAppPlay(context);
				break;
			case R.id.alert_menu_btn_exit:
				finish();
				break;
			case R.id.alert_menu_rela:
				mypop.dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
			// True marks the key as handled here; it turns false only for keys other than menu and
			// back, and super.onKeyDown is never called.
			boolean click = true;
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				mypop.showAtLocation(findViewById(R.id.main_main), Gravity.CENTER, 0, 0);
		}else if((keyCode == KeyEvent.KEYCODE_BACK)){
			// a second back press within two seconds closes the app
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				// The first press stores its time. For example, presses
				// at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s show the toast again.
				Toast.makeText(context, "再按一次返回桌面", Toast.LENGTH_SHORT).show();
				// Stores this press, so the two-second window is measured from the press that
				// showed the toast.
				mExitTime = System.currentTimeMillis();
				} else {
					finish();
					}
		}else{
			click = false;
		}
		return click;
	}
	  
}
