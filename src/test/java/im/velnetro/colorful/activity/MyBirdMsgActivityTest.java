/*
 * Drives the pigeon-message screens under Robolectric. The first test seeds the test server with
 * an interest, registers an account, gives it a role, logs in and creates one pigeon through the
 * API. It then checks that the list screen shows that pigeon, and that deleting it empties the
 * list and shows the empty view. The second test only lays out and draws the send screen into a
 * bitmap, so it passes as long as drawing throws nothing.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.ApiExchange;
import com.velnetro.api.request.PigeonCreateParams;
import com.velnetro.api.request.PigeonCreateRequest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.LbsPigeonsCreateResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyBirdMsgActivityTest extends StandInAppTest {

	@Test
	public void ownPigeonIsListedAndDeletedUntilTheListIsEmpty() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		LoginActivityTest.logIn("13800000001", "secret-1");
		// The pigeon is created with the access token the app holds right after logging in, so it
		// is made by the account that just logged in.
		PigeonCreateParams create = new PigeonCreateParams(im.velnetro.colorful.app.ColorfulApplication.getAccessToken());
		create.setLatitude(Double.valueOf(30.0));
		create.setLongitude(114.0);
		create.setContent("meet at the bridge");
		create.setLifeDays(Integer.valueOf(3));
		ApiExchange<LbsPigeonsCreateResponse> created = new ApiExchange<LbsPigeonsCreateResponse>();
		// The request goes out through ApiExchange, and its callbacks receive the reply. The reply
		// is not inspected here; the list count below checks the outcome instead.
		created.send(new PigeonCreateRequest(create, created.callback, created.errorCallback));

		MyBirdMsgActivity birds = Robolectric.buildActivity(MyBirdMsgActivity.class).setup().get();
		ListView list = (ListView) birds.findViewById(R.id.listView);
		// The list fills asynchronously, so waitFor polls until the adapter holds exactly one row
		// rather than reading the count once.
		waitFor(() -> list.getAdapter().getCount() == 1);
		// getView with a null convertView builds a fresh row for position 0, and clicking that
		// row's delete button is what starts the removal.
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete_button).performClick();

		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, birds.findViewById(R.id.no_community).getVisibility());
	}

	@Test
	public void sendScreenDrawsItsDayWheel() {
		SendBirdMsgActivity send = Robolectric.buildActivity(SendBirdMsgActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View screen = send.getWindow().getDecorView();
		// No assertion follows: the test fails only if drawing the laid-out window, day wheel
		// included, throws.
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
