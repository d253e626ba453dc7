/*
 * Exercises ConversationDao's static calls for login user 1, with the table emptied before each
 * test. It checks the order findConversations returns, where pinned rows come before the rest. It
 * checks the unread sum per role. It checks how notice updates change the unread number. Every
 * query takes a role, and the rows stored under role 99 check that another role's conversations
 * are left out of role 11's lists and sums.
 */
package im.velnetro.colorful.db;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationDaoTest extends RealAppTest {

	private static final long ROLE = 11L;

	@Before
	public void openUser() {
		ColorfulApplication.setLoginUserId(1L);
		// Clearing comes after setLoginUserId so it empties this user's table; rows left by the
		// other test methods would otherwise change the orders and sums asserted here.
		ConversationDao.clear();
	}

	/**
	 * Only role, channel and latest message time are set; the pinned flag, unread number and
	 * notify flag are left as a new object has them.
	 */
	private static MessageConversation conversation(long role, String channel, long latest) {
		MessageConversation c = new MessageConversation();
		c.setRoleId(role);
		c.setChannelId(channel);
		c.setLatestMsgTime(latest);
		return c;
	}

	private static String channels(List<MessageConversation> list) {
		StringBuilder sb = new StringBuilder();
		for (MessageConversation c : list) {
			sb.append(c.getChannelId()).append(' ');
		}
		// trim drops the trailing space, so three channels give "new mid old" with single spaces.
		return sb.toString().trim();
	}

	@Test
	public void pinnedConversationsComeFirstThenLatestMessage() {
		ConversationDao.insertConversation(conversation(ROLE, "old", 100));
		ConversationDao.insertConversation(conversation(ROLE, "mid", 200));
		ConversationDao.insertConversation(conversation(ROLE, "new", 300));
		ConversationDao.insertConversation(conversation(99L, "other-role", 400));
		// Newest latest message first: 300, 200, 100; the row of role 99 with 400 is not listed.
		assertEquals("new mid old", channels(ConversationDao.findConversations(ROLE)));

		ConversationDao.setTop(ROLE, "old", true);
		ConversationDao.setTop(ROLE, "mid", true);
		// The last pinned shows first; the unpinned follow by latest message.
		assertEquals("mid old new", channels(ConversationDao.findConversations(ROLE)));

		ConversationDao.setTop(ROLE, "mid", false);
		// With mid unpinned and its time moved to 500, it goes ahead of new (300) but stays behind
		// the still pinned old.
		ConversationDao.updateLatestMessage(ROLE, "mid", 500, "hi", 1, 0, false, null, ROLE);
		assertEquals("old mid new", channels(ConversationDao.findConversations(ROLE)));
	}

	@Test
	public void unreadCountIsTheSumOverTheRolesConversations() {
		ConversationDao.insertConversation(conversation(ROLE, "a", 1));
		ConversationDao.insertConversation(conversation(ROLE, "b", 2));
		ConversationDao.insertConversation(conversation(99L, "c", 3));
		ConversationDao.updateLatestMessage(ROLE, "a", 10, "x", 1, 3, true, "7", ROLE);
		ConversationDao.updateLatestMessage(ROLE, "b", 11, "y", 1, 2, false, null, ROLE);
		ConversationDao.updateLatestMessage(99L, "c", 12, "z", 1, 5, false, null, 99L);
		// The sixth argument of updateLatestMessage sets the unread number: 3 + 2 for role 11
		// gives 5, and role 99's 5 is not added.
		assertEquals(5, ConversationDao.getUnreadCount(ROLE));

		// Opening a chat clears its unread number and its @ mention.
		ConversationDao.updateUnreadCount(ROLE, "a", 0);
		// After a is set to 0, only b's 2 remains.
		assertEquals(2, ConversationDao.getUnreadCount(ROLE));
		assertFalse(ConversationDao.findConversation(ROLE, "a").getIsMentioned());
	}

	@Test
	public void aNoticeCountsAsUnreadOnlyWhenAsked() {
		ConversationDao.insertConversation(conversation(ROLE, "live_video", 1));
		// The last argument decides whether the notice adds to the unread number. The first call
		// adds one. The second only replaces the description, so the count stays 1 and the text
		// becomes "watching".
		ConversationDao.updateNotifyMessage(ROLE, "live_video", "on air", 1, 50, true);
		ConversationDao.updateNotifyMessage(ROLE, "live_video", "watching", 1, 60, false);
		MessageConversation live = ConversationDao.findConversation(ROLE, "live_video");
		assertEquals(1, live.getUnreadNumber());
		assertEquals("watching", live.getLatestMsgDesc());
		// A newly inserted conversation notifies until setNotify turns it off.
		assertTrue(ConversationDao.shouldNotify(ROLE, "live_video"));
		ConversationDao.setNotify(ROLE, "live_video", false);
		assertFalse(ConversationDao.shouldNotify(ROLE, "live_video"));
	}
}
