/*
 * Tests the launch flow: the splash screen moves to the main menu after one second with fade
 * animations, the menu's three buttons open their screens, and a double back press exits. The test
 * advances the shadow looper's clock by hand, so delays run without real waiting.
 */
package com.evvemex.pailida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.evvemex.pailida.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashOpensMainMenuAfterOneSecond() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(loading);
		// Nothing has started at 900 ms, and the next 100 ms crosses one second, which pins the
		// delay between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
		assertEquals(null, shadow.getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.load_int_fade, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.load_out_fade, shadow.getPendingTransitionExitAnimationResourceId());
		assertTrue(loading.isFinishing());
	}

	@Test
	public void mainMenuButtonsOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertOpens(main, R.id.main_layout_photographBtn, PhotoGraphActivity.class);
		assertOpens(main, R.id.main_layout_historyBtn, HistoryActivity.class);
		assertOpens(main, R.id.main_layout_feedbackBtn, FeedBackActivity.class);
	}

	private static void assertOpens(Activity activity, int buttonId, Class<?> screen) {
		// getNextStartedActivity removes the intent it returns, so each button is checked against
		// its own start only.
		activity.findViewById(buttonId).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}

	@Test
	public void secondBackPressWithinTwoSecondsExits() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// onKeyDown is called directly, so the two presses come almost no time apart and fall well
		// inside the exit window.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

		// The first press is consumed and only shows the hint toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertTrue(main.isFinishing());
	}
}
