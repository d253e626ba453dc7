/*
 * Covers GroupChatSettingActivity's member grid and its quit button. The grid shows one cell per
 * member, then an add cell and a remove cell for the master. The first test works from a group
 * JSON cached with GroupInfoDao and feeds the chooser's answer back by hand. The others call
 * openNewGroupAsMaster, which registers three users, logs the first in, connects the message
 * service and creates a real group channel whose id opens the screen. They then quit the group,
 * remove a member through GroupChatMemberListActivity, or check the grid's count.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.metallica.api.MetallicaApi;
import com.velnetro.metallica.protocol.MetallicaMessage;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageGroupMembersAddResult;
import im.velnetro.colorful.db.dao.GroupInfoDao;
import im.velnetro.colorful.service.ColorfulMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest extends StandInAppTest {

	@Test
	public void addCellChoosesContactsAndTheChosenJoinTheGrid() {
		// Token, user 20 and role 7 are set directly, with no login. User 20 is the cached group's
		// master, which gives the grid its add and remove cells.
		ColorfulApplication.setAccessToken("token-a");
		ColorfulApplication.setLoginUserId(20);
		UserRole role = new UserRole();
		role.setId(7L);
		role.setUid(20L);
		ColorfulApplication.switchRole(role, false);
		// Group G1 for role 7: master 20, with members A (uid 20) and B (uid 5).
		GroupInfoDao.saveGroupJson(7, "G1", "{\"code\":200,\"id\":\"G1\",\"master\":20,"
				+ "\"members\":[{\"uid\":20,\"nick_name\":\"A\"},{\"uid\":5,\"nick_name\":\"B\"}]}");

		GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
				new Intent().putExtra("channel_id", "G1")).setup().get();
		GridView grid = (GridView) settings.findViewById(R.id.group_member_container);
		// A, B, then the master's "add" and "remove" cells.
		assertEquals(4, grid.getAdapter().getCount());
		// Position 2 is the add cell, right after the two members; no row view is needed for the
		// click.
		grid.performItemClick(null, 2, 2);

		Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(ContactsChooseActivity.class.getName(), chooser.getComponent().getClassName());
		assertEquals(2, chooser.getIntExtra("from", 0));
		assertEquals("G1", chooser.getStringExtra("channel_id"));
		assertEquals(2, ((List<?>) chooser.getSerializableExtra("list")).size());

		// Builds the chooser's answer: code 200 with a single appended member, C with uid 9.
		MessageGroupMembersAddResult added = new MessageGroupMembersAddResult();
		added.code = 200;
		added.append_members = new ArrayList<GroupChatMember>();
		GroupChatMember member = new GroupChatMember();
		member.uid = 9L;
		member.nick_name = "C";
		added.append_members.add(member);
		// Result code 100, with the members carried in the obj extra.
		shadowOf(settings).receiveResult(chooser, 100, new Intent().putExtra("obj", added));
		shadowOf(Looper.getMainLooper()).idle();

		// C takes position 2 after A and B, which moves add and remove to 3 and 4, and the count
		// text becomes 3人.
		assertEquals("C", ((GroupChatMember) grid.getAdapter().getItem(2)).nick_name);
		assertEquals("3人", ((TextView) settings.findViewById(R.id.group_members_count)).getText().toString());
	}

	@Test
	public void newGroupShowsTheMembersTheRelayHoldsAndQuittingTellsTheChat() throws Exception {
		GroupChatSettingActivity settings = openNewGroupAsMaster();
		// The quit button opens a dialog, whose confirm button is then found by its text 确定.
		settings.findViewById(R.id.group_delete_btn).performClick();
		ArrayList<View> confirm = new ArrayList<View>();
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
		confirm.get(0).performClick();
		waitFor(settings::isFinishing);
		assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("isQuitGroup", false));
	}

	@Test
	public void removeCellPicksAMemberWhomTheRelayRemovesFromTheGrid() throws Exception {
		GroupChatSettingActivity settings = openNewGroupAsMaster();
		GridView grid = (GridView) settings.findViewById(R.id.group_member_container);
		// Position 4 is the remove cell: members at 0 to 2, add at 3, remove at 4.
		grid.performItemClick(null, 4, 4);

		// The member chooser lists the others below its search header and "全体成员".
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(GroupChatMemberListActivity.class.getName(), pick.getComponent().getClassName());
		GroupChatMemberListActivity chooser = Robolectric.buildActivity(GroupChatMemberListActivity.class, pick).setup().get();
		// Four rows: the search header, 全体成员, bob and carol, which puts bob at 2.
		waitFor(() -> chooser.listView.getAdapter().getCount() == 4);
		assertEquals("bob", ((GroupChatMember) chooser.listView.getAdapter().getItem(2)).nick_name);
		chooser.listView.performItemClick(null, 2, 2);
		// The chooser's own result code and intent are handed to the settings screen as if the
		// chooser had returned.
		shadowOf(settings).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

		// alice, carol, then the master's "add" and "remove" cells.
		waitFor(() -> grid.getAdapter().getCount() == 4);
		// With bob gone, carol moves up to position 1 and the count text drops from 3人 to 2人.
		assertEquals("carol", ((GroupChatMember) grid.getAdapter().getItem(1)).nick_name);
		assertEquals("2人", ((TextView) settings.findViewById(R.id.group_members_count)).getText().toString());
	}

	@Test
	public void theGridShowsTheMembersTheRelaySent() throws Exception {
		GroupChatSettingActivity settings = openNewGroupAsMaster();
		GridView grid = (GridView) settings.findViewById(R.id.group_member_container);
		// The grid's own count, not only its adapter's, must be five: three members plus add and
		// remove.
		assertEquals(5, grid.getCount());
	}

	/** Registers alice, bob and carol, logs alice in and opens the settings of the group she creates with them. */
	private GroupChatSettingActivity openNewGroupAsMaster() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		JSONArray members = new JSONArray();
		for (String name : new String[] { "alice", "bob", "carol" }) {
			// The number suffix is the array length before each put, so alice gets 13800000000,
			// the number logged in below, and bob and carol get 01 and 02.
			RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "1380000000" + members.length(), "secret");
			UserRole role = RoleRequestsTest.createRole(user, 1, name);
			// Each member entry carries uid, role id, nick name and an empty avatar for the
			// channel request.
			members.put(new JSONObject().put("uid", user.getUid()).put("rid", role.getId()).put("nick_name", name).put("avatar", ""));
		}
		LoginActivityTest.logIn("13800000000", "secret");
		ColorfulMessageService.connect2();
		// The connector must be connected before the channel request is sent.
		waitFor(() -> MetallicaApi.Instance().getConnectorClient().isConnected());
		BlockingQueue<MetallicaMessage.Message> created = new LinkedBlockingQueue<MetallicaMessage.Message>();
		// The reply is handed over through the queue from whichever thread delivers it. poll
		// returns null if no reply comes within five seconds.
		ColorfulMessageService.createGroupChannel2(new JSONObject().put("members", members), created::add);
		// The new channel's id comes from the reply's JSON body and opens the settings screen.
		String cid = created.poll(5, TimeUnit.SECONDS).getBodyJson().getString("id");

		GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
				new Intent().putExtra("channel_id", cid)).setup().get();
		GridView grid = (GridView) settings.findViewById(R.id.group_member_container);
		// Three members, then the master's "add" and "remove" cells.
		waitFor(() -> grid.getAdapter().getCount() == 5);
		return settings;
	}
}
