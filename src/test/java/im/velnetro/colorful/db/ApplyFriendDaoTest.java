/*
 * Tests ApplyFriendDao, a singleton, for login user 2 by saving requests for role 11. The listener
 * must hear only the explicit notifyAdded call and none of the three plain saves. A second save
 * with the same id must replace the first. markAccepted must change only the matching request.
 * updateAllBeUnreadToReaded must bring the unread count to zero.
 */
package im.velnetro.colorful.db;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;
import im.velnetro.colorful.db.dao.ApplyFriendDao;
import im.velnetro.colorful.db.dao.ApplyFriendListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApplyFriendDaoTest extends RealAppTest {

	private static final long MY_ROLE = 11L;

	@Before
	public void openUser() {
		// Each test runs against the database of this login user, which DatabasePerUserTest shows
		// is chosen by the id set here.
		ColorfulApplication.setLoginUserId(2L);
	}

	private static ApplyFriend request(long uid, long rid) {
		ApplyFriend a = new ApplyFriend();
		a.setUid(uid);
		a.setRid(rid);
		a.setRoleid(MY_ROLE);
		// Every request starts in status 1; the test expects markAccepted to move the accepted one
		// to 3.
		a.setStatus(1);
		a.setSyscode(30001);
		// The id joins uid, rid and role, so request(5, 50) gives "APPLYFRIEND55011" both times it
		// is built, and the repeated save below reuses that id.
		a.setId("APPLYFRIEND" + uid + rid + MY_ROLE);
		return a;
	}

	@Test
	public void aRequestWaitsUnreadUntilSeenAndIsAcceptedByTheFriendship() {
		final List<ApplyFriend> told = new ArrayList<ApplyFriend>();
		ApplyFriendListener listener = new ApplyFriendListener() {
			@Override
			public void onApplyFriendChanged(ApplyFriend applyFriend) {
				told.add(applyFriend);
			}
		};
		ApplyFriendDao dao = ApplyFriendDao.getInstance();
		dao.addListener(listener);
		ApplyFriend first = request(5, 50);
		dao.save(first);
		dao.notifyAdded(first);
		dao.save(request(5, 50));
		dao.save(request(6, 60));
		// The listener is removed before the assertions so the shared singleton keeps nothing from
		// this test.
		dao.removeListener(listener);

		// notifyAdded was the only call that reached the listener, and it passed on the same
		// object, not a copy.
		assertSame(first, told.get(0));
		assertEquals(1, told.size());
		// A repeated request replaces the stored one.
		assertEquals(2, dao.queryByUserId(MY_ROLE).size());
		// Both stored requests count as unread until updateAllBeUnreadToReaded runs.
		assertEquals(2, dao.getUnreadCount());

		dao.markAccepted(5L, 50, MY_ROLE);
		for (ApplyFriend a : dao.queryByUserId(MY_ROLE)) {
			// uid 5 was accepted and moves to 3, while uid 6 keeps its starting status 1.
			assertEquals(a.getUid() == 5 ? 3 : 1, a.getStatus());
		}
		dao.updateAllBeUnreadToReaded();
		assertEquals(0, dao.getUnreadCount());
	}
}
