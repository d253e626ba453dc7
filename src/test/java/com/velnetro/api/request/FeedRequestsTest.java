/*
 * Runs posting a text feed and cheering it against a StandInServer that is started for each test.
 * The user's role posts the text, and show fetches the feed by id through FeedDetailRequest. The
 * same feed is shown again after a cheer, so the test can see the praise count and the
 * praised-by-me flag change.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.Feed;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.FeedTextCreateResponse;
import com.velnetro.api.response.FeedsCheerResponse;
import com.velnetro.api.response.FeedsShowResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedRequestsTest extends RealAppTest {

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = StandInServer.start(0);
		System.setProperty("velnetro.api.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The feed is shown as the given token's user sees it. That is why getIsPraiseByMe can be
	 * checked after the same user cheers.
	 */
	private Feed show(String token, long feedId) throws InterruptedException {
		FeedDetailParams params = new FeedDetailParams(token);
		params.setFeedId(feedId);
		ApiExchange<FeedsShowResponse> shown = new ApiExchange<FeedsShowResponse>();
		return shown.send(new FeedDetailRequest(params, shown.callback, shown.errorCallback)).getFeed();
	}

	@Test
	public void postedTextFeedShowsItsTextSenderAndCheers() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000111", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "poster");

		TextFeedCreateParam post = new TextFeedCreateParam(user.getToken());
		post.setRoleId(role.getId());
		post.setPhoneType("android");
		post.setIsBelongClub(false);
		post.setText("first ride of the year");
		ApiExchange<FeedTextCreateResponse> posted = new ApiExchange<FeedTextCreateResponse>();
		// The feed id used by every later call is taken from the create response.
		long feedId = posted.send(new TextFeedCreateRequest(post, posted.callback, posted.errorCallback)).getFeedId();

		Feed feed = show(user.getToken(), feedId);
		// Feed type 1 is what the text post comes back as. The content is matched with contains,
		// so any text wrapped around the post still passes.
		assertEquals(Integer.valueOf(1), feed.getFeedType());
		assertTrue(feed.getFeedContent().contains("first ride of the year"));
		assertEquals(role.getId(), feed.getSenderId());
		// The praise count starts at 0, so the later value of 1 is exactly the one cheer added
		// here.
		assertEquals(Integer.valueOf(0), feed.getPraiseNum());

		CheerFeedParams cheer = new CheerFeedParams(user.getToken());
		cheer.setFeedId(feedId);
		ApiExchange<FeedsCheerResponse> cheered = new ApiExchange<FeedsCheerResponse>();
		assertTrue(cheered.send(new CheerFeedRequest(cheer, cheered.callback, cheered.errorCallback)).isSuccess());
		Feed again = show(user.getToken(), feedId);
		// Showing the feed again reads the stored count instead of the cheer response.
		assertEquals(Integer.valueOf(1), again.getPraiseNum());
		assertTrue(again.getIsPraiseByMe());
	}
}
