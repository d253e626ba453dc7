/*
 * Checks that tapping a room in LiveVideoListActivity plays that same room. After alice logs in,
 * two rooms are created through CreateRoomRequest, and each title is mapped to the room number the
 * server returns. The test then opens the list, clicks the row at position 2 and compares the
 * started VideoPlayActivity's room_number extra with the number recorded for that row's title.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.ApiExchange;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.av.hls.request.CreateRoomParam;
import im.velnetro.colorful.av.hls.request.CreateRoomRequest;
import im.velnetro.colorful.av.hls.request.CreateRoomResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoListActivityTest extends StandInAppTest {

	@Test
	public void aTapOnARoomPlaysThatRoom() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000001", "secret-1");
		UserRole role = RoleRequestsTest.createRole(user, 1, "alice");
		LoginActivityTest.logIn("13800000001", "secret-1");
		// Two rooms go live, created as the HLS recorder creates them.
		Map<String, String> rooms = new HashMap<String, String>();
		for (String title : new String[] { "evening ride live", "morning climb live" }) {
			CreateRoomParam param = new CreateRoomParam(user.getToken());
			param.setIid(role.getInterestId());
			param.setRid(role.getId());
			param.setTitle(title);
			ApiExchange<CreateRoomResponse> create = new ApiExchange<CreateRoomResponse>();
			// send returns the parsed response, and its online video's room number is kept for the
			// title.
			rooms.put(title, create.send(new CreateRoomRequest(param, create.callback, create.errorCallback)).getOnline_video().getRoomNo());
		}

		LiveVideoListActivity live = Robolectric.buildActivity(LiveVideoListActivity.class).setup().get();
		ListView list = live.refreshListView.getRefreshableView();
		// The list's first row is the pull-to-refresh header; the rooms follow it.
		waitFor(() -> live.adapter.getCount() == 2 && list.getChildCount() >= 3);
		// Subtracting the first visible position turns adapter position 2 into a child index.
		View row = list.getChildAt(2 - list.getFirstVisiblePosition());
		// The title is read from the clicked row, so the expected number matches whichever room
		// sits there.
		String title = ((TextView) row.findViewById(R.id.title_text)).getText().toString();
		list.performItemClick(row, 2, list.getItemIdAtPosition(2));

		Intent play = shadowOf(live).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(rooms.get(title), play.getStringExtra("room_number"));
	}
}
