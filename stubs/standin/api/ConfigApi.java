// Part of the stand-in for the app's API server: app config and version check.
package standin.api;

import com.google.gson.JsonObject;

import standin.StandInServer;

import java.util.List;

/**
 * The config ("config" rows: key, value, time) and the released versions ("app_versions" rows: app_name,
 * version_code, description, download) are what whoever runs the server put into those tables.
 */
class ConfigApi extends Api {

	ConfigApi(StandInServer server) {
		super(server);
	}

	@Override
	void register() {
		server.route("config/get", r -> {
			long since = r.l("timestamp", 0);
			JsonObject conf = new JsonObject();
			long latest = 0;
			for (JsonObject row : t("config").all()) {
				latest = Math.max(latest, id(row, "time"));
				if (id(row, "time") > since) {
					conf.add(s(row, "key"), row.get("value"));
				}
			}
			return obj("conf", conf, "timestamp", Math.max(latest, since), "version", String.valueOf(t("config").size()));
		});
		server.route("app/version/check", r -> {
			long current = r.l("version_code", 0);
			String header = r.header("X-Version-Code");
			if (header != null && !header.isEmpty()) {
				current = Long.parseLong(header);
			}
			String app = r.p("app_name");
			JsonObject newest = null;
			List<JsonObject> versions = t("app_versions").where(v -> app == null || s(v, "app_name") == null || app.equals(s(v, "app_name")));
			for (JsonObject v : versions) {
				if (id(v, "version_code") > current && (newest == null || id(v, "version_code") > id(newest, "version_code"))) {
					newest = v;
				}
			}
			if (newest == null) {
				return obj("is_update", false);
			}
			return obj("is_update", true, "app_new_version", obj("description", s(newest, "description"), "download", s(newest, "download")));
		});
	}
}
