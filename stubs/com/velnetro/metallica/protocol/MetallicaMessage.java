// Stand-in for the maker's IM client SDK (can't be had): one frame of the socket protocol that
// ConnectorClient and the stand-in relay (standin.im.ImRelay) speak, one line of JSON per frame:
// {"reqId":N,"route":"...","body":{...}}.
package com.velnetro.metallica.protocol;

import org.json.JSONException;
import org.json.JSONObject;

public class MetallicaMessage {

	public static class Message {
		private final int reqId;
		private final String route;
		private final JSONObject body;

		Message(int reqId, String route, JSONObject body) {
			this.reqId = reqId;
			this.route = route;
			this.body = body;
		}

		/** The request this frame answers; 0 for a push. */
		public int getReqId() {
			return reqId;
		}

		public String getRoute() {
			return route;
		}

		public JSONObject getBodyJson() {
			return body;
		}
	}

	public static String encode(int reqId, String route, JSONObject body) throws JSONException {
		JSONObject frame = new JSONObject();
		frame.put("reqId", reqId);
		frame.put("route", route);
		frame.put("body", body);
		return frame.toString();
	}

	public static Message decode(String line) throws JSONException {
		JSONObject frame = new JSONObject(line);
		return new Message(frame.optInt("reqId"), frame.optString("route"), frame.optJSONObject("body"));
	}
}
