/*
 * Runs role creation and role profiles against a StandInServer that is started for each test. It
 * also supplies createRole, which the other request tests use to give a registered user a role.
 * createRole sends the user's token, uid, one interest id, a nickname and a fixed sex and image
 * path, then picks the role whose interest matches from the returned list. The profile tests read
 * a created role back and also ask for an id that no role has.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.RegisterV2CreateUserResponse;
import com.velnetro.api.response.RolesProfileResponse;
import com.velnetro.api.response.RolesV2CreateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RoleRequestsTest extends RealAppTest {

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

	/** Creates the first role of a registered user, as CreateRoleActivity does. */
	public static UserRole createRole(RegisterV2CreateUserResponse user, long interestId, String nickname) throws InterruptedException {
		RoleCreateRequest params = new RoleCreateRequest(user.getToken());
		// The interest ids are sent as a string; the single id 3 becomes "3".
		params.setInterestIds("" + interestId);
		params.setNickname(nickname);
		// Sex 2 and an empty image path are the same for every role made here; only the interest
		// and the nickname vary.
		params.setSex(2);
		params.setImgPath("");
		params.setUid(user.getUid());
		ApiExchange<RolesV2CreateResponse> create = new ApiExchange<RolesV2CreateResponse>();
		RolesV2CreateResponse created = create.send(new RoleCreateCall(params, create.callback, create.errorCallback));
		assertTrue(created.isSuccess());
		// The response lists the user's roles, so the new role is found by its interest id. If two
		// roles share that interest, the first one listed is returned.
		for (UserRole role : created.getRolesList()) {
			if (role.getInterestId() == interestId) {
				return role;
			}
		}
		// If no role has the interest, this error fails the calling test, whichever test class it
		// belongs to.
		throw new AssertionError("the created role is not among the user's roles");
	}

	@Test
	public void createdRoleShowsInItsProfile() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000011", "pw");
		UserRole role = createRole(user, 3, "rider");
		assertEquals("rider", role.getNickname());

		RolesProfileParam params = new RolesProfileParam(user.getToken());
		params.setRoleId(role.getId());
		ApiExchange<RolesProfileResponse> profile = new ApiExchange<RolesProfileResponse>();
		RolesProfileResponse shown = profile.send(new RolesProfileRequest(params, profile.callback, profile.errorCallback));
		assertTrue(shown.isSuccess());
		assertEquals(role.getId(), shown.getRoles().getId());
		assertEquals("rider", shown.getRoles().getNickname());
		// A newly created role is expected to have 0 fans.
		assertEquals(Integer.valueOf(0), shown.getDynamic().getFansNum());
	}

	@Test
	public void profileOfAnUnknownRoleFails() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000012", "pw");
		RolesProfileParam params = new RolesProfileParam(user.getToken());
		// The test expects the failure to appear in isSuccess on the returned response, not as an
		// exception.
		params.setRoleId(9999);
		ApiExchange<RolesProfileResponse> profile = new ApiExchange<RolesProfileResponse>();
		assertFalse(profile.send(new RolesProfileRequest(params, profile.callback, profile.errorCallback)).isSuccess());
	}
}
