/*
 * Runs the app against a StandInServer. Before the test, the server starts, its store gets a JSON
 * catalog, and the app's API URL and IM host and port are set as system properties, so they are in
 * place before any activity is built. The test then follows the chain of activity starts from
 * FlashActivity, for at most five hops, replaying each started intent to build the next screen.
 * The last screen's decor view is walked for texts, then laid out and drawn at a fixed 480 by 800
 * pixels before being written as PNG.
 */
package im.velnetro.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import im.velnetro.colorful.activity.FlashActivity;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The start: runs the stand-in server with the catalog in stubs/standin/catalog.json (interests and their article modules, articles, banners, goods), launches the launcher activity with the real application, follows the
 * screens it opens, prints the texts the last one shows and saves its picture as target/start.png.
 * Run with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Set once by startServer and stopped by stopServer, so every test in the class talks to the
	 * same server.
	 */
	private static StandInServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		// Integer.getInteger falls back to 0 when standin.port is absent or not a number.
		server = StandInServer.start(Integer.getInteger("standin.port", 0));
		// The catalog file is read whole as UTF-8 and must hold a JSON object at its top, or
		// getAsJsonObject throws.
		server.getStore().load(JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
				System.getProperty("standin.data", "stubs/standin/catalog.json"))), StandardCharsets.UTF_8)).getAsJsonObject());
		System.setProperty("velnetro.api.url", server.getBaseUrl());
		System.setProperty("velnetro.im.host", server.getHost());
		System.setProperty("velnetro.im.port", String.valueOf(server.getImPort()));
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Test
	public void start() throws Exception {
		// setup takes the launcher through create, start, post-create, resume and visible, so any
		// start it makes during those steps is already recorded.
		Activity screen = Robolectric.buildActivity(FlashActivity.class).setup().get();
		// Each pass gives the main looper two seconds so delayed starts fire. It then takes the
		// next intent started by the screen or, if there is none, by the application, which
		// records starts made through the application context.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(screen.getApplication()).getNextStartedActivity();
			}
			if (next == null) {
				// No start within the two seconds means the current screen is the last one.
				break;
			}
			System.out.println("screen " + screen.getClass().getSimpleName() + " opens " + next.getComponent().getClassName());
			// The started class is loaded by name and must be an Activity, or asSubclass throws
			// ClassCastException.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			screen = Robolectric.buildActivity(type, next).setup().get();
		}
		System.out.println("screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// Exact measure specs of 480 by 800 make the layout match the bitmap's size, whatever
		// display the run emulates.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// The path is relative to the working directory, and the target directory must already
		// exist or FileOutputStream throws.
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("picture: " + file.getAbsolutePath());
	}

	/**
	 * Depth-first in child order. A view that is not VISIBLE returns at once with its whole
	 * subtree, so texts under hidden or gone parents never print, and empty texts are skipped.
	 * EditText and Button count as TextViews here.
	 */
	private static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text: " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
