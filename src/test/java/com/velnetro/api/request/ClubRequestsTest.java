package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.ClubNameSearchResponse;
import com.velnetro.api.response.ClubsCreateResponse;
import com.velnetro.api.response.ClubsMembersResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	@Test
	public void createdClubIsFoundByNameWithItsFounderAsMember() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000101", "pw");
		UserRole role = RoleRequestsTest.createRole(user, 3, "founder");

		CreateClubParams create = new CreateClubParams(user.getToken());
		create.setName("Hill Riders");
		create.setImgPath("");
		create.setInterestId(role.getInterestId());
		create.setLat(30.5f);
		create.setLng(114.3f);
		ApiExchange<ClubsCreateResponse> created = new ApiExchange<ClubsCreateResponse>();
		assertTrue(created.send(new CreateClubRequest(create, created.callback, created.errorCallback)).isSuccess());

		ClubSearchParams search = new ClubSearchParams(user.getToken());
		search.setKeyword("Hill");
		search.setLimit(20);
		search.setStart(0);
		search.setInterestId(role.getInterestId());
		ApiExchange<ClubNameSearchResponse> found = new ApiExchange<ClubNameSearchResponse>();
		ClubNameSearchResponse result = found.send(new ClubSearchRequest(search, found.callback, found.errorCallback));
		assertEquals(1, result.getClubs().size());
		Club club = result.getClubs().get(0);
		assertEquals("Hill Riders", club.getClubName());

		ClubMembersParam members = new ClubMembersParam(user.getToken());
		members.setClubId(club.getId());
		members.setPageSize(20);
		members.setSinceId(0);
		members.setKeyword("");
		ApiExchange<ClubsMembersResponse> listed = new ApiExchange<ClubsMembersResponse>();
		ClubsMembersResponse answer = listed.send(new ClubMembersRequest(members, listed.callback, listed.errorCallback));
		assertEquals(1, answer.getMembers().size());
		assertEquals(role.getId(), answer.getMembers().get(0).getRole().getId());
		assertEquals(Integer.valueOf(1), answer.getMembers().get(0).getClubRole());
	}
}
