package im.velnetro.colorful;

import com.squareup.picasso.Picasso;

import im.velnetro.colorful.app.ColorfulApplication;

import java.lang.reflect.Field;

import org.junit.After;

/**
 * Base of the tests that run the real ColorfulApplication. Robolectric makes a new application for each test in
 * one class loader, where static state outlives the test: the login and the count of started screens that
 * ColorfulApplication keeps, and the singleton that its onCreate gives Picasso. This clears them after each test.
 */
public abstract class RealAppTest {

	@After
	public void clearStaticState() throws Exception {
		ColorfulApplication.setAccessToken(null);
		ColorfulApplication.changeActivityCount(-ColorfulApplication.getActivityCount());
		Field singleton = Picasso.class.getDeclaredField("singleton");
		singleton.setAccessible(true);
		singleton.set(null, null);
	}
}
