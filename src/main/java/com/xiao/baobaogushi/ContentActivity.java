/*
 * Shows one item's name and content from a list picked by the "state" extra, lets the user step
 * through that list, and cycles the background skin. onCreate runs dataInit first, which picks
 * listData and reads the saved skin and start position, then viewInit, which binds the views,
 * applies the skin and shows the item at position. The prev and next buttons wrap at the list
 * ends. The skin button cycles ids 0 to 4 and stores the choice in the "baobaogushi" preferences
 * under "skinid", where the next dataInit reads it. The scale entrance animation starts once, on
 * the first window focus change.
 */
package com.xiao.baobaogushi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dk.animation.SwitchAnimationUtil;
import com.umeng.analytics.MobclickAgent;
import com.xiao.baobaogushi.data.YeSqliteUtil;
import com.xiao.baobaogushi.model.GushiModel;

import java.util.ArrayList;

public class ContentActivity extends ActionBarActivity{
	private Context context = null;
	private ImageView ivTextBg;
	private ImageButton ibNext,ibPre;
	
	private TextView tvContent,tvTitle;
	private SharedPreferences sp;
	/**
	 * The "state" extra: 0 selects the list from YeSqliteUtil.getShoucang(), and 1 to 6 select
	 * MyApp lists using the same mapping as ListActivity.
	 */
	private int state;
	private int skinID;
	/**
	 * Index into listData of the item on screen; the prev and next handlers keep it within 0 to
	 * size-1 by wrapping.
	 */
	private int position;
	private ArrayList<GushiModel> listData;
	private SwitchAnimationUtil mSwitchAnimationUtil;
	private MyApp app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		this.context = this;
        
        // dataInit must run first because viewInit reads the listData, position and skinID that it
        // sets.
        dataInit();
        viewInit();

	}

	 @Override 
	 public void onWindowFocusChanged(boolean hasFocus) { 
	  super.onWindowFocusChanged(hasFocus); 
	  // The null check makes the animation run only on the first focus change; later gains and
	  // losses of focus skip it.
	  if(null==mSwitchAnimationUtil){
	   mSwitchAnimationUtil = new SwitchAnimationUtil(60, 600, false); 
		mSwitchAnimationUtil.startAnimation(getWindow().getDecorView(), SwitchAnimationUtil.AnimationType.SCALE); 
	  } 
	 }
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Ends the page reported under this class name, pairing with onPageStart in onResume.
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
		sp = getSharedPreferences("baobaogushi", MODE_PRIVATE);
		skinID = sp.getInt("skinid", 0);
		position = getIntent().getIntExtra("position", 0);
		state = getIntent().getIntExtra("state", 0);
		
		switch (state) {
		case 0:
			listData = YeSqliteUtil.getInstance(context).getShoucang();
			break;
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
		
		
	}
	
	
	
	public void viewInit(){
		findViewById(R.id.content_btn_back).setOnClickListener(onClick);
		findViewById(R.id.content_btn_change).setOnClickListener(onClick);
		
		tvContent = (TextView) findViewById(R.id.content_text_content);
		tvTitle = (TextView) findViewById(R.id.content_text_title);
		ivTextBg = (ImageView) findViewById(R.id.content_img_bg);
		
		ibNext = (ImageButton) findViewById(R.id.content_btn_next);
		ibNext.setOnClickListener(onClick);
		ibPre = (ImageButton) findViewById(R.id.content_btn_pre);
		ibPre.setOnClickListener(onClick);
		
		setSkin(skinID);
		// If the passed position is outside the list, for example 7 on a 5-item list, the bounds
		// check leaves the title and content views as the layout set them.
		if(position>=0&&position<listData.size()){
			tvContent.setText(listData.get(position).getContent());
			tvTitle.setText(listData.get(position).getName());
		}
	}
	
	/**
	 * Ids 0 to 4 each select one background and one matching pair of button drawables; any other
	 * id changes nothing and keeps the current images.
	 */
	public void setSkin(int id){
		switch (id) {
		case 0:
			ivTextBg.setBackgroundResource(R.drawable.content_text_bg1);
			ibNext.setImageResource(R.drawable.content_btn_next1_selector);
			ibPre.setImageResource(R.drawable.content_btn_pre1_selector);
			break;
		case 1:
			ivTextBg.setBackgroundResource(R.drawable.content_text_bg2);
			ibNext.setImageResource(R.drawable.content_btn_next2_selector);
			ibPre.setImageResource(R.drawable.content_btn_pre2_selector);
			break;
		case 2:
			ivTextBg.setBackgroundResource(R.drawable.content_text_bg3);
			ibNext.setImageResource(R.drawable.content_btn_next3_selector);
			ibPre.setImageResource(R.drawable.content_btn_pre3_selector);
			break;
		case 3:
			ivTextBg.setBackgroundResource(R.drawable.content_text_bg4);
			ibNext.setImageResource(R.drawable.content_btn_next4_selector);
			ibPre.setImageResource(R.drawable.content_btn_pre4_selector);
			break;
		case 4:
			ivTextBg.setBackgroundResource(R.drawable.content_text_bg5);
			ibNext.setImageResource(R.drawable.content_btn_next5_selector);
			ibPre.setImageResource(R.drawable.content_btn_pre5_selector);
			break;

		default:
			break;
		}
	}
	OnClickListener onClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.content_btn_back:
				finish();
				break;
			case R.id.content_btn_change:
				// Cycles 0, 1, 2, 3, 4 and back to 0, so a tap while on skin 4 gives skin 0.
				if(skinID<4){
					skinID = skinID+1;
				}else{
					skinID=0;
				}
				SharedPreferences.Editor spe = sp.edit();
				spe.putInt("skinid", skinID);
				// commit writes the new id synchronously before the skin is applied on screen.
				spe.commit();
				setSkin(skinID);
				break;
			case R.id.content_btn_pre:
				position--;
				// Stepping back from index 0 wraps to the last item; with 5 items it goes to index
				// 4.
				if(position<0){
					position = listData.size()-1;
				}
				tvContent.setText(listData.get(position).getContent());
				tvTitle.setText(listData.get(position).getName());
				break;
			case R.id.content_btn_next:
				position++;
				// Stepping past the last item wraps to the start; with 5 items, index 4 becomes 5
				// and is reset to 0.
				if(position==listData.size()){
					position =0;
				}
				tvContent.setText(listData.get(position).getContent());
				tvTitle.setText(listData.get(position).getName());
				
				break;
			default:
				break;
			}
		}
	};
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
			// The menu key is consumed and does nothing; other keys go to the default handling.
			if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	  
}
