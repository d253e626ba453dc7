/*
 * Exercises the ride screen together with the location tracking service. Before each test, the
 * service is created and its binder registered so the screen's binding reaches it, GPS is enabled
 * in the shadow location manager, and the screen is opened. After each test, the service is
 * destroyed. The feed helper pushes one GPS fix and lets half a second pass, both in real time and
 * on the main looper. The tests use it to build up distance, to get a track file written, or to
 * keep a ride running before pressing back. Two tests stand apart: one checks back on the
 * countdown screen, and one draws a circular avatar natively.
 */
package im.velnetro.colorful.activity.runing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.service.LoactionService;
import im.velnetro.colorful.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainRunActivityTest extends RealAppTest {

	private ServiceController<LoactionService> service;
	private ShadowLocationManager locations;
	private MainRunActivity ride;

	/** Binds the screen to the tracking service, as the system would, and opens it. */
	@Before
	public void openRide() {
		Context app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(LoactionService.class).create();
		// Registering the service's binder under its component name lets the activity's
		// bindService connect to this same service instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, LoactionService.class), service.get().onBind(null));
		locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ride = Robolectric.buildActivity(MainRunActivity.class).setup().get();
		// Idling one second lets the bind callback and any posted start-up work run before a test
		// reads ride.tracker.
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
	}

	@After
	public void stopService() {
		service.destroy();
	}

	@Test
	public void rideScreenBindsTheTrackerAndAddsUpTheDistanceOfEachFix() throws Exception {
		// Equality with the service's tracker shows the screen took its tracker from the bound
		// service.
		assertEquals(ride.tracker, service.get().getLocationTracker());

		// A fix every half second, heading north by about 11 m each time.
		double latitude = 39.9;
		// The loop stops at 30 m or after 20 s of wall time, whichever comes first. At about 11 m
		// per 0.0001 degree of latitude, that takes three or four fixes of 500 ms each.
		for (long deadline = System.currentTimeMillis() + 20000; ride.tracker.getTotalDistance() < 30
				&& System.currentTimeMillis() < deadline; latitude += 0.0001) {
			feed(latitude);
		}

		assertTrue(ride.tracker.getTotalDistance() >= 30);
		assertTrue(ride.tracker.getCurrentSpeed() > 0);
		// The tracker's thread posts the screen's update after it adds up the last fix.
		for (int i = 0; i < 50 && Float.parseFloat(ride.durationText.getText().toString()) < 0.03f; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The screen shows the km ridden in durationText, the elapsed time in distanceText, the km/h in speedText.
		assertEquals(ride.tracker.getTotalDistance() / 1000, Float.parseFloat(ride.durationText.getText().toString()), 0.01);
		assertEquals(ride.tracker.getCurrentSpeed(), Float.parseFloat(ride.speedText.getText().toString()), 0.01);
	}

	@Test
	public void rideWithoutDistanceIsDiscardedWithItsTrackOnBack() throws Exception {
		// The track file is named by the ride's record id inside the track directory.
		File track = new File(StoragePaths.trackDir + ride.recordId);
		// At least six fixes are fed at the same spot, then more until the track file exists.
		// Because the position never moves, the ride covers no distance.
		for (int i = 0; i < 6 || !track.exists(); i++) {
			feed(39.9);
		}

		ride.onBackPressed();
		ArrayList<View> yes = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(yes, "是", View.FIND_VIEWS_WITH_TEXT);
		// The confirm button is found by its label text; clicking it is what the three assertions
		// below depend on.
		yes.get(0).performClick();

		assertFalse(track.exists());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(ride.isFinishing());
	}

	@Test
	public void rideFinishedOnBackWhileRunningKeepsItsTime() throws Exception {
		UserRole role = new UserRole();
		role.setId(7L);
		ColorfulApplication.switchRole(role, false);
		// Each fix steps north by about 11 m, and feeding stops as soon as any distance registers,
		// after at most 40 half-second tries.
		for (int i = 0; i < 40 && ride.tracker.getTotalDistance() == 0; i++) {
			feed(39.9 + i * 0.0001);
		}

		ride.onBackPressed();

		// Only a positive recorded time is checked, not its exact value, since it depends on real
		// elapsed time.
		assertTrue(ride.recordInfo.getTTime() > 0);
	}

	@Test
	public void backDuringTheCountdownOpensNoRide() {
		ActivityController<CountdownActivity> countdown = Robolectric.buildActivity(CountdownActivity.class).setup();
		countdown.get().onBackPressed();
		// The countdown is torn down right after back, then five seconds pass on the looper, so
		// any delayed start it had scheduled would already have fired.
		countdown.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

		// A null next activity means the countdown did not launch the ride after back.
		assertNull(shadowOf(countdown.get()).getNextStartedActivity());
	}

	private void feed(double latitude) throws InterruptedException {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		locations.simulateLocation(fix);
		// The real sleep gives work off the main thread time to handle the fix; the looper idle
		// then advances main-thread time by the same half second.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
	}

	/** A ranking row's avatar, smaller than its circle, is scaled up by centre crop to fill it. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aSmallRankingAvatarFillsItsCircle() {
		// Native graphics mode makes the drawn pixels real, so they can be read back with
		// getPixel.
		CircleImageView avatar = new CircleImageView(ride);
		avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		avatar.setImageBitmap(red);
		avatar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		avatar.layout(0, 0, 100, 100);
		Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		avatar.draw(new Canvas(drawn));
		// The 10 by 10 bitmap is scaled tenfold to cover the 100 by 100 view. The centre pixel
		// (50, 50) lies inside the circle, so it must be solid red.
		assertEquals(Color.RED, drawn.getPixel(50, 50));
	}
}
