/*
 * Tests the result screen end to end against the local search server, which is started on a free
 * port for each test and stopped after it. Each test writes a real JPEG and opens the screen with
 * its path. It then waits for Volley's reply and checks the visible views, the loaded page and the
 * rows saved to the history database. The search URL is a static field, so it is set again before
 * every test.
 */
package com.evvemex.pailida.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.evvemex.pailida.R;
import com.evvemex.pailida.util.StorageConfig;
import com.sun.net.httpserver.HttpServer;
import com.valtaro.pailida.dao.DaoMaster;
import com.valtaro.pailida.dao.DevOpenHelper;
import com.valtaro.pailida.dao.ScanHistory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import search.SearchServer;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

	private HttpServer server;

	@Before
	public void startSearchServer() throws Exception {
		server = SearchServer.start(0, "stubs/local/search/bank.txt");
		StorageConfig.SEARCH_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/search";
	}

	@After
	public void stopSearchServer() {
		server.stop(0);
	}

	/** A JPEG that is dark on the left and light on the right, or of one colour when plain. */
	static String photo(boolean plain) throws Exception {
		// The image is 64 by 32 pixels. In the ramp, grey is x * 4, from 0 at the left edge to 252
		// at x = 63. The server answers no hit when brightest minus darkest is under 8, so the
		// plain image, all 128, finds nothing.
		BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 32; y++) {
				int grey = plain ? 128 : x * 4;
				// Multiplying by 0x010101 copies the grey value into red, green and blue.
				image.setRGB(x, y, grey * 0x010101);
			}
		}
		// Writes a new temp file on each call; HistoryActivityTest also uses this method to get a
		// photo to thumbnail.
		File file = File.createTempFile("photo", ".jpg");
		ImageIO.write(image, "jpg", file);
		return file.getPath();
	}

	private static ResultActivity open(String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("path", path);
		return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
	}

	/** Volley answers on its own threads and delivers on the main looper. */
	private static void awaitAnswer(ResultActivity activity) throws InterruptedException {
		// Polls up to 200 times, 25 ms apart, while the loading layout is shown. After about five
		// seconds it gives up silently and leaves the failure to the asserts.
		for (int i = 0; i < 200 && activity.refreshLayout.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static List<ScanHistory> savedRows() {
		return new DaoMaster(new DevOpenHelper(RuntimeEnvironment.getApplication(), "db", null).getReadableDatabase())
				.newSession().getHistoryDao().loadAll();
	}

	@Test
	public void anAnswerIsSavedAndShown() throws Exception {
		String path = photo(false);
		ResultActivity activity = open(path);
		awaitAnswer(activity);

		assertEquals(View.VISIBLE, activity.webView.getVisibility());
		assertEquals("答案如下：", activity.promptText.getText().toString());
		String page = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
		// The page is passed as the assert message so a failure shows what was loaded. The
		// expected word comes from the bank line the server picks by this photo's mean brightness.
		assertTrue(page, page.contains("勾股定理"));
		List<ScanHistory> rows = savedRows();
		assertEquals(1, rows.size());
		assertEquals(path, rows.get(0).getImgFilePath());
		assertTrue(rows.get(0).getScanResult().contains("\"result\":true"));
	}

	@Test
	public void noHitShowsTheNoResultImage() throws Exception {
		ResultActivity activity = open(photo(true));
		awaitAnswer(activity);

		assertEquals(View.VISIBLE, activity.noResultImage.getVisibility());
		assertEquals(View.GONE, activity.webView.getVisibility());
		// A reply with no hit is still saved as a history row.
		assertEquals(1, savedRows().size());
	}

	@Test
	public void aServerThatIsDownShowsTheErrorLayoutWhoseButtonRetries() throws Exception {
		// Stopping the server before the screen opens makes the request fail, so no row is saved.
		server.stop(0);
		ResultActivity activity = open(photo(false));
		awaitAnswer(activity);
		assertEquals(View.VISIBLE, activity.networkLayout.getVisibility());
		assertEquals("网络出错，请检查网络！", activity.promptText.getText().toString());
		assertTrue(savedRows().isEmpty());

		// Drives the loading animation by hand: after a reset and one animation end, the left
		// image is hidden and the right one shown. cancelAll then stops the loader before the
		// retry checks.
		activity.loader.reset();
		activity.loader.onAnimationEnd(null);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.result_layout_refreshImageLeft).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout_refreshImageRight).getVisibility());
		activity.loader.cancelAll();

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, the retry button shows only the toast from NetworkUtils and
		// keeps the error layout up.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		activity.findViewById(R.id.netwokError_layout_rel_btn).performClick();
		assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.networkLayout.getVisibility());

		// Restarts the server on the same port so the URL set in @Before still reaches it, then
		// the retry hides the error layout and loads again.
		server = SearchServer.start(server.getAddress().getPort(), "stubs/local/search/bank.txt");
		shadowOf(connectivity).setActiveNetworkInfo(network);
		activity.findViewById(R.id.netwokError_layout_rel_btn).performClick();
		assertEquals(View.GONE, activity.networkLayout.getVisibility());
		awaitAnswer(activity);
		assertEquals(View.VISIBLE, activity.webView.getVisibility());
	}

	@Test
	public void feedbackDialogToastsAndTitleBarGoesBack() throws Exception {
		ResultActivity activity = open(photo(false));
		activity.findViewById(R.id.title_feedback).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling lets the work posted by the click run before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.feedback_result), ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.title_layout_linear).performClick();
		assertTrue(activity.isFinishing());
	}
}
