// Part of the stand-in for the app's API server: the JSON envelope around every answer.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** "success" (and "ret", its twin that the cloud answers read) beside the answer's own keys; on failure "error_code", "msg", "sub_msg". */
public class Envelope {

	static JsonObject ok(JsonObject data) {
		JsonObject body = new JsonObject();
		body.addProperty("success", true);
		body.addProperty("ret", true);
		if (data != null) {
			for (Map.Entry<String, JsonElement> e : data.entrySet()) {
				body.add(e.getKey(), e.getValue());
			}
		}
		return body;
	}

	static JsonObject error(String code, String msg) {
		JsonObject body = new JsonObject();
		body.addProperty("success", false);
		body.addProperty("ret", false);
		body.addProperty("error_code", code);
		body.addProperty("msg", msg);
		body.addProperty("sub_msg", msg);
		return body;
	}
}
