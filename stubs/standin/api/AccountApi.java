// Part of the stand-in for the app's API server: accounts (codes, registration, login, password, binding, contacts).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.Req;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

class AccountApi extends Api {

	/** The text of the app's login_account_error string, which its login screen compares sub_msg with. */
	static final String ACCOUNT_ERROR = "\u8d26\u53f7\u6216\u5bc6\u7801\u9519\u8bef";

	AccountApi(StandInServer server) {
		super(server);
	}

	JsonObject byName(String username) {
		return t("users").first(u -> username.equals(s(u, "username")) || username.equals(s(u, "mobile")));
	}

	@Override
	void register() {
		server.route("register_v2/send/code", r -> {
			String username = r.need("username");
			if (byName(username) != null) {
				throw new ApiError("5", "user exists");
			}
			store.sendCode(username);
			boolean invited = t("invites").first(i -> username.equals(s(i, "phone"))) != null;
			return obj("status", invited ? 1 : 0);
		});
		server.route("register_v2/create/user", r -> {
			String username = r.need("username");
			String password = r.need("password");
			if (byName(username) != null) {
				throw new ApiError("5", "user exists");
			}
			if (!store.useCode(username, r.p("code"))) {
				throw new ApiError("3", "wrong code");
			}
			JsonObject user = t("users").add(obj("username", username, "password", password,
					"account_type", "1", "mobile", username.contains("@") ? null : username,
					"invitation_code", r.p("invitation_code"), "device_info", r.p("device_info"), "create_time", store.now()));
			long uid = id(user, "id");
			return obj("uid", uid, "login_name", username, "token", store.login(uid));
		});
		server.route("register_v2/login", r -> {
			String username = r.need("username");
			JsonObject user = byName(username);
			if (user == null || !Crypto.matches(r.p("password"), username, s(user, "password"))) {
				throw new ApiError("5", ACCOUNT_ERROR);
			}
			long uid = id(user, "id");
			return loginJson(uid, store.login(uid));
		});
		server.route("register_v2/create/weibouser", r -> social(r, "weibo_uid", "weibo_", "2"));
		server.route("register_v2/create/qquser", r -> social(r, "open_id", "qq_", "3"));
		server.route("forget_v2/send/code", r -> {
			String username = r.need("username");
			if (byName(username) == null) {
				throw new ApiError("4", "no such user");
			}
			store.sendCode(username);
			return obj();
		});
		server.route("password/forget/update", r -> {
			String username = r.need("username");
			JsonObject user = byName(username);
			if (user == null) {
				throw new ApiError("4", "no such user");
			}
			if (!store.useCode(username, r.p("verify_code"))) {
				throw new ApiError("3", "wrong code");
			}
			user.addProperty("password", r.need("new_password"));
			return obj();
		});
		server.route("users/info", r -> {
			JsonObject user = user(r.l("uid", uid(r)));
			return obj("account", obj("account_type", s(user, "account_type"), "login_name", s(user, "username")));
		});
		// 1 while no phone is bound: the account screen then offers binding.
		server.route("users/bind/info", r -> obj("bind_state", user(uid(r)).has("mobile") ? 0 : 1));
		server.route("users/bindmobile/send", r -> {
			uid(r);
			String mobile = r.need("mobile");
			JsonObject other = byName(mobile);
			if (other != null) {
				throw new ApiError("5", "mobile in use");
			}
			store.sendCode(mobile);
			return obj();
		});
		server.route("users/mobile/bind", r -> {
			JsonObject user = user(uid(r));
			String mobile = r.need("mobile");
			if (!store.useCode(mobile, r.p("code"))) {
				throw new ApiError("3", "wrong code");
			}
			user.addProperty("mobile", mobile);
			// The password chosen with the phone, sealed as "mobile&VELNETRO&password", logs in from now on.
			String open = Crypto.open(r.p("password"), Crypto.BIND_KEY);
			if (open != null && open.startsWith(mobile + "&VELNETRO&")) {
				user.addProperty("password", open.substring(mobile.length() + "&VELNETRO&".length()));
			}
			return obj();
		});
		server.route("users/contacts/upload", r -> {
			long uid = uid(r);
			String[] names = split(r.p("names"));
			String[] phones = split(r.p("phone_nums"));
			t("contacts").removeWhere(c -> id(c, "uid") == uid);
			for (int i = 0; i < phones.length; i++) {
				t("contacts").add(obj("uid", uid, "device_id", r.p("device_id"), "phone", phones[i].replaceAll("[^0-9+@.a-zA-Z]", ""),
						"name", i < names.length ? names[i] : null));
			}
			return obj();
		});
		server.route("users/contacts/list", r -> {
			long uid = uid(r);
			JsonObject mine = role(uid);
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject c : t("contacts").where(c -> id(c, "uid") == uid)) {
				JsonObject user = byName(s(c, "phone"));
				if (user == null) {
					continue;
				}
				for (JsonObject role : roles(id(user, "id"))) {
					if (mine == null || id(role, "interest_id") == id(mine, "interest_id")) {
						JsonObject o = roleJson(role, mine == null ? 0 : id(mine, "id"));
						o.add("rid", role.get("id"));
						o.addProperty("contact_name", s(c, "name"));
						o.addProperty("phone_num", s(c, "phone"));
						found.add(o);
					}
				}
			}
			return obj("contacts", arr(found, x -> x));
		});
		server.route("roles/mobile/invite", r -> {
			long uid = uid(r);
			JsonObject role = needRole(uid);
			for (String phone : split(r.p("phones"))) {
				t("invites").add(obj("uid", uid, "rid", role.get("id"), "phone", phone, "scope_level", r.p("scope_level"),
						"time", store.now()));
			}
			return obj();
		});
		server.route("roles/invite/accept", r -> {
			long uid = uid(r);
			JsonObject user = user(uid);
			String phone = s(user, "mobile") != null ? s(user, "mobile") : s(user, "username");
			JsonObject mine = needRole(uid);
			JsonArray accepted = new JsonArray();
			for (JsonObject invite : t("invites").where(i -> phone.equals(s(i, "phone")))) {
				JsonObject from = t("roles").get(id(invite, "rid"));
				if (from != null && !friends(id(mine, "id"), id(from, "id"))) {
					FriendApi.befriend(this, from, mine, 3);
					accepted.add(roleJson(from, id(mine, "id")));
				}
				t("invites").remove(id(invite, "id"));
			}
			return obj("roles", accepted);
		});
		server.route("feedback/create", r -> {
			long uid = uid(r);
			t("feedback").add(obj("uid", uid, "content", r.need("content"), "time", store.now()));
			return obj();
		});
	}

	/** Signs in (registering him at his first time) the user of a sign-in service's account id. */
	JsonObject social(Req r, String idParam, String prefix, String accountType) {
		String account = r.need(idParam);
		JsonObject user = t("users").first(u -> account.equals(s(u, idParam)));
		if (user == null) {
			user = t("users").add(obj(idParam, account, "username", prefix + account, "account_type", accountType,
					"invitation_code", r.p("invitation_code"), "device_id", r.p("device_id"), "create_time", store.now()));
		}
		long uid = id(user, "id");
		return loginJson(uid, store.login(uid));
	}

	/** A list sent as one text: a JSON array, or values separated by commas. */
	static String[] split(String text) {
		if (text == null || text.trim().isEmpty()) {
			return new String[0];
		}
		text = text.trim();
		if (text.startsWith("[")) {
			JsonArray a = com.google.gson.JsonParser.parseString(text).getAsJsonArray();
			String[] out = new String[a.size()];
			for (int i = 0; i < out.length; i++) {
				out[i] = a.get(i).isJsonPrimitive() ? a.get(i).getAsString() : a.get(i).toString();
			}
			return out;
		}
		String[] parts = text.split(",");
		for (int i = 0; i < parts.length; i++) {
			parts[i] = parts[i].trim();
		}
		return parts;
	}
}
