/*
 * Drives LogoActivity under Robolectric. The first test launches it through the package's launch
 * intent and checks the version text. It then moves the paused main looper two seconds ahead and
 * expects MainActivity to be started and the splash to be finishing. The second test presses BACK
 * and destroys the activity before those two seconds pass, then checks that nothing was started.
 */
package com.xiao.baobaogushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The start: the manifest's launcher activity shows the version, then opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoActivityTest {

	@Test
	public void launcherShowsVersionThenOpensMainAfterTwoSeconds() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This intent comes from the manifest's launcher entry, so the check below proves that
		// entry points at LogoActivity.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity logo = Robolectric.buildActivity(LogoActivity.class, launch).setup().get();
		String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

		assertEquals(LogoActivity.class.getName(), launch.getComponent().getClassName());
		assertEquals("Version " + versionName,
				((TextView) logo.findViewById(R.id.logo_textversion)).getText().toString());

		// idleFor advances the looper's clock and runs the delayed messages that fall due within
		// it, so a delay of up to two seconds fires here without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(MainActivity.class.getName(),
				shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	public void backDuringSplashOpensNothingLater() {
		ActivityController<LogoActivity> run = Robolectric.buildActivity(LogoActivity.class).setup();
		run.get().onBackPressed();
		// The teardown happens before the clock moves, so the delayed launch is already due only
		// after the activity is destroyed.
		run.pause().stop().destroy();

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Null means no intent was recorded, so the delayed launch never started the home screen.
		assertNull(shadowOf(run.get()).getNextStartedActivity());
	}
}
