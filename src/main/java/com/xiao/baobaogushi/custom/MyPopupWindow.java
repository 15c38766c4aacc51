/*
 * Sizes the popup from the caller's width and height and leaves its content view for the caller to
 * set.
 */
package com.xiao.baobaogushi.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * The home screen's menu popup. It takes focus, so its buttons get touches and BACK dismisses it.
 */
public class MyPopupWindow extends PopupWindow {

	public MyPopupWindow(Context context, int width, int height) {
		super(context);
		setWidth(width);
		setHeight(height);
		setFocusable(true);
		// On older Android, PopupWindow reacts to BACK and to outside touches only when it has a
		// background, so a clear one is set.
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
