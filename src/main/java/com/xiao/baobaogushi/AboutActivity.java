/*
 * Shows the about layout and reports the screen to MobclickAgent as a page named by its class,
 * together with the activity's own resume and pause.
 */
package com.xiao.baobaogushi;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * About screen: the app's name and a line about it.
 */
public class AboutActivity extends ActionBarActivity {
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Set here because the lifecycle always runs onCreate before onResume, so onResume and
		// onPause never hand MobclickAgent a null context.
		this.context = this;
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
}
