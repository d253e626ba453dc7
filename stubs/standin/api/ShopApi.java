// Part of the stand-in for the app's API server: goods, orders (which stay unpaid) and tasks.
package standin.api;

import com.google.gson.JsonObject;

import standin.StandInServer;
import standin.Table;

import java.util.List;

/**
 * Goods ("goods" rows keyed goods_id: goods_type, goods_name, goods_desc, goods_price, updatetime), task types
 * ("task_types": type_name) and tasks ("tasks": type_id, task_name, task_desc, score, and the rule that makes
 * one done: "table" and "count", e.g. "feeds", 1 = the role has sent a feed) are what whoever runs the server
 * put into those tables.
 */
class ShopApi extends Api {

	ShopApi(StandInServer server) {
		super(server);
	}

	/** How many rows of a table belong to the role (by its sender, role or from-role column). */
	int countOf(String table, long rid) {
		return t(table).where(x -> id(x, "sender_id") == rid || id(x, "rid") == rid || id(x, "from_rid") == rid || id(x, "role_id") == rid).size();
	}

	@Override
	void register() {
		server.route("goods/list", r -> {
			uid(r);
			String type = r.p("goods_type");
			Table goods = t("goods");
			List<JsonObject> rows = goods.where(g -> type == null || id(g, "goods_type") == r.l("goods_type", 0));
			return obj("goods", arr(rows, JsonObject::deepCopy));
		});
		server.route("order/create", r -> {
			long uid = uid(r);
			JsonObject g = t("goods").need(r.l("goods_id", 0), "goods");
			JsonObject order = t("orders").add(obj("uid", uid, "goods_id", g.get("goods_id"), "price", g.get("goods_price"),
					"status", "unpaid", "time", store.now()));
			return obj("order_str", "order_id=" + id(order, "id") + "&goods_id=" + id(g, "goods_id") + "&subject=" + s(g, "goods_name")
					+ "&price=" + s(g, "goods_price"));
		});
		server.route("tasks/list", r -> {
			long rid = id(needRole(uid(r)), "id");
			return obj("task_types", arr(t("task_types").all(), type -> obj("id", type.get("id"), "type_name", s(type, "type_name"),
					"tasks", arr(t("tasks").where(x -> id(x, "type_id") == id(type, "id")), x -> obj("id", x.get("id"),
							"task_name", s(x, "task_name"), "task_desc", s(x, "task_desc"), "score", x.get("score"),
							"status", s(x, "table") != null && countOf(s(x, "table"), rid) >= Math.max(1, id(x, "count")) ? 1 : 0)))));
		});
	}
}
