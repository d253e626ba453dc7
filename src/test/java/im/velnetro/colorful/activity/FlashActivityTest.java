/*
 * Each test sets the preferences and application state that FlashActivity reads, builds the screen
 * and checks which activity it starts. The next helper gives two seconds of main-looper time and
 * returns the class name of the next started activity. With nothing set, the guide video is
 * started for a result, and registration follows once it returns RESULT_OK. With both flags false,
 * login follows. A stored login, token, user id and current role lead through
 * TransitionImageActivity to a MainActivity that stays open.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.activity.register.RegisterActivity;
import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.video.VideoPlayerActivity;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** FlashActivity's three routes, run with the real ColorfulApplication. */
@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest extends RealAppTest {

	/**
	 * Throws NullPointerException, failing the calling test, when nothing was started within the
	 * two seconds.
	 */
	private static String next(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstRunPlaysTheGuideThenOpensRegistration() {
		ActivityController<FlashActivity> flash = Robolectric.buildActivity(FlashActivity.class).setup();
		// The guide is started for a result, so it is read from the for-result record rather than
		// through next.
		Intent guide = shadowOf(flash.get()).getNextStartedActivityForResult().intent;
		assertEquals(VideoPlayerActivity.class.getName(), guide.getComponent().getClassName());

		// Feeding RESULT_OK back for the guide's intent lets FlashActivity go on to its next
		// screen.
		shadowOf(flash.get()).receiveResult(guide, Activity.RESULT_OK, null);
		assertEquals(RegisterActivity.class.getName(), next(flash.get()));
	}

	@Test
	public void loggedOutUserWhoLoggedInBeforeGoesToLogin() {
		// Without these flags FlashActivity takes the first-run route of the test above.
		PrefsUtils.putBoolean("first", false);
		PrefsUtils.putBoolean("first_login", false);
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		assertEquals(LoginActivity.class.getName(), next(flash));
	}

	@Test
	public void loggedInUserReachesTheMainScreenThroughTheTransition() {
		PrefsUtils.putBoolean("first", false);
		PrefsUtils.putString("login_username", "13800000001");
		ColorfulApplication.setAccessToken("token-1");
		ColorfulApplication.setLoginUserId(7L);
		// The role has id 70 for user 7, which matches the user id set above and the
		// current_role_id saved below.
		UserRole role = new Gson().fromJson("{\"id\":70,\"uid\":7,\"nickname\":\"Rider\",\"interest_id\":3,"
				+ "\"interest\":{\"interest_id\":3,\"interest_name\":\"Cycling\"}}", UserRole.class);
		PrefsUtils.putLong("current_role_id", 70L);
		ColorfulApplication.saveUserRoleList(Collections.singletonList(role));

		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		// The transition screen is started for a result; building it from that intent and idling
		// shows what it starts.
		Intent transition = shadowOf(flash).getNextStartedActivityForResult().intent;
		assertEquals(TransitionImageActivity.class.getName(), transition.getComponent().getClassName());
		TransitionImageActivity shown = Robolectric.buildActivity(TransitionImageActivity.class, transition).setup().get();
		assertEquals(MainActivity.class.getName(), next(shown));
		// Built without an intent. Two seconds of looper time let its startup run before the check
		// that it did not finish.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		org.junit.Assert.assertFalse(main.isFinishing());
	}
}
