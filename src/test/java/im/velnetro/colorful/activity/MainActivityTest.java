package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.ApiExchange;
import com.velnetro.api.request.FriendApplyParam;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.FriendsApplyResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.metallica.api.MetallicaApi;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.service.ColorfulMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends StandInAppTest {

	@Test
	public void friendRequestOfAnotherUserReachesTheBadgeThroughTheMessageService() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		UserRole alice = RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000002", "secret-2");
		RoleRequestsTest.createRole(bob, 1, "bob");
		MainActivity main = Robolectric.buildActivity(MainActivity.class, LoginActivityTest.logIn("13800000001", "secret-1")).setup().get();
		// The message service that the login started.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(ColorfulMessageService.class, service).create().startCommand(0, 1);
		waitFor(() -> MetallicaApi.Instance().getConnectorClient() != null && MetallicaApi.Instance().getConnectorClient().isConnected());

		FriendApplyParam apply = new FriendApplyParam(bob.getToken());
		apply.setRoleId(alice.getId());
		apply.setMessage("hi, it's bob");
		ApiExchange<FriendsApplyResponse> exchange = new ApiExchange<FriendsApplyResponse>();
		exchange.send(new FriendApplyRequest(apply, exchange.callback, exchange.errorCallback));

		TextView badge = (TextView) main.findViewById(R.id.message_count);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());
	}

}
