package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.velnetro.api.domain.UserRole;
import com.velnetro.metallica.api.MetallicaApi;
import com.velnetro.metallica.socket.ConnectorClient;

import im.velnetro.colorful.R;
import im.velnetro.colorful.RealAppTest;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.GsonUtils;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.im.ImRelay;

/** User A runs the app; user B sends through the IM client stand-in to the same relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends RealAppTest {

	private static final String CID = "CHANNEL_P2P_3-7_5_20";

	private ImRelay relay;
	private ConnectorClient userB;

	@Before
	public void setUp() throws Exception {
		relay = new ImRelay();
		String host = InetAddress.getLoopbackAddress().getHostAddress();
		System.setProperty("velnetro.im.host", host);
		System.setProperty("velnetro.im.port", String.valueOf(relay.start(0)));
		ColorfulApplication.setAccessToken("token-a");
		ColorfulApplication.setLoginUserId(20);
		UserRole role = new UserRole();
		role.setId(7L);
		role.setUid(20L);
		role.setInterestId(9L);
		role.setNickname("A");
		ColorfulApplication.switchRole(role, false);
		userB = new ConnectorClient(host, Integer.getInteger("velnetro.im.port"), m -> { }, m -> { }, () -> { },
				(code, reason, remote) -> { }, e -> { });
		userB.open("5", "token-b");
		Robolectric.buildService(ColorfulMessageService.class).create().startCommand(0, 1);
		ColorfulMessageService.connect2();
	}

	@After
	public void tearDown() {
		MetallicaApi.Instance().closeAllClient();
		userB.close();
		relay.stop();
	}

	@Test
	public void pictureFromTheOtherUserShowsInTheOpenedChat() throws Exception {
		for (long deadline = System.currentTimeMillis() + 5000; !(userB.isConnected()
				&& MetallicaApi.Instance().getConnectorClient().isConnected()); Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		userB.request("send", new JSONObject("{\"scope\":1,\"content\":{\"tempID\":1,\"cid\":\"" + CID
				+ "\",\"sender\":{\"uid\":5,\"roleID\":3,\"interestID\":9,\"nick_name\":\"B\",\"avatar\":\"\"},"
				+ "\"body\":{\"type\":2,\"text\":\"\",\"imageUrl\":\"http://127.0.0.1:1/p.png\"}}}"), null);
		for (long deadline = System.currentTimeMillis() + 5000; MessageDao.getOlderMessages(7, CID, 0).isEmpty()
				&& System.currentTimeMillis() < deadline; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		// As the chat list opens a conversation.
		MessageConversation conversation = ConversationDao.findConversation(7, CID);
		Intent open = new Intent().putExtra("from", 2).putExtra("type", conversation.getType())
				.putExtra("obj", GsonUtils.toJson(conversation));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		for (long deadline = System.currentTimeMillis() + 5000; chat.listView.getAdapter().getCount() < 2
				&& System.currentTimeMillis() < deadline; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
		}

		int last = chat.listView.getAdapter().getCount() - 1;
		View row = chat.listView.getAdapter().getView(last, null, chat.listView);
		assertEquals(View.VISIBLE, row.findViewById(R.id.chatMessageImage).getVisibility());
	}
}
