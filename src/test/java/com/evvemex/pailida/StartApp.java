/*
 * Boots the app in Robolectric, with native graphics, against a local search server. It follows
 * the launch screen to the screen that one starts, prints that screen's visible texts and saves it
 * as target/start.png. The search URL is set before any screen opens, so every request goes to
 * this server. Nothing is asserted; the output is meant to be read by a person.
 */
package com.evvemex.pailida;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvemex.pailida.util.StorageConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import search.SearchServer;

/**
 * Starts the app as a device does, with Robolectric as its host and the search stand-in on this
 * machine: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the OS choose a free port, and the real port is read back to build the URL.
		HttpServer server = SearchServer.start(0, "stubs/local/search/bank.txt");
		StorageConfig.SEARCH_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/search";
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Advances the main looper's clock one second so the launch screen's delayed start of the
		// next screen runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Robolectric only records a started intent and does not create the activity, so the next
		// screen is built here from that intent.
		screen = launch(shadowOf(screen).getNextStartedActivity());

		System.out.println("Screen: " + screen.getClass().getName());
		printTexts(screen.getWindow().getDecorView());
		View decor = screen.getWindow().getDecorView();
		// Setup has laid out the decor view, so its size gives the bitmap size, and native
		// graphics mode makes the draw produce real pixels.
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start.png");
		server.stop(0);
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// The intent needs an explicit component, because its class name is loaded directly.
		Class<?> screen = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Walks the tree depth first and prints every shown TextView, which includes buttons and edit
	 * boxes because they extend TextView.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
