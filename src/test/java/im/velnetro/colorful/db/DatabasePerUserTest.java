/*
 * Checks that ConversationDao keeps one database file per login user, named from the user id with
 * the suffix "_velnetro.db". Switching users with setLoginUserId changes which rows are seen, and
 * switching back finds the earlier user's rows again.
 */
package im.velnetro.colorful.db;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabasePerUserTest extends RealAppTest {

	@Test
	public void eachLoginUserHasItsOwnDatabaseFile() {
		MessageConversation c = new MessageConversation();
		c.setRoleId(1L);
		c.setChannelId("chat");

		ColorfulApplication.setLoginUserId(42L);
		ConversationDao.insertConversation(c);
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("42_velnetro.db").exists());

		ColorfulApplication.setLoginUserId(7L);
		assertNull(ConversationDao.findConversation(1L, "chat"));
		// A lookup alone is enough for user 7's file to exist, and that file holds nothing from
		// user 42.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("7_velnetro.db").exists());

		ColorfulApplication.setLoginUserId(42L);
		assertNotNull(ConversationDao.findConversation(1L, "chat"));
		assertEquals((Long) 42L, ColorfulApplication.getLoginUserId());
	}
}
