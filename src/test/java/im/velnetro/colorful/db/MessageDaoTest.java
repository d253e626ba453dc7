/*
 * Tests MessageDao's message store for login user 1, emptied before each test. It checks when a
 * send time should show above a message: first in a channel, or more than three minutes after the
 * latest stored one, counted separately per channel and per role. It also checks that unread
 * messages are counted per channel and drop out of the count once marked read.
 */
package im.velnetro.colorful.db;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageContent;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageDaoTest extends RealAppTest {

	private static final long ROLE = 11L;
	/**
	 * The gap in milliseconds after which a send time shows again: 3 × 60 × 1000 = 180000.
	 */
	private static final long THREE_MINUTES = 3 * 60 * 1000L;

	@Before
	public void openUser() {
		ColorfulApplication.setLoginUserId(1L);
		MessageDao.clear();
	}

	private static MessageObj message(String cid, long date, boolean unread) {
		MessageObj msg = new MessageObj();
		msg.myRoleId = ROLE;
		msg.date = date;
		msg.isUnRead = unread;
		msg.content = new MessageContent();
		msg.content.cid = cid;
		// Using the date as tempID gives each message in a test its own tempID.
		msg.content.tempID = date;
		msg.content.body = new MessageBody();
		msg.content.body.type = 1;
		msg.content.body.text = "t" + date;
		return msg;
	}

	@Test
	public void sendTimeShowsForTheFirstMessageAndAfterMoreThanThreeMinutes() {
		long t = 1000000L;
		assertTrue(MessageDao.needShowSendTime(t, "chat", ROLE));
		MessageDao.save(message("chat", t, false));

		// Exactly three minutes after the stored message is not enough; one millisecond more is.
		assertFalse(MessageDao.needShowSendTime(t + THREE_MINUTES, "chat", ROLE));
		assertTrue(MessageDao.needShowSendTime(t + THREE_MINUTES + 1, "chat", ROLE));
		// Other channels and other roles have their own last message.
		assertTrue(MessageDao.needShowSendTime(t + 1, "other", ROLE));
		assertTrue(MessageDao.needShowSendTime(t + 1, "chat", 99L));

		MessageDao.save(message("chat", t + THREE_MINUTES, false));
		// The comparison is with the channel's latest stored message, now at t + 3 min, so t + 6
		// min is again exactly the gap and shows no time.
		assertFalse(MessageDao.needShowSendTime(t + 2 * THREE_MINUTES, "chat", ROLE));
	}

	@Test
	public void unreadMessagesAreCountedPerChannelUntilRead() {
		MessageObj voice = message("chat", 1, true);
		MessageDao.save(voice);
		MessageDao.save(message("chat", 2, true));
		MessageDao.save(message("other", 3, true));
		// The unread message in "other" is not counted for "chat".
		assertEquals(2, MessageDao.getUnreadCount(ROLE, "chat"));

		// updateReadState stores the object's isUnRead flag, so the flag is cleared on the object
		// first.
		voice.isUnRead = false;
		MessageDao.updateReadState(voice);
		assertEquals(1, MessageDao.getUnreadCount(ROLE, "chat"));
	}
}
