/*
 * Checks club creation, club membership and club feeds. createClub sends a create request with the
 * role's interest and fixed coordinates. It then searches for the exact name within that interest,
 * requires a single hit and returns it, so callers get the club's id from the server. The tests
 * then list the club's members, or post a text feed into the club and list its feeds.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.Feed;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.ClubNameSearchResponse;
import com.velnetro.api.response.ClubsCreateResponse;
import com.velnetro.api.response.ClubsMembersResponse;
import com.velnetro.api.response.FeedTextCreateResponse;
import com.velnetro.api.response.FeedsClubTimelineResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClubRequestsTest extends RealAppTest {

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

	/** Creates a club of the role's interest as the create screen does and finds it by its name. */
	static Club createClub(RegisterV2CreateUserResponse user, UserRole role, String name) throws InterruptedException {
		CreateClubParams create = new CreateClubParams(user.getToken());
		create.setName(name);
		create.setImgPath("");
		create.setInterestId(role.getInterestId());
		create.setLat(30.5f);
		create.setLng(114.3f);
		ApiExchange<ClubsCreateResponse> created = new ApiExchange<ClubsCreateResponse>();
		// The create response is only checked for success. The club object, with its id, comes
		// from the search below.
		assertTrue(created.send(new CreateClubRequest(create, created.callback, created.errorCallback)).isSuccess());

		ClubSearchParams search = new ClubSearchParams(user.getToken());
		search.setKeyword(name);
		// The search asks for the first 20 matches. Expecting exactly one means the name must be
		// unique within the interest on this server.
		search.setLimit(20);
		search.setStart(0);
		search.setInterestId(role.getInterestId());
		ApiExchange<ClubNameSearchResponse> found = new ApiExchange<ClubNameSearchResponse>();
		ClubNameSearchResponse result = found.send(new ClubSearchRequest(search, found.callback, found.errorCallback));
		// A missing club or a duplicate name fails here, before get(0) is reached.
		assertEquals(1, result.getClubs().size());
		return result.getClubs().get(0);
	}

	@Test
	public void createdClubIsFoundByNameWithItsFounderAsMember() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000101", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "founder");
		Club club = createClub(user, role, "Hill Riders");
		assertEquals("Hill Riders", club.getClubName());

		ClubMembersParam members = new ClubMembersParam(user.getToken());
		members.setClubId(club.getId());
		members.setPageSize(20);
		// A sinceId of 0 and an empty keyword ask for the first page of all members.
		members.setSinceId(0);
		members.setKeyword("");
		ApiExchange<ClubsMembersResponse> listed = new ApiExchange<ClubsMembersResponse>();
		ClubsMembersResponse answer = listed.send(new ClubMembersRequest(members, listed.callback, listed.errorCallback));
		// The founder must be the only member. Its role id must be the creating role's id, and its
		// club role must be 1.
		assertEquals(1, answer.getMembers().size());
		assertEquals(role.getId(), answer.getMembers().get(0).getRole().getId());
		assertEquals(Integer.valueOf(1), answer.getMembers().get(0).getClubRole());
	}

	@Test
	public void feedPublishedInAFixedClubShowsInTheClubsFeeds() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000102", "pw");
		Club club = createClub(user, RoleRequestsTest.createRole(user, 3, "founder"), "Hill Riders");
		// As the publish screen opened in the club sends it: the club's id as role_id, is_belong_club flipped to false.
		TextFeedCreateParam post = new TextFeedCreateParam(user.getToken());
		post.setPhoneType("android");
		post.setRoleId(club.getId());
		post.setIsBelongClub(false);
		post.setText("sunday ride");
		ApiExchange<FeedTextCreateResponse> posted = new ApiExchange<FeedTextCreateResponse>();
		// The id returned on creation is kept to match against the club's feed list.
		long feedId = posted.send(new TextFeedCreateRequest(post, posted.callback, posted.errorCallback)).getFeedId();

		ClubFeedListParam list = new ClubFeedListParam(user.getToken());
		list.setClubId(club.getId());
		list.setCount(10);
		// The since time is taken after the post, so the feed just posted falls inside the listed
		// range.
		list.setSinceTime(System.currentTimeMillis());
		ApiExchange<FeedsClubTimelineResponse> listed = new ApiExchange<FeedsClubTimelineResponse>();
		List<Feed> feeds = listed.send(new ClubFeedListRequest(list, listed.callback, listed.errorCallback)).getFeeds();
		assertEquals(1, feeds.size());
		// getFeedId returns a Long, so feedId is boxed for assertEquals to compare values, not
		// numbers of different types.
		assertEquals(Long.valueOf(feedId), feeds.get(0).getFeedId());
	}
}
