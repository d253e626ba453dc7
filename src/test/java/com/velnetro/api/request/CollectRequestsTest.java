/*
 * Runs the collect requests end to end against a StandInServer that is started before each test
 * and stopped after it. A registered user with one role adds a collect, lists it, deletes it and
 * then lists again. The collects helper builds a CollectListParam from a token. Each request here
 * is given the callback and errorCallback of a fresh ApiExchange, and that exchange's send returns
 * the typed response that the test reads.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velnetro.api.domain.Collect;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.response.CollectAddResponse;
import com.velnetro.api.response.CollectDelResponse;
import com.velnetro.api.response.CollectGetResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CollectRequestsTest extends RealAppTest {

	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		// A new server is started for each test, and velnetro.api.url is set to its base URL
		// before the test builds any request.
		server = StandInServer.start(0);
		System.setProperty("velnetro.api.url", server.getBaseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private List<Collect> collects(String token) throws InterruptedException {
		CollectListParam list = new CollectListParam(token);
		// With since id 0, the test expects to see the whole list: one collect after the add and
		// none after the delete.
		list.setSinceId(0);
		ApiExchange<CollectGetResponse> listed = new ApiExchange<CollectGetResponse>();
		return listed.send(new CollectListRequest(list, listed.callback, listed.errorCallback)).getCollects();
	}

	@Test
	public void collectedImageIsListedWithItsCreatorUntilDeleted() throws Exception {
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000141", "pw");
		// The role is created under interest 3. The collect is tied to it through setRoleId, and
		// its nickname keeper comes back as the collect's creator name.
		UserRole role = RoleRequestsTest.createRole(user, 3, "keeper");

		CollectAddParam add = new CollectAddParam(user.getToken());
		add.setType(2);
		add.setContent("{\"imageUrl\":\"http://img.example/a.jpg\"}");
		add.setRoleId(role.getId());
		add.setUrl("http://img.example/a.jpg");
		ApiExchange<CollectAddResponse> added = new ApiExchange<CollectAddResponse>();
		assertTrue(added.send(new CollectAddRequest(add, added.callback, added.errorCallback)).isSuccess());

		List<Collect> listed = collects(user.getToken());
		assertEquals(1, listed.size());
		assertEquals(Integer.valueOf(2), listed.get(0).getType());
		assertEquals("{\"imageUrl\":\"http://img.example/a.jpg\"}", listed.get(0).getContent());
		assertEquals("keeper", listed.get(0).getCreatorName());

		CollectDeleteParam delete = new CollectDeleteParam(user.getToken());
		// The id to delete comes from the listed item, not from the add response.
		delete.setCollectId(listed.get(0).getCollectId());
		ApiExchange<CollectDelResponse> deleted = new ApiExchange<CollectDelResponse>();
		assertTrue(deleted.send(new CollectDeleteRequest(delete, deleted.callback, deleted.errorCallback)).isSuccess());
		// The list is fetched again through a new exchange, so this call reflects the state after
		// the delete.
		assertTrue(collects(user.getToken()).isEmpty());
	}
}
