/*
 * Runs the story screens against the real asset lists that MyApp loads and a fresh YeSqliteUtil
 * database for each test. Rows are built through the list adapter rather than taken from on-screen
 * children. Helpers open a screen with an optional int extra plus position 0, build a row view,
 * and read which drawable resource a background or image was made from. The tests expect
 * particular story names and counts in the asset files, so editing those files breaks them.
 */
package com.xiao.baobaogushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xiao.baobaogushi.data.YeSqliteUtil;
import com.xiao.baobaogushi.model.GushiModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Story lists, reading, skins and favourites, run through the real screens, MyApp and SQLite. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
	private MyApp app;
	private YeSqliteUtil db;

	@Before
	public void setUp() throws Exception {
		// The singleton outlives a test's application here; each test starts on its own database.
		Field instance = YeSqliteUtil.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app = (MyApp) RuntimeEnvironment.getApplication();
		db = YeSqliteUtil.getInstance(app);
	}

	/**
	 * Always adds position 0. A null key leaves out the other extra, so the screen runs without
	 * it.
	 */
	private static <T extends Activity> T open(Class<T> screen, String key, int value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		if (key != null) {
			intent.putExtra(key, value);
		}
		return Robolectric.buildActivity(screen, intent.putExtra("position", 0)).setup().get();
	}

	/**
	 * Asks the adapter for a new view with nothing to recycle, so the row reflects the data and
	 * saved state as of this call rather than what the ListView laid out earlier.
	 */
	private static View row(Activity screen, int listId, int position) {
		ListView list = (ListView) screen.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/**
	 * Reads the resource id the shadow recorded when the drawable was created from a resource.
	 */
	private static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static int rowColour(Activity screen, int listId, int position) {
		return resId(row(screen, listId, position).findViewById(R.id.item_img_bg).getBackground());
	}

	@Test
	public void listShowsCategoryInFileOrderWithColourCycle() {
		// State 5 is the yuyan category (MainActivity sends index plus one), and the test expects
		// that file to hold exactly three stories.
		Activity list = Robolectric.buildActivity(ListActivity.class, new Intent(app, ListActivity.class)
				.putExtra("state", 5).putExtra("title", "寓言")).setup().get();
		assertEquals("寓言", text(list.findViewById(R.id.list_text_title)));
		assertEquals(3, ((ListView) list.findViewById(R.id.list_listview)).getAdapter().getCount());
		String[] names = { "狐狸和葡萄", "龟兔赛跑", "狼来了" };
		// Row colours follow their position: blue, green, red for rows 0 to 2. The favourites test
		// shows yellow as the fourth.
		int[] colours = { R.drawable.item_bg_blue, R.drawable.item_bg_green, R.drawable.item_bg_red };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], text(row(list, R.id.list_listview, i).findViewById(R.id.item_text_title)));
			assertEquals(colours[i], rowColour(list, R.id.list_listview, i));
		}

		// With no state extra the list still opens, and its first story is 守株待兔.
		Activity byDefault = open(ListActivity.class, null, 0);
		assertEquals("守株待兔", text(row(byDefault, R.id.list_listview, 0).findViewById(R.id.item_text_title)));
		byDefault.findViewById(R.id.list_btn_back).performClick();
		assertTrue(byDefault.isFinishing());
	}

	@Test
	public void starSavesStoryAndLightsItsIcon() {
		// State 2 is tonghua, which is why the saved story is compared with getTonghuaList below.
		Activity list = open(ListActivity.class, "state", 2);
		ImageButton star = (ImageButton) row(list, R.id.list_listview, 0).findViewById(R.id.item_btn_shoucang);
		assertEquals(R.drawable.btn_shoucang_cancel, resId(star.getDrawable()));
		star.performClick();

		GushiModel story = app.getTonghuaList().get(0);
		assertEquals(1, db.getShoucang().size());
		assertEquals(story.getName(), db.getShoucang().get(0).getName());
		assertEquals(story.getContent(), db.getShoucang().get(0).getContent());
		// The rows are rebuilt after the click so their icons reflect the database, and only row
		// 0's star lights up.
		View[] rows = { row(list, R.id.list_listview, 0), row(list, R.id.list_listview, 1) };
		assertEquals(R.drawable.btn_shoucang_ok,
				resId(((ImageButton) rows[0].findViewById(R.id.item_btn_shoucang)).getDrawable()));
		assertEquals(R.drawable.btn_shoucang_cancel,
				resId(((ImageButton) rows[1].findViewById(R.id.item_btn_shoucang)).getDrawable()));
	}

	@Test
	public void rowOpensStoryAndNextPreWrapAtBothEnds() {
		Activity list = open(ListActivity.class, "state", 3);
		// Position 2 is the last of the three shenhua stories, so the next button must wrap.
		shadowOf((ListView) list.findViewById(R.id.list_listview)).performItemClick(2);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(3, intent.getIntExtra("state", 0));
		assertEquals(2, intent.getIntExtra("position", -1));

		Activity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
		GushiModel last = app.getShenhuaList().get(2);
		assertEquals(last.getName(), text(content.findViewById(R.id.content_text_title)));
		assertTrue(text(content.findViewById(R.id.content_text_content)).startsWith("传说天上曾经有十个太阳"));
		// The trace runs: next from 2 goes to 0, two pre presses go 0 to 2 to 1, and two more go 1
		// to 0 to 2, landing back on the last story.
		content.findViewById(R.id.content_btn_next).performClick();
		assertEquals(app.getShenhuaList().get(0).getName(), text(content.findViewById(R.id.content_text_title)));
		content.findViewById(R.id.content_btn_pre).performClick();
		content.findViewById(R.id.content_btn_pre).performClick();
		assertEquals(app.getShenhuaList().get(1).getName(), text(content.findViewById(R.id.content_text_title)));
		content.findViewById(R.id.content_btn_pre).performClick();
		content.findViewById(R.id.content_btn_pre).performClick();
		assertEquals(last.getContent(), text(content.findViewById(R.id.content_text_content)));
	}

	@Test
	public void skinCyclesWrapsAndOpensNextStoryWithIt() {
		int[] backgrounds = { R.drawable.content_text_bg1, R.drawable.content_text_bg2, R.drawable.content_text_bg3,
				R.drawable.content_text_bg4, R.drawable.content_text_bg5 };
		int[] nexts = { R.drawable.content_btn_next1_selector, R.drawable.content_btn_next2_selector,
				R.drawable.content_btn_next3_selector, R.drawable.content_btn_next4_selector,
				R.drawable.content_btn_next5_selector };
		// State 1 opens a chengyu story at position 0.
		Activity content = open(ContentActivity.class, "state", 1);
		// Loop indices 0 to 5 expect skins 0, 1, 2, 3, 4, 0, so the fifth click wraps back to 0.
		// The loop's final click moves to skin 1, and the next screen reads that back as
		// content_text_bg2.
		for (int click = 0; click <= 5; click++) {
			int skin = click % 5;
			// The skin index lives in the "baobaogushi" preferences under "skinid", with 0 when it
			// is unset.
			assertEquals(skin, app.getSharedPreferences("baobaogushi", 0).getInt("skinid", 0));
			assertEquals(backgrounds[skin], resId(content.findViewById(R.id.content_img_bg).getBackground()));
			assertEquals(nexts[skin], resId(((ImageView) content.findViewById(R.id.content_btn_next)).getDrawable()));
			content.findViewById(R.id.content_btn_change).performClick();
		}
		Activity next = open(ContentActivity.class, "state", 4);
		assertEquals(R.drawable.content_text_bg2, resId(next.findViewById(R.id.content_img_bg).getBackground()));
	}

	@Test
	public void favouritesShowEmptyStateOrRowsThatOpenStoryAtState0() {
		// With an empty database the shoucang_btn_null view is shown.
		Activity empty = open(ShoucangActivity.class, null, 0);
		assertEquals(View.VISIBLE, empty.findViewById(R.id.shoucang_btn_null).getVisibility());

		for (int i = 0; i < 4; i++) {
			// This adds zheli stories 0, 1, 2, 0. Four rows follow, so adding the same story twice
			// keeps both copies.
			db.addShoucang(app.getZheliList().get(i % 3));
		}
		Activity shoucang = open(ShoucangActivity.class, null, 0);
		assertEquals(View.GONE, shoucang.findViewById(R.id.shoucang_btn_null).getVisibility());
		int[] colours = { R.drawable.item_bg_blue, R.drawable.item_bg_green, R.drawable.item_bg_red,
				R.drawable.item_bg_yellow };
		for (int i = 0; i < 4; i++) {
			assertEquals(colours[i], rowColour(shoucang, R.id.shoucang_listview, i));
		}
		// Row 1 holds zheli story 1. The state 0 checked below is what sends ContentActivity to
		// the favourites instead of a category.
		shadowOf((ListView) shoucang.findViewById(R.id.shoucang_listview)).performItemClick(1);
		Intent intent = shadowOf(shoucang).getNextStartedActivity();
		// The fallback is -1 rather than 0, so a missing state extra fails this check.
		assertEquals(0, intent.getIntExtra("state", -1));
		Activity content = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
		assertEquals(app.getZheliList().get(1).getName(), text(content.findViewById(R.id.content_text_title)));
	}

	@Test
	public void deleteRemovesFavouriteFromDatabaseAndList() {
		GushiModel kept = app.getYizhiList().get(1);
		db.addShoucang(app.getYizhiList().get(0));
		db.addShoucang(kept);
		Activity shoucang = open(ShoucangActivity.class, null, 0);
		// Deletes the first favourite and keeps the second.
		row(shoucang, R.id.shoucang_listview, 0).findViewById(R.id.item_btn_delete).performClick();

		ListView list = (ListView) shoucang.findViewById(R.id.shoucang_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(kept.getName(), text(row(shoucang, R.id.shoucang_listview, 0).findViewById(R.id.item_text_title)));
		// isShoucang looks a story up by name.
		assertFalse(db.isShoucang(app.getYizhiList().get(0).getName()));
		// Reopening reads from the database again, which proves the delete reached SQLite and not
		// just the adapter.
		Activity reopened = open(ShoucangActivity.class, null, 0);
		assertEquals(1, ((ListView) reopened.findViewById(R.id.shoucang_listview)).getAdapter().getCount());
	}
}
