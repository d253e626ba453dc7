/*
 * Runs following and unfollowing between two users against a StandInServer that is started for
 * each test. Alice's token follows Bob's role. fansOf then lists the fans of Bob's role with Bob's
 * token, and that list should hold Alice's role. After the unfollow, the same list is empty.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.FriendshipsCreateResponse;
import com.velnetro.api.response.FriendshipsDestroyResponse;
import com.velnetro.api.response.FriendshipsFansResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FriendRequestsTest extends RealAppTest {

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
	 * Reads one page from last time 0, with up to 20 fans. That is enough here, since at most one
	 * fan exists.
	 */
	private FriendshipsFansResponse fansOf(String token, long roleId) throws InterruptedException {
		FansListRequest params = new FansListRequest(token);
		params.setLastTime(0);
		params.setRoleId(roleId);
		params.setPageSize(20);
		ApiExchange<FriendshipsFansResponse> fans = new ApiExchange<FriendshipsFansResponse>();
		return fans.send(new FansListCall(params, fans.callback, fans.errorCallback));
	}

	@Test
	public void followMakesAFanUntilUnfollowed() throws Exception {
		RegisterV2CreateUserResponse alice = AccountRequestsTest.register(server, "13800000021", "pw");
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000022", "pw");
		UserRole aliceRole = RoleRequestsTest.createRole(alice, 3, "alice");
		UserRole bobRole = RoleRequestsTest.createRole(bob, 3, "bob");

		FriendshipsCreateParams follow = new FriendshipsCreateParams(alice.getToken());
		// The follow names only the followed role. The follower is the role of the token's user,
		// as the fan check below shows.
		follow.setRoleId(bobRole.getId());
		ApiExchange<FriendshipsCreateResponse> created = new ApiExchange<FriendshipsCreateResponse>();
		assertTrue(created.send(new FriendshipsCreateRequest(follow, created.callback, created.errorCallback)).isSuccess());

		FriendshipsFansResponse fans = fansOf(bob.getToken(), bobRole.getId());
		assertEquals(1, fans.getFans().size());
		// The fan entry carries the follower's role, which is compared by id with Alice's only
		// role.
		assertEquals(aliceRole.getId(), fans.getFans().get(0).getRole().getId());

		FriendshipsDestroyParams unfollow = new FriendshipsDestroyParams(alice.getToken());
		// The unfollow is sent with the same token and target role as the follow.
		unfollow.setRoleId(bobRole.getId());
		ApiExchange<FriendshipsDestroyResponse> destroyed = new ApiExchange<FriendshipsDestroyResponse>();
		assertTrue(destroyed.send(new FriendshipsDestroyRequest(unfollow, destroyed.callback, destroyed.errorCallback)).isSuccess());
		// The count is read through a new request, so it reflects the state after the unfollow.
		assertEquals(0, fansOf(bob.getToken(), bobRole.getId()).getFans().size());
	}
}
