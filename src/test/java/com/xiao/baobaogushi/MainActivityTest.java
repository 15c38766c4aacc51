/*
 * Builds a fresh MainActivity before every test. Each control is checked by clicking it and
 * reading the Intent that Robolectric records instead of opening the screen. Menu tests click the
 * menu button first so the popup exists, then fetch it as the application's latest popup and click
 * buttons inside its content view. Two tests reach past the home screen: one runs every screen
 * through resume and pause and reads MobclickAgent's log lines, the other checks each screen's
 * first-focus animation.
 */
package com.xiao.baobaogushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home screen and its menu, run as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	/**
	 * Returns the next intent the activity recorded, or null if the click started nothing.
	 * getNextStartedActivity removes the intent it returns, so read each click's result only once.
	 */
	private Intent click(View parent, int id) {
		parent.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * The application's shadow tracks shown popups, so this must run after the menu button has
	 * been clicked or it returns no menu.
	 */
	private PopupWindow menu() {
		return shadowOf(main.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void categoryButtonsOpenListWithStateAndTitle() {
		// ids and titles line up by index, and the expected state extra is index plus one: chengyu
		// is 1 and zheli is 6.
		int[] ids = { R.id.main_btn_chengyu, R.id.main_btn_tonghua, R.id.main_btn_shenhua,
				R.id.main_btn_yizhi, R.id.main_btn_yuyan, R.id.main_btn_zheli };
		String[] titles = { "成语", "童话", "神话", "益智", "寓言", "哲理" };
		for (int i = 0; i < ids.length; i++) {
			// The search starts from the decor view so a button anywhere in the window is found.
			Intent intent = click(main.getWindow().getDecorView(), ids[i]);
			assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(i + 1, intent.getIntExtra("state", 0));
			assertEquals(titles[i], intent.getStringExtra("title"));
		}
	}

	@Test
	public void favouritesButtonOpensShoucang() {
		Intent intent = click(main.getWindow().getDecorView(), R.id.main_btn_shoucang);
		assertEquals(ShoucangActivity.class.getName(), intent.getComponent().getClassName());
	}

	@Test
	public void menuButtonAndMenuKeyShowPopupThatBackgroundDismisses() {
		main.findViewById(R.id.main_btn_menu).performClick();
		PopupWindow popup = menu();
		assertTrue(popup.isShowing());
		assertEquals(R.id.alert_menu_rela, popup.getContentView().getId());
		// Clicking the root of the popup's content, the area around its buttons, is expected to
		// dismiss it.
		popup.getContentView().performClick();
		assertFalse(popup.isShowing());

		// The MENU key must be consumed and must reshow the same popup object checked above, so
		// the activity reuses one popup rather than building a new one.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		assertTrue(popup.isShowing());
	}

	@Test
	public void aboutOpensAboutScreen() {
		main.findViewById(R.id.main_btn_menu).performClick();
		// The search runs in the popup's content view because popup views are not part of the
		// activity's window.
		Intent intent = click(menu().getContentView(), R.id.alert_menu_btn_about);
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		// Takes the about layout's root from the content frame and expects the about text as its
		// second child, so reordering that layout breaks this check.
		ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(about.getString(R.string.about_text), ((TextView) screen.getChildAt(1)).getText().toString());
	}

	@Test
	public void shareStartsChooserWithAppNameAndShareText() {
		main.findViewById(R.id.main_btn_menu).performClick();
		Intent chooser = click(menu().getContentView(), R.id.alert_menu_btn_fenxiang);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("快速分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real ACTION_SEND intent inside its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(main.getString(R.string.app_share), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensOwnStorePage() {
		main.findViewById(R.id.main_btn_menu).performClick();
		Intent intent = click(menu().getContentView(), R.id.alert_menu_btn_haoping);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store address is built from the package name, so renaming the package changes it.
		assertEquals("market://details?id=com.xiao.baobaogushi", intent.getDataString());
	}

	@Test
	public void exitFromMenuFinishes() {
		main.findViewById(R.id.main_btn_menu).performClick();
		// Exit starts no activity, so the test clicks directly and checks for finishing instead of
		// reading an intent.
		menu().getContentView().findViewById(R.id.alert_menu_btn_exit).performClick();
		assertTrue(main.isFinishing());
	}

	/** MainActivity reads the wall clock, which the looper does not move: this test waits for real. */
	@Test
	public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed and only shows the toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// 2100 ms lies just past the two-second window, so this press counts as a first press
		// again and toasts instead of exiting.
		Thread.sleep(2100);
		// Reset so the assertion below sees the toast from the next press and not the one left
		// over from the first.
		ShadowToast.reset();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		// This press comes right after the previous one, well inside two seconds, so it finishes
		// the activity.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void everyScreenReportsPageStartOnResumeAndPageEndOnPause() {
		Class<?>[] screens = { LogoActivity.class, MainActivity.class, ListActivity.class,
				ContentActivity.class, ShoucangActivity.class, AboutActivity.class };
		for (Class<?> screen : screens) {
			// Cleared for each screen so lines from one screen cannot satisfy the checks for the
			// next.
			ShadowLog.clear();
			ActivityController<? extends Activity> run = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
			// The log messages are joined into one string so contains can search them and a failed
			// assertion prints them all.
			String logs = "";
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
				logs += item.msg + "\n";
			}
			assertTrue(logs, logs.contains("onPageStart " + screen.getName()));
			// No page end may appear before pause, so a screen that ends its page during setup
			// fails here.
			assertFalse(logs, logs.contains("onPageEnd"));
			// The log is not cleared before reading again, so the checks below run over the setup
			// lines plus the pause lines.
			run.pause();
			logs = "";
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
				logs += item.msg + "\n";
			}
			assertTrue(logs, logs.contains("onResume " + screen.getName()));
			assertTrue(logs, logs.contains("onPause " + screen.getName()));
			assertTrue(logs, logs.contains("onPageEnd " + screen.getName()));
		}
	}

	@Test
	public void firstFocusAnimatesEachScreenOnceAndShowsItsList() {
		// Each row gives the screen, the view that must receive the animation, a list that must
		// start invisible (NO_ID when there is none), and the expected animation class.
		Object[][] screens = { { MainActivity.class, R.id.main_btn_chengyu, View.NO_ID, RotateAnimation.class },
				{ ListActivity.class, R.id.list_btn_back, R.id.list_main, ScaleAnimation.class },
				{ ShoucangActivity.class, R.id.shoucang_btn_back, R.id.shoucang_main, ScaleAnimation.class },
				{ ContentActivity.class, R.id.content_btn_change, View.NO_ID, ScaleAnimation.class } };
		for (Object[] screen : screens) {
			ActivityController<? extends Activity> run =
					Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup();
			View view = run.get().findViewById((Integer) screen[1]);
			// findViewById with View.NO_ID always returns null, which skips both visibility checks
			// for that screen.
			View list = run.get().findViewById((Integer) screen[2]);
			if (list != null) {
				assertEquals(View.INVISIBLE, list.getVisibility());
			}
			// Focus is gained, lost and gained again. Exactly one recorded animation below shows
			// the screen animates only on the first gain.
			run.windowFocusChanged(true);
			run.windowFocusChanged(false).windowFocusChanged(true);
			assertEquals(1, shadowOf(view).getAnimations().size());
			// MainActivity's buttons rotate while the other screens scale.
			assertTrue(((Class<?>) screen[3]).isInstance(shadowOf(view).getAnimations().get(0)));
			if (list != null) {
				assertEquals(View.VISIBLE, list.getVisibility());
			}
		}
	}
}
