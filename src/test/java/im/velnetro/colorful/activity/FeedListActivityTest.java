package im.velnetro.colorful.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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
		ImageFeedCreateParam post = new ImageFeedCreateParam(user.getToken());
		post.setRoleId(role.getId());
		post.setIsBelongClub(false);
		post.setText("at the summit");
		post.setImages(server.getBaseUrl() + "files/summit.jpg");
		ApiExchange<FeedImageCreateResponse> posted = new ApiExchange<FeedImageCreateResponse>();
		posted.send(new ImageFeedCreateRequest(post, posted.callback, posted.errorCallback));

		FeedListActivity feeds = Robolectric.buildActivity(FeedListActivity.class,
				new Intent().putExtra("type", 2).putExtra("id", role.getId()).putExtra("extra_title", "alice")).setup().get();
		ListView list = (ListView) ((PullToRefreshListView) feeds.findViewById(R.id.swipe_target)).getRefreshableView();
		ArrayList<View> shown = new ArrayList<View>();
		waitFor(() -> {
			list.findViewsWithText(shown, "at the summit", View.FIND_VIEWS_WITH_TEXT);
			return !shown.isEmpty();
		});
		assertEquals(View.VISIBLE, ((View) shown.get(0).getParent()).findViewById(R.id.image_feed_list_item_1).getVisibility());
	}
}
