/*
 * Splash screen that shows the app version, then after a 2000 ms delay opens MainActivity and
 * finishes itself. Before the delay starts, it turns off the analytics agent's automatic activity
 * timing and asks the agent to update its online configuration.
 */
package com.xiao.baobaogushi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class LogoActivity extends ActionBarActivity {
	Context context;
	/**
	 * Holds the pending launch of MainActivity so that onDestroy can cancel it.
	 */
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logo);
		context = this;
		// Disables automatic activity timing. Each screen reports its own page through
		// onPageStart/onPageEnd/onResume/onPause instead.
		MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(context);
        dataInit();
        viewInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending launch, so leaving the splash screen within 2 s does not open
		// MainActivity later.
		handler.removeCallbacksAndMessages(null);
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
		((TextView)findViewById(R.id.logo_textversion)).setText(getVersion());
		handler.postDelayed(new Runnable() {
			public void run() {
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
				finish();
			}
		}, 2000);
	}
	  public String getVersion() {
			// Returned when the package lookup throws; otherwise the result is "Version " followed
			// by the package's versionName.
			String curversion = "Version 1.0.0";
			try {
				PackageManager manager = this.getPackageManager();
				PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
				curversion = "Version "+info.versionName;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return curversion;
		}
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
			if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	  
}
