package im.velnetro.colorful;

import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

import im.velnetro.colorful.app.ColorfulApplication;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;

/**
 * Base of the tests that run the real ColorfulApplication. Robolectric makes a new application for each test in
 * one class loader, where static state outlives the test: the login and the count of started screens that
 * ColorfulApplication keeps, and the singleton that its onCreate gives Picasso. This clears them after each test,
 * once the test's background tasks have ended.
 */
public abstract class RealAppTest {

	@After
	public void clearStaticState() throws Exception {
		// Background tasks that the test's screens started end now, so that what they post lands in this test's
		// main looper, which the host clears, and not in the next test's, where the login they read is gone.
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (long deadline = System.currentTimeMillis() + 5000; tasks.getActiveCount() > 0 && System.currentTimeMillis() < deadline; ) {
			Thread.sleep(10);
		}
		ColorfulApplication.setAccessToken(null);
		ColorfulApplication.changeActivityCount(-ColorfulApplication.getActivityCount());
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
	}
}
