/*
 * Sets up user A as login 20 with role 7 and connects the app's service to an ImRelay on the
 * loopback address. User B, login 5, connects to the same relay with its own ConnectorClient. The
 * tests check messages in both directions, a message B sends before A connects, and ChatActivity
 * opened from the stored conversation with a picture or many lines. The relay's host and port go
 * into system properties in setUp, before any test calls connect2. tearDown closes A's clients and
 * waits until none is left before closing B and stopping the relay. waitFor and settle run the
 * main looper by hand, since Robolectric does not run it on its own.
 */
package im.velnetro.colorful.service;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.velnetro.api.domain.UserRole;
import com.velnetro.metallica.api.MetallicaApi;
import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.ConnectorClient;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.util.GsonUtils;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import standin.im.ImRelay;

/** User A runs the app's message service; user B talks to the same relay through the IM client stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ColorfulMessageServiceImTest extends RealAppTest {

	/**
	 * The channel both users write to; A's stored conversation and messages are looked up by role
	 * 7 and this id.
	 */
	private static final String CID = "CHANNEL_P2P_3-7_5_20";

	private ImRelay relay;
	private ConnectorClient userB;
	/**
	 * Collects what B's client passes to its second callback; the first test expects A's reply
	 * there.
	 */
	private final BlockingQueue<MetallicaMessage.Message> toB = new LinkedBlockingQueue<>();

	@Before
	public void setUp() throws Exception {
		relay = new ImRelay();
		System.setProperty("velnetro.im.host", InetAddress.getLoopbackAddress().getHostAddress());
		// start(0) returns the port the relay listens on, which is published here and read back
		// for B through Integer.getInteger below.
		System.setProperty("velnetro.im.port", String.valueOf(relay.start(0)));
		ColorfulApplication.setAccessToken("token-a");
		ColorfulApplication.setLoginUserId(20);
		UserRole role = new UserRole();
		role.setId(7L);
		role.setUid(20L);
		role.setInterestId(9L);
		role.setNickname("A");
		// Role 7 with uid 20 and interest 9 is the role under which the assertions look up A's
		// conversation and messages.
		ColorfulApplication.switchRole(role, false);
		userB = new ConnectorClient(InetAddress.getLoopbackAddress().getHostAddress(), Integer.getInteger("velnetro.im.port"),
				m -> { }, toB::add, () -> { }, (code, reason, remote) -> { }, e -> { });
		userB.open("5", "token-b");
		// B must be connected before any test sends as B.
		waitFor(userB::isConnected);
	}

	@After
	public void tearDown() {
		MetallicaApi.Instance().closeAllClient();
		// The wait makes sure A has no client left before B and the relay are closed.
		waitFor(() -> MetallicaApi.Instance().getConnectorClient() == null);
		userB.close();
		relay.stop();
	}

	@Test
	public void twoUsersExchangeAMessage() throws Exception {
		ColorfulMessageService.connect2();
		waitFor(() -> MetallicaApi.Instance().getConnectorClient().isConnected());

		// A null third argument sends without waiting for the relay's answer, unlike the offline
		// test, which collects it.
		userB.request("send", messageFromB("hi A"), null);
		waitFor(() -> ConversationDao.findConversation(7, CID) != null);
		assertEquals("hi A", ConversationDao.findConversation(7, CID).getLatestMsgDesc());
		// The chat that opens later reads the message from storage.
		waitFor(() -> MessageDao.getOlderMessages(7, CID, 0).size() == 1);
		assertEquals("hi A", MessageDao.getOlderMessages(7, CID, 0).get(0).content.body.text);

		BlockingQueue<MetallicaMessage.Message> sent = new LinkedBlockingQueue<>();
		// A's reply is built by hand with tempID 2 and A's uid, role, interest and nickname as
		// sender, the same fields messageFromB fills for B.
		JSONObject reply = new JSONObject("{\"scope\":1,\"content\":{\"tempID\":2,\"cid\":\"" + CID
				+ "\",\"sender\":{\"uid\":20,\"roleID\":7,\"interestID\":9,\"nick_name\":\"A\"},\"body\":{\"type\":1,\"text\":\"hi B\"}}}");
		ColorfulMessageService.sendMessage2(reply, sent::add);
		// The relay's answer must arrive within 5 s and carry code 200; poll returns null on
		// timeout, which fails here with a NullPointerException.
		assertEquals(200, sent.poll(5, TimeUnit.SECONDS).getBodyJson().getInt("code"));
		// poll gives null after 5 s, which assertNotNull then reports.
		MetallicaMessage.Message atB = toB.poll(5, TimeUnit.SECONDS);
		assertNotNull(atB);
		assertEquals("hi B", atB.getBodyJson().getJSONObject("content").getJSONObject("body").getString("text"));
	}

	@Test
	public void offlineMessageIsDeliveredOnConnect() throws Exception {
		BlockingQueue<MetallicaMessage.Message> sent = new LinkedBlockingQueue<>();
		// B sends before A has connected at all, so the message must be held until connect2 below.
		userB.request("send", messageFromB("while you were away"), sent::add);
		assertEquals(200, sent.poll(5, TimeUnit.SECONDS).getBodyJson().getInt("code"));

		ColorfulMessageService.connect2();
		waitFor(() -> ConversationDao.findConversation(7, CID) != null);
		MessageConversation conversation = ConversationDao.findConversation(7, CID);
		assertEquals("while you were away", conversation.getLatestMsgDesc());
		// One message arrived while A was away, so the conversation shows one unread.
		assertEquals(1, conversation.getUnreadNumber());
	}

	@Test
	public void pictureFromBShowsInTheChatOpenedFromItsConversation() throws Exception {
		// The service runs, as after a login: it shows the notification of a chat that is not open.
		Robolectric.buildService(ColorfulMessageService.class).create().startCommand(0, 1);
		ColorfulMessageService.connect2();
		waitFor(() -> MetallicaApi.Instance().getConnectorClient().isConnected());
		// A picture message: body type 2 with an empty text and an imageUrl.
		userB.request("send", new JSONObject("{\"scope\":1,\"content\":{\"tempID\":1,\"cid\":\"" + CID
				+ "\",\"sender\":{\"uid\":5,\"roleID\":3,\"interestID\":9,\"nick_name\":\"B\",\"avatar\":\"\"},"
				+ "\"body\":{\"type\":2,\"text\":\"\",\"imageUrl\":\"http://127.0.0.1:1/p.png\"}}}"), null);
		waitFor(() -> !MessageDao.getOlderMessages(7, CID, 0).isEmpty());

		// As the chat list opens a conversation.
		MessageConversation conversation = ConversationDao.findConversation(7, CID);
		Intent open = new Intent().putExtra("from", 2).putExtra("type", conversation.getType())
				.putExtra("obj", GsonUtils.toJson(conversation));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		ListView list = (ListView) chat.findViewById(R.id.listView);
		// Waits for more than one row, then takes the last row as the picture message.
		waitFor(() -> list.getAdapter().getCount() > 1);
		View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.chatMessageImage).getVisibility());
	}

	@Test
	public void emojiPanelAndMenuShowInTheChatOpenedFromItsConversation() throws Exception {
		ColorfulMessageService.connect2();
		waitFor(() -> MetallicaApi.Instance().getConnectorClient().isConnected());
		// Twelve messages with tempID 1 to 12; each is sent only after the previous one is stored
		// as the newest, so they are stored in order.
		for (int i = 1; i <= 12; i++) {
			String text = "line " + i;
			JSONObject message = messageFromB(text);
			message.getJSONObject("content").put("tempID", i);
			userB.request("send", message, null);
			// getOlderMessages(7, CID, 0) is expected to list the newest first, so its first item
			// is compared with the text just sent.
			waitFor(() -> !MessageDao.getOlderMessages(7, CID, 0).isEmpty()
					&& text.equals(MessageDao.getOlderMessages(7, CID, 0).get(0).content.body.text));
		}
		MessageConversation conversation = ConversationDao.findConversation(7, CID);
		Intent open = new Intent().putExtra("from", 2).putExtra("type", conversation.getType())
				.putExtra("obj", GsonUtils.toJson(conversation));
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
		ListView list = (ListView) chat.findViewById(R.id.listView);
		waitFor(() -> list.getCount() > 1);

		// Each toggle scrolls the list to its last message while its panel opens.
		chat.findViewById(R.id.emojiToggle).performClick();
		settle(list);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.emojicons).getVisibility());
		chat.findViewById(R.id.menuToggle).performClick();
		settle(list);
		assertEquals(View.VISIBLE, chat.findViewById(R.id.toolLayout).getVisibility());
		// Opening the menu panel must close the emoji panel.
		assertEquals(View.GONE, chat.findViewById(R.id.emojicons).getVisibility());
	}

	/** Runs what the next 300 ms post on the main looper; fails when it is still busy after 1000 tasks. */
	private static void settle(ListView list) {
		// Moves the looper's clock 300 ms ahead so that tasks posted with a delay up to that
		// become due.
		ShadowSystemClock.advanceBy(Duration.ofMillis(300));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Runs one task at a time instead of idle(), so a looper that keeps posting new work ends
		// in a failure after 1000 tasks instead of never returning.
		for (int tasks = 0; !looper.isIdle(); tasks++) {
			if (tasks == 1000) {
				list.setSelection(0); // stops the list's scroll, so that the looper comes back after the failure
				fail("the main looper does not come back");
			}
			looper.runOneTask();
		}
	}

	private static JSONObject messageFromB(String text) throws Exception {
		// The tempID is always 1 unless the caller replaces it, as the twelve-message test does.
		// The text is put into the JSON unescaped, so it must contain no quotes or backslashes.
		return new JSONObject("{\"scope\":1,\"content\":{\"tempID\":1,\"cid\":\"" + CID
				+ "\",\"sender\":{\"uid\":5,\"roleID\":3,\"interestID\":9,\"nick_name\":\"B\",\"avatar\":\"\"},\"body\":{\"type\":1,\"text\":\""
				+ text + "\"}}}");
	}

	/**
	 * Polls every 20 ms for up to 5 s, running the main looper's queued tasks before each sleep;
	 * an interruption also fails the test as an AssertionError.
	 */
	private static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
