/*
 * Sends a friend list request with a token StandInServer does not know. It checks that the answer
 * reaches the callback as a failure with error code 403, and that LoginActivity is started. The
 * server is started with port 0 before each test, and its base URL reaches the app through the
 * velnetro.api.url property. AppInitializer is initialised before it executes the task. The test
 * drives the main looper by hand until the answer arrives.
 */
package im.velnetro.colorful.net;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.velnetro.api.request.FriendListRequest;
import com.velnetro.api.request.FriendListTask;
import com.velnetro.api.response.FriendsAllResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import im.velnetro.colorful.activity.LoginActivity;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTokenTest extends RealAppTest {

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("velnetro.api.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void anUnknownTokenSendsTheUserToLogin() throws Exception {
		final FriendsAllResponse[] answer = new FriendsAllResponse[1];
		AppInitializer.init(RuntimeEnvironment.getApplication());
		AppInitializer.execute(new FriendListTask(new FriendListRequest("no-such-token"),
				new ApiCallback<FriendsAllResponse>(RuntimeEnvironment.getApplication(), false) {
					@Override
					public void a(FriendsAllResponse response) {
						// super.a keeps the app's own handling of the response; the answer is
						// recorded only after it returns.
						super.a(response);
						answer[0] = response;
					}
				}, new ApiErrorCallback(RuntimeEnvironment.getApplication())), null);
		// Polls for up to 10 s. Each round runs the main looper's queued tasks, which Robolectric
		// does not run by itself, then sleeps 5 ms so the request can proceed.
		long deadline = System.currentTimeMillis() + 10000;
		while (answer[0] == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		assertNotNull(answer[0]);
		assertFalse(answer[0].isSuccess());
		assertEquals("403", answer[0].getErrorCode());
		// The next activity Robolectric recorded as started must be the login screen.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
	}
}
