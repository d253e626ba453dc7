package im.velnetro.colorful.activity.runing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.service.LoactionService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
public class MainRunActivityTest extends RealAppTest {

	@Test
	public void rideScreenBindsTheTrackerAndAddsUpTheDistanceOfEachFix() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ServiceController<LoactionService> service = Robolectric.buildService(LoactionService.class).create();
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(app, LoactionService.class), service.get().onBind(null));
		ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

		MainRunActivity ride = Robolectric.buildActivity(MainRunActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(ride.tracker, service.get().getLocationTracker());

		// A fix every half second, heading north by about 11 m each time.
		double latitude = 39.9;
		for (long deadline = System.currentTimeMillis() + 20000; ride.tracker.getTotalDistance() < 30
				&& System.currentTimeMillis() < deadline; latitude += 0.0001) {
			Location fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLatitude(latitude);
			fix.setLongitude(116.4);
			fix.setTime(System.currentTimeMillis());
			fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			locations.simulateLocation(fix);
			Thread.sleep(500);
			shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
		}

		assertTrue(ride.tracker.getTotalDistance() >= 30);
		assertTrue(ride.tracker.getCurrentSpeed() > 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The screen shows the metres ridden in durationText, the elapsed time in distanceText.
		assertTrue(Float.parseFloat(ride.durationText.getText().toString()) >= 20);
		service.destroy();
	}
}
