package com.dk.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Small replacement for the entrance-animation helper, which no package registry serves. It plays
 * one animation on every visible view under a root, each view starting a delay after the one before,
 * with Android's own view animations.
 */
public class SwitchAnimationUtil {
	public enum AnimationType {
		ROTATE, FLIP_VERTICAL, SCALE
	}

	private final int delay;
	private final int duration;
	private int order;

	/** The flag is kept for the callers' form; every caller passes false and nothing reads it. */
	public SwitchAnimationUtil(int delay, int duration, boolean flag) {
		this.delay = delay;
		this.duration = duration;
	}

	public void startAnimation(View root, AnimationType type) {
		order = 0;
		animate(root, type);
	}

	private void animate(View view, AnimationType type) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				animate(group.getChildAt(i), type);
			}
			return;
		}
		Animation animation;
		switch (type) {
		case ROTATE:
			animation = new RotateAnimation(-90, 0, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			break;
		case FLIP_VERTICAL:
			animation = new ScaleAnimation(1, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			break;
		default:
			animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			break;
		}
		animation.setDuration(duration);
		animation.setStartOffset(order++ * delay);
		view.startAnimation(animation);
	}
}
