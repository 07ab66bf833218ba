/*
 * Tests the page that shows a stored search result. The first hit is laid out as question, dashed
 * rule and answer, and the no-result image shows when no result is passed. A rightward swipe or
 * the back key closes the page with the slide-right animations.
 */
package com.evvemex.pailida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.evvemex.pailida.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	private static WebViewActivity open(String result) {
		// Passes the same extras the history list sends for a found row.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
				.putExtra("key_result_result", result).putExtra("path", "/photo");
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	private static void swipe(View view, float fromX, float toX) {
		// All three events share one down time, with move and up 10 ms apart, so the gesture is a
		// fast horizontal stroke at y = 100.
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static void assertClosedWithSlide(WebViewActivity activity) {
		assertTrue(activity.isFinishing());
		assertEquals(R.anim.slide_in_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void showsTheStoredFirstHitAndARightFlingCloses() {
		WebViewActivity activity = open(HistoryActivityTest.FOUND);
		WebView webView = activity.findViewById(R.id.webview_layout_webViewRel);
		String page = shadowOf(webView).getLastLoadDataWithBaseURL().data;
		// Only the start and the end of the page are pinned, so the markup between the rule and
		// the answer may change.
		assertTrue(page.startsWith("1+1=?<p></p><hr style=\"border-color:gray; border-style: dashed; width=95%\">"));
		assertTrue(page.endsWith("<p></p>2"));
		assertEquals(View.GONE, activity.findViewById(R.id.webview_layout_noresult).getVisibility());

		// A 280-pixel leftward swipe must not close the page; the same distance to the right does.
		swipe(webView, 300, 20);
		assertFalse(activity.isFinishing());
		swipe(webView, 20, 300);
		assertClosedWithSlide(activity);
	}

	@Test
	public void noResultShowsTheImageAndBackCloses() {
		WebViewActivity activity = open(null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.webview_layout_noresult).getVisibility());
		// Back goes through onKeyDown directly and must use the same slide-out as the swipe.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertClosedWithSlide(activity);
	}
}
