/*
 * Tests LoginActivity and provides logIn and nextStarted, which other tests use to log in through
 * the real screen. A password login for a user whose role is rider leads to MainActivity with that
 * role current, and a later FlashActivity goes straight to MainActivity. The login button's
 * sign-in leads to CreateRoleActivity.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.RoleRequestsTest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.activity.register.CreateRoleActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends StandInAppTest {

	@Test
	public void registeredUserLogsInWithThePasswordAndReachesTheMainScreenAgainOnRestart() throws Exception {
		// Marks the first run as done, so the restart below does not take the first-run route.
		PrefsUtils.putBoolean("first", false);
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "rider");

		Intent next = logIn("13800000001", "secret-1");

		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("rider", ColorfulApplication.getCurrentUserRole().getNickname());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Two seconds of looper time let the main screen run its startup before checking that it
		// stays open.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		assertFalse(main.isFinishing());

		// The app's screens still run, so the restart goes straight to the main screen.
		FlashActivity restart = Robolectric.buildActivity(FlashActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void weiboSignInOfANewAccountGoesOnToRoleCreation() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// nextStarted waits up to ten seconds for the screen that follows the click.
		login.findViewById(R.id.loginButton).performClick();
		assertEquals(CreateRoleActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	/** Logs in through the login screen; answers the screen it starts next. */
	static Intent logIn(String username, String password) throws InterruptedException {
		// A fresh LoginActivity each call; the returned intent is null if no screen starts within
		// ten seconds.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_username)).setText(username);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		login.findViewById(R.id.btn_submit).performClick();
		return nextStarted(login);
	}

	/** Runs the main looper until the screen starts another; answers its intent (null after 10 s). */
	private static Intent nextStarted(Activity screen) throws InterruptedException {
		Intent next = null;
		// Loops until an intent is started or ten seconds of wall time pass. Each pass advances
		// the main looper by 100 ms so posted and delayed work runs, and the update clause sleeps
		// 10 ms, giving other threads time to deliver answers.
		for (long deadline = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < deadline; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
			next = shadowOf(screen).getNextStartedActivity();
		}
		return next;
	}
}
