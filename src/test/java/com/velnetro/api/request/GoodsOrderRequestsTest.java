/*
 * Runs listing goods by type and ordering one item against a StandInServer that is started for
 * each test. offer writes goods rows straight into the server's goods table. The user lists type 2
 * and orders the single item found. The test then reads the orders table back to check the new
 * order's status.
 */
package com.velnetro.api.request;

import im.velnetro.colorful.RealAppTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.velnetro.api.domain.goods;
import com.velnetro.api.response.GoodsListResponse;
import com.velnetro.api.response.OrderCreateResponse;
import com.velnetro.api.response.RegisterV2CreateUserResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsOrderRequestsTest extends RealAppTest {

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
	 * The row gets no goods id here. The id that the order uses is the one the goods list returns.
	 */
	private void offer(int type, String name, double price) {
		JsonObject row = new JsonObject();
		row.addProperty("goods_type", type);
		row.addProperty("goods_name", name);
		row.addProperty("goods_price", price);
		server.getStore().table("goods").add(row);
	}

	@Test
	public void orderForListedGoodsIsCreatedUnpaid() throws Exception {
		offer(1, "pass", 6.0);
		offer(2, "1 GB", 12.0);
		RegisterV2CreateUserResponse user = AccountRequestsTest.register(server, "13800000161", "pw");
		RoleRequestsTest.createRole(user, 3, "buyer");

		GoodsListParam list = new GoodsListParam(user.getToken());
		// Type 2 leaves out the type 1 pass, so only the 1 GB item is expected.
		list.setGoodsType(2);
		ApiExchange<GoodsListResponse> listed = new ApiExchange<GoodsListResponse>();
		List<goods> offered = listed.send(new GoodsListRequest(list, listed.callback, listed.errorCallback)).getGoods();
		assertEquals(1, offered.size());
		assertEquals("1 GB", offered.get(0).getGoodsName());

		GoodsOrderParams order = new GoodsOrderParams(user.getToken());
		// The goods id is taken from the listed item, not chosen by the test.
		order.setGoodsId(offered.get(0).getGoodsId());
		ApiExchange<OrderCreateResponse> ordered = new ApiExchange<OrderCreateResponse>();
		OrderCreateResponse answer = ordered.send(new GoodsOrderRequest(order, ordered.callback, ordered.errorCallback));
		// Only the goods_id pair in the order string is checked; its other fields and their order
		// are not.
		assertTrue(answer.getOrderStr().contains("goods_id=" + offered.get(0).getGoodsId()));

		List<JsonObject> orders = server.getStore().table("orders").all();
		assertEquals(1, orders.size());
		// The stored order is read directly from the server's table, and a new order is expected
		// to be unpaid.
		assertEquals("unpaid", orders.get(0).get("status").getAsString());
	}
}
