/*
 * Runs the settings and help screens against RealAppTest. One test taps row labels by their
 * on-screen text and checks which dialog each tap opens. The other starts the help page with no
 * active network and expects its error view. It then restores the saved network and checks that
 * the retry button hides the error view. The tap helper sends a down/up touch pair at the label's
 * position, so the listener reached is whichever view handles a touch there, not just the label
 * itself.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.RealAppTest;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends RealAppTest {

	@Test
	public void tapsOnTheRowsWordsReachTheirListeners() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		tap(settings, "清除缓存");
		ArrayList<View> found = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确认清除缓存的所有图片和视频？", View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view in the latest dialog must carry the confirmation text, which shows the
		// tap opened that particular dialog.
		assertEquals(1, found.size());

		tap(settings, "小");
		Dialog textSize = ShadowDialog.getLatestDialog();
		// The text-size dialog is recognised by its small-size option view being present.
		assertNotNull(textSize.findViewById(R.id.img_option_textsize_small));
	}

	@Test
	public void reloadingAHelpPageOnceOnlineHidesTheErrorView() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is saved before it is cleared, so the second half of the test can
		// put the same object back.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AboutColorfulActivity about = Robolectric.buildActivity(AboutColorfulActivity.class).setup().get();
		about.findViewById(R.id.help_center).performClick();
		SettingWebActivity page = Robolectric
				.buildActivity(SettingWebActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
		View error = page.findViewById(R.id.error_container);
		assertEquals(View.VISIBLE, error.getVisibility());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		// Restoring the network before this click is what the test relies on to find the error
		// view hidden afterwards.
		page.findViewById(R.id.btn_tip_action).performClick();
		assertEquals(View.GONE, error.getVisibility());
	}

	/** Touches the middle of the view that shows the text, as a finger would. */
	private static void tap(SettingsActivity screen, String text) {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		int[] at = new int[2];
		// Only the first match is used, so the text must pick out the intended view first. A text
		// that nothing shows makes found.get(0) throw IndexOutOfBoundsException.
		found.get(0).getLocationInWindow(at);
		// Coordinates are window-relative centres: a view at (0, 200) sized 300 by 60 is touched
		// at (150, 230).
		float x = at[0] + found.get(0).getWidth() / 2f;
		float y = at[1] + found.get(0).getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		// Idling the main looper runs whatever the click posted, such as showing a dialog, before
		// the caller looks for it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
