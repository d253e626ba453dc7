package im.velnetro.colorful;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velnetro.metallica.api.MetallicaApi;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/**
 * Base of the tests that run the real app against the stand-in server: the settings point the app at it, and the
 * IM connection the app opened is closed after each test.
 */
public abstract class StandInAppTest extends RealAppTest {

	protected StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("velnetro.api.url", server.getBaseUrl());
		System.setProperty("velnetro.im.host", server.getHost());
		System.setProperty("velnetro.im.port", String.valueOf(server.getImPort()));
	}

	@After
	public void stopServer() {
		MetallicaApi.Instance().closeAllClient();
		server.stop();
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (long deadline = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}
	}
}
