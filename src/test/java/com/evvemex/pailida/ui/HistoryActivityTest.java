/*
 * Tests the history list against rows written straight into the app's database "db" before the
 * activity is built, so the activity loads them. Rows are read through the list adapter. The
 * adapter shows the newest row first, titles each row by whether its stored result counts as
 * found, and gives a relative or absolute time by age. Clicks are checked through the intents they
 * start.
 */
package com.evvemex.pailida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvemex.pailida.R;
import com.valtaro.pailida.dao.DaoMaster;
import com.valtaro.pailida.dao.DevOpenHelper;
import com.valtaro.pailida.dao.HistoryDao;
import com.valtaro.pailida.dao.ScanHistory;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryActivityTest {

	/**
	 * A reply the history screen counts as found; WebViewActivityTest reuses it as the stored
	 * result.
	 */
	static final String FOUND = "{\"result\":true,\"hits\":[{\"question\":\"1+1=?\",\"answer\":\"2\"}]}";

	/**
	 * Opens the same database name the app uses and inserts a row dated ageMillis before now. The
	 * null id lets the DAO assign one.
	 */
	private static void save(long ageMillis, String path, String result) {
		HistoryDao dao = new DaoMaster(new DevOpenHelper(RuntimeEnvironment.getApplication(), "db", null)
				.getWritableDatabase()).newSession().getHistoryDao();
		dao.insert(new ScanHistory(null, new Date(System.currentTimeMillis() - ageMillis), path, result));
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsSavedRowsNewestFirstWithPhotoTitleAndTime() throws Exception {
		String photo = ResultActivityTest.photo(false);
		// The ages are two days, three hours, five minutes and thirty seconds, inserted oldest
		// first, so the list order proves sorting by time rather than by insertion.
		save(2 * 86_400_000L, "/none", FOUND);
		save(3 * 3_600_000L, "/none", "{\"result\":false,\"hits\":[]}");
		save(5 * 60_000L, "/none", FOUND);
		save(30_000L, photo, FOUND);

		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.history_listview);
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("答案搜索成功", text(row(list, 0), R.id.history_item_pname));
		// The newest row is about thirty seconds old, but setup time shifts the exact second, so
		// any value from 30 to 39 seconds matches.
		assertTrue(text(row(list, 0), R.id.history_item_time).matches("3\\d秒前"));
		assertEquals("5分钟前", text(row(list, 1), R.id.history_item_time));
		assertEquals("答案搜索失败", text(row(list, 2), R.id.history_item_pname));
		assertEquals("3小时前", text(row(list, 2), R.id.history_item_time));
		// The two-day-old row uses the activity's absolute date format, so it is compared with
		// formatDate on the same time rather than with a fixed string.
		assertEquals(HistoryActivity.formatDate(activity.records.get(3).getCreateTime().getTime()),
				text(row(list, 3), R.id.history_item_time));

		ImageView image = row(list, 0).findViewById(R.id.history_item_pimg);
		// The thumbnail loads off the main thread, so this polls up to 200 times, 25 ms apart
		// (about five seconds). It stops once a bitmap 64 pixels wide, the saved photo's width, is
		// set.
		for (int i = 0; i < 200 && !(image.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 64); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void aFoundRowOpensItsAnswerAndAFailedRowOpensThePageEmpty() {
		// The second insert is dated the same or a little later, and the list is expected to show
		// it at position 0, so the found row sits at position 1.
		save(1000, "/photo", FOUND);
		save(1000, "/photo", "not json");
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.history_listview);

		list.performItemClick(row(list, 1), 1, 1);
		Intent found = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), found.getComponent().getClassName());
		assertEquals(FOUND, found.getStringExtra("key_result_result"));
		assertEquals("/photo", found.getStringExtra("path"));

		list.performItemClick(row(list, 0), 0, 0);
		Intent failed = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), failed.getComponent().getClassName());
		// A row that is not found starts the page with no extras at all, not even the path.
		assertNull(failed.getExtras());
	}

	@Test
	public void noRowsShowTheEmptyViewAndTheTitleBarGoesBack() {
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.history_layout_empty).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.history_listview).getVisibility());
		// The title bar's back area finishes the screen.
		activity.findViewById(R.id.title_layout_linear).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onlyAResultWithAnAnsweredFirstHitCountsAsFound() {
		HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// Each false case breaks one condition in turn: the result flag, the hits array, the
		// answer field, and finally the JSON itself.
		assertTrue(activity.resultIsSuccess(FOUND));
		assertFalse(activity.resultIsSuccess("{\"result\":false,\"hits\":[{\"question\":\"q\",\"answer\":\"a\"}]}"));
		assertFalse(activity.resultIsSuccess("{\"result\":true,\"hits\":[]}"));
		assertFalse(activity.resultIsSuccess("{\"result\":true,\"hits\":[{\"question\":\"q\"}]}"));
		assertFalse(activity.resultIsSuccess("not json"));
	}
}
