/*
 * Exercises FeedListActivity against the server. Each test loads one interest, registers users
 * with roles and logs in through LoginActivityTest.logIn. Two tests post image feeds with
 * postImageFeed, open the list with type 2 and a role id, and use waitForText until the feed's
 * text appears. One then checks the row's first picture cell; the other clicks the row and checks
 * that CircleDetailActivity shows both pictures. The third saves 25 notifications locally, opens
 * the notification center from the list and scrolls it to its end.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.ApiExchange;
import com.velnetro.api.request.ImageFeedCreateParam;
import com.velnetro.api.request.ImageFeedCreateRequest;
import com.velnetro.api.request.RoleRequestsTest;
import com.velnetro.api.response.FeedImageCreateResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.StandInAppTest;
import im.velnetro.colorful.db.bean.FeedNotifyBean;
import im.velnetro.colorful.db.dao.FeedNotifyDao;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedListActivityTest extends StandInAppTest {

	@Test
	public void imageFeedOfTheRoleShowsInItsFeedList() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000001", "secret-1");
		UserRole role = RoleRequestsTest.createRole(user, 1, "alice");
		LoginActivityTest.logIn("13800000001", "secret-1");
		// The image URL points under the server's files path. The feed belongs to alice's own
		// role, whose list is opened next.
		postImageFeed(user.getToken(), role.getId(), "at the summit", server.getBaseUrl() + "files/summit.jpg");

		// Opened with type 2 and the role id, the same extras the other tests pass.
		FeedListActivity feeds = Robolectric.buildActivity(FeedListActivity.class,
				new Intent().putExtra("type", 2).putExtra("id", role.getId()).putExtra("extra_title", "alice")).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) feeds.findViewById(R.id.swipe_target)).getRefreshableView();
		View text = waitForText(list, "at the summit");
		// The picture cell is looked up inside the text view's parent, so a cell from another row
		// cannot satisfy the check.
		assertEquals(View.VISIBLE, ((View) text.getParent()).findViewById(R.id.image_feed_list_item_1).getVisibility());
	}

	@Test
	public void tapOnAFeedWithTwoPicturesOpensItsDetailShowingBoth() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000002", "secret-2");
		UserRole bobRole = RoleRequestsTest.createRole(bob, 1, "bob");
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		// Two URLs joined by a comma make up the images field of a feed with two pictures.
		postImageFeed(bob.getToken(), bobRole.getId(), "two summits", server.getBaseUrl() + "files/a.jpg," + server.getBaseUrl() + "files/b.jpg");
		// Bob posts before alice logs in, so alice views another role's list.
		LoginActivityTest.logIn("13800000001", "secret-1");

		FeedListActivity feeds = Robolectric.buildActivity(FeedListActivity.class,
				new Intent().putExtra("type", 2).putExtra("id", bobRole.getId()).putExtra("extra_title", "bob")).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) feeds.findViewById(R.id.swipe_target)).getRefreshableView();
		// getPositionForView maps the found text view back to its adapter position, header rows
		// included.
		int position = list.getPositionForView(waitForText(list, "two summits"));
		// getChildAt takes a child index, so the first visible position is subtracted. For
		// example, position 1 with first visible 0 clicks child 1.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
		// The detail is started for a result, and its intent is replayed to build
		// CircleDetailActivity.
		Intent detail = shadowOf(feeds).getNextStartedActivityForResult().intent;
		CircleDetailActivity opened = Robolectric.buildActivity(CircleDetailActivity.class, detail).setup().get();

		// isShown also requires every ancestor to be visible, so both picture cells must really be
		// on screen.
		for (int id : new int[] { R.id.feed_image_item_n, R.id.feed_image_item_n_n }) {
			ImageView image = (ImageView) opened.findViewById(id);
			assertTrue(image.isShown());
		}
	}

	@Test
	public void notificationCenterScrolledToItsEndAddsTheOlderNotificationsOnce() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		UserRole role = RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		LoginActivityTest.logIn("13800000001", "secret-1");
		// Twenty-five notices with feed ids 0 to 24 for alice's role, saved straight to the local
		// store.
		for (int i = 0; i < 25; i++) {
			FeedNotifyBean notice = new FeedNotifyBean();
			notice.setRid(role.getId());
			notice.setFeedId(i);
			notice.setSenderName("bob");
			notice.setContent("like " + i);
			notice.setNotifyDesc("at the summit");
			FeedNotifyDao.getInstance().save(notice);
		}

		FeedListActivity feeds = Robolectric.buildActivity(FeedListActivity.class,
				new Intent().putExtra("type", 2).putExtra("id", role.getId()).putExtra("extra_title", "alice")).setup().get();
		// The right navigation button starts the notification center, whose intent is taken from
		// the shadow's record.
		feeds.onNavigationRightClick();
		FeedNotifyCenterActivity center = Robolectric.buildActivity(FeedNotifyCenterActivity.class,
				shadowOf(feeds).getNextStartedActivity()).setup().get();
		// Selecting row 19 and idling lays the list out with 19 as its last visible position, the
		// end of a first page of 20 rows (0 to 19).
		center.listView.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(19, center.listView.getLastVisiblePosition());
		// Reports the idle scroll state directly, with the list already at its end, instead of a
		// real fling.
		center.onScrollStateChanged(center.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);

		// The five older notifications follow the first page, the last of which is not fetched again.
		assertEquals(25, center.notifications.size());
	}

	/**
	 * Posts an image feed as the user of token for the given role. The response that send gives
	 * back is not used.
	 */
	private static void postImageFeed(String token, long roleId, String text, String images) throws InterruptedException {
		ImageFeedCreateParam post = new ImageFeedCreateParam(token);
		post.setRoleId(roleId);
		post.setIsBelongClub(false);
		post.setText(text);
		post.setImages(images);
		ApiExchange<FeedImageCreateResponse> posted = new ApiExchange<FeedImageCreateResponse>();
		posted.send(new ImageFeedCreateRequest(post, posted.callback, posted.errorCallback));
	}

	/** Runs the main looper until the list shows the text, and returns the view that shows it. */
	private static View waitForText(ListView list, String text) throws InterruptedException {
		ArrayList<View> shown = new ArrayList<View>();
		// findViewsWithText appends to shown on each poll and matches any view whose text contains
		// the string, ignoring case. The first match is returned.
		waitFor(() -> {
			list.findViewsWithText(shown, text, View.FIND_VIEWS_WITH_TEXT);
			return !shown.isEmpty();
		});
		return shown.get(0);
	}
}
