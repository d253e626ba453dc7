/*
 * Runs a test against a StandInServer, started for each test, in which a pigeon left by one user's
 * role is found nearby by another user. Alice creates the pigeon at 30.0, 114.0 with a life of 3
 * days. Bob searches from 30.001, 114.0 and should get that one pigeon, with its content, its
 * creator's role and its distance.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.LbsNearbyPigeonsListResponse;
import com.velnetro.api.response.LbsPigeonsCreateResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PigeonRequestsTest extends RealAppTest {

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

	@Test
	public void pigeonLeftByOneRoleIsFoundNearbyByAnother() throws Exception {
		RegisterV2CreateUserResponse alice = AccountRequestsTest.register(server, "13800000151", "pw");
		UserRole aliceRole = RoleRequestsTest.createRole(alice, 3, "alice");
		RegisterV2CreateUserResponse bob = AccountRequestsTest.register(server, "13800000152", "pw");
		// Bob also gets a role before he searches; only Alice's role is compared later.
		RoleRequestsTest.createRole(bob, 3, "bob");

		PigeonCreateParams create = new PigeonCreateParams(alice.getToken());
		create.setLatitude(Double.valueOf(30.0));
		create.setLongitude(114.0);
		create.setContent("meet at the bridge");
		create.setLifeDays(Integer.valueOf(3));
		ApiExchange<LbsPigeonsCreateResponse> created = new ApiExchange<LbsPigeonsCreateResponse>();
		assertTrue(created.send(new PigeonCreateRequest(create, created.callback, created.errorCallback)).isSuccess());

		NearbyPigeonParams nearby = new NearbyPigeonParams(bob.getToken());
		// Only the latitude differs, by 0.001 degree, so the whole distance runs north to south.
		nearby.setLatitude(30.001);
		nearby.setLongitude(114.0);
		// A count of 60 from offset 0 covers the single pigeon in one page.
		nearby.setCount(60);
		nearby.setOffset(0);
		ApiExchange<LbsNearbyPigeonsListResponse> found = new ApiExchange<LbsNearbyPigeonsListResponse>();
		List<LocationPigeon> pigeons = found.send(new NearbyPigeonRequest(nearby, found.callback, found.errorCallback)).getLocations();
		assertEquals(1, pigeons.size());
		assertEquals("meet at the bridge", pigeons.get(0).getContent());
		// getRoles returns the creator's role, which is matched by id with Alice's.
		assertEquals(aliceRole.getId(), pigeons.get(0).getRoles().getId());
		// 0.001 degree of latitude is about 111 m.
		assertTrue(pigeons.get(0).getDistance() > 100 && pigeons.get(0).getDistance() < 125);
	}
}
