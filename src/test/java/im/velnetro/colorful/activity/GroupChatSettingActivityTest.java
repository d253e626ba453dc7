package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageGroupMembersAddResult;
import im.velnetro.colorful.db.dao.GroupInfoDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest extends RealAppTest {

	@Test
	public void addCellChoosesContactsAndTheChosenJoinTheGrid() {
		ColorfulApplication.setAccessToken("token-a");
		ColorfulApplication.setLoginUserId(20);
		UserRole role = new UserRole();
		role.setId(7L);
		role.setUid(20L);
		ColorfulApplication.switchRole(role, false);
		GroupInfoDao.saveGroupJson(7, "G1", "{\"code\":200,\"id\":\"G1\",\"master\":20,"
				+ "\"members\":[{\"uid\":20,\"nick_name\":\"A\"},{\"uid\":5,\"nick_name\":\"B\"}]}");

		GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
				new Intent().putExtra("channel_id", "G1")).setup().get();
		GridView grid = (GridView) settings.findViewById(R.id.group_member_container);
		// A, B, then the master's "add" and "remove" cells.
		assertEquals(4, grid.getAdapter().getCount());
		grid.performItemClick(null, 2, 2);

		Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(ContactsChooseActivity.class.getName(), chooser.getComponent().getClassName());
		assertEquals(2, chooser.getIntExtra("from", 0));
		assertEquals("G1", chooser.getStringExtra("channel_id"));
		assertEquals(2, ((List<?>) chooser.getSerializableExtra("list")).size());

		MessageGroupMembersAddResult added = new MessageGroupMembersAddResult();
		added.code = 200;
		added.append_members = new ArrayList<GroupChatMember>();
		GroupChatMember member = new GroupChatMember();
		member.uid = 9L;
		member.nick_name = "C";
		added.append_members.add(member);
		shadowOf(settings).receiveResult(chooser, 100, new Intent().putExtra("obj", added));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("C", ((GroupChatMember) grid.getAdapter().getItem(2)).nick_name);
		assertEquals("3人", ((TextView) settings.findViewById(R.id.group_members_count)).getText().toString());
	}
}
