/*
 * Checks that, during a refresh, a click on FeedCommentListActivity's loading footer starts no
 * activity. After alice logs in, the test calls onRefresh, clicks the ListView's last position
 * with the footer's view and asserts nothing was started.
 */
package im.velnetro.colorful.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.google.gson.JsonParser;
import com.velnetro.api.request.AccountRequestsTest;
import com.velnetro.api.request.RoleRequestsTest;

import im.velnetro.colorful.StandInAppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedCommentListActivityTest extends StandInAppTest {

	@Test
	public void tapOnTheLoadingRowOfARefreshOpensNothing() throws Exception {
		server.getStore().load(JsonParser.parseString("{\"interests\":[{\"interest_name\":\"Cycling\"}]}").getAsJsonObject());
		RoleRequestsTest.createRole(AccountRequestsTest.register(server, "13800000001", "secret-1"), 1, "alice");
		LoginActivityTest.logIn("13800000001", "secret-1");
		FeedCommentListActivity comments = Robolectric.buildActivity(FeedCommentListActivity.class).setup().get();

		comments.onRefresh(comments.listView);
		ListView list = (ListView) comments.listView.getRefreshableView();
		// The loading footer sits at the last adapter position, so the click targets count minus
		// one.
		int footer = list.getCount() - 1;
		list.performItemClick(comments.loadingFooter.getView(), footer, list.getItemIdAtPosition(footer));

		assertNull(shadowOf(comments).getNextStartedActivity());
	}
}
