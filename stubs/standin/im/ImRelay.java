// Part of the stand-in for the app's servers (the real IM server can't be had): the IM relay on
// loopback that the IM client stand-in (com.velnetro.metallica) talks to. One line of JSON per
// frame, {"reqId":N,"route":"...","body":{...}}. A message reaches the other members' live
// connections, and waits for those offline until their next login; everything stays in memory.
package standin.im;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiPredicate;
import java.util.function.LongUnaryOperator;

public class ImRelay {

	/** A chat message in a live push carries flag 2, in the login's unReadMsg flag 1; system messages the other way. */
	private static final int LIVE_CHAT = 2;
	private static final int LIVE_SYSTEM = 1;
	private static final int OFFLINE_CHAT = 1;
	private static final int OFFLINE_SYSTEM = 2;

	private static class Conn {
		final Socket socket;
		final Writer out;
		long uid;

		Conn(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}

		void send(int reqId, String route, JsonObject body) {
			JsonObject frame = new JsonObject();
			frame.addProperty("reqId", reqId);
			frame.addProperty("route", route);
			frame.add("body", body);
			synchronized (this) {
				try {
					out.write(frame.toString());
					out.write('\n');
					out.flush();
				} catch (IOException e) {
					close();
				}
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	/** A message waiting for one user's read flag. */
	private static class Pending {
		final long id;
		final boolean chat;
		final JsonObject message;

		Pending(long id, boolean chat, JsonObject message) {
			this.id = id;
			this.chat = chat;
			this.message = message;
		}

		JsonObject withFlag(boolean live) {
			JsonObject copy = message.deepCopy();
			copy.addProperty("flag", chat ? (live ? LIVE_CHAT : OFFLINE_CHAT) : (live ? LIVE_SYSTEM : OFFLINE_SYSTEM));
			return copy;
		}
	}

	/** A group or club channel. */
	private static class Channel {
		final String id;
		String name = "";
		String logo = "";
		long master;
		long iid;
		final Map<Long, JsonObject> members = new LinkedHashMap<>();

		Channel(String id) {
			this.id = id;
		}

		JsonObject info() {
			JsonObject info = new JsonObject();
			info.addProperty("code", 200);
			info.addProperty("id", id);
			info.addProperty("channel_name", name);
			info.addProperty("logo", logo);
			info.addProperty("master", master);
			JsonArray list = new JsonArray();
			for (JsonObject m : members.values()) {
				list.add(m);
			}
			info.add("members", list);
			return info;
		}
	}

	private final Map<Long, Conn> online = new HashMap<>();
	private final Map<Long, Map<Long, Pending>> unread = new HashMap<>();
	private final Map<String, Channel> channels = new HashMap<>();
	private long nextMessageId = 1;
	private int nextGroupId = 1;
	private BiPredicate<Long, String> tokenCheck = (uid, token) -> token != null && !token.isEmpty();
	private LongUnaryOperator interestOf = rid -> 0;
	private ServerSocket server;
	private ExecutorService pool;

	public ImRelay() {
	}

	/** Listens on loopback at port (0: a free one) and returns the port. */
	public int start(int port) throws IOException {
		server = new ServerSocket();
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-im");
			t.setDaemon(true);
			return t;
		});
		pool.execute(this::accept);
		return server.getLocalPort();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			// already closed
		}
		synchronized (this) {
			for (Conn c : online.values()) {
				c.close();
			}
			online.clear();
		}
		pool.shutdownNow();
	}

	/** How a login's token is checked, e.g. against the HTTP side's sessions; by default any non-empty token passes. */
	public synchronized void setTokenCheck(BiPredicate<Long, String> check) {
		tokenCheck = check;
	}

	/** How a role's interest is found, e.g. from the HTTP side's roles: a group belongs to its creator's interest. */
	public synchronized void setInterestOf(LongUnaryOperator lookup) {
		interestOf = lookup;
	}

	/** Adds a member to a club (or group) channel, creating it with name and logo when new: the HTTP side calls this when a user joins a club. */
	public synchronized void addMember(String cid, String name, String logo, long uid, long rid, String nickName, String avatar) {
		Channel channel = channels.get(cid);
		if (channel == null) {
			channel = new Channel(cid);
			channel.master = uid;
			channels.put(cid, channel);
		}
		if (name != null) {
			channel.name = name;
		}
		if (logo != null) {
			channel.logo = logo;
		}
		channel.members.put(uid, member(uid, rid, nickName, avatar));
	}

	/** Takes a member out of a club channel: the HTTP side calls this when a user leaves or is removed from a club. */
	public synchronized void removeMember(String cid, long uid) {
		Channel channel = channels.get(cid);
		if (channel != null) {
			channel.members.remove(uid);
		}
	}

	/** Renames a group channel for one of its members and tells the members: the HTTP side's group update calls this. */
	public synchronized void rename(String cid, long uid, String name) {
		JsonObject body = new JsonObject();
		body.addProperty("cid", cid);
		body.addProperty("name", name);
		updateChannel(uid, body);
	}

	/** Delivers a system message ({"syscode":N,"arguments":{...}}) to one user, live or at the next login. */
	public synchronized void pushSystem(long uid, JsonObject content) {
		deliver(uid, newMessage(content));
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				pool.execute(() -> serve(socket));
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try {
			Conn conn = new Conn(socket);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			String line;
			while ((line = in.readLine()) != null) {
				JsonObject frame = JsonParser.parseString(line).getAsJsonObject();
				JsonElement body = frame.get("body");
				handle(conn, frame.get("reqId").getAsInt(), frame.get("route").getAsString(),
						body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
			}
		} catch (IOException | RuntimeException e) {
			// a broken line or socket ends this connection
		}
		synchronized (this) {
			online.values().removeIf(c -> c.socket == socket);
		}
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	private synchronized void handle(Conn conn, int reqId, String route, JsonObject body) {
		if (route.equals("connect")) {
			login(conn, body);
			return;
		}
		JsonObject answer;
		if (conn.uid == 0) {
			answer = status(403, "not logged in");
		} else {
			switch (route) {
				case "send":
					answer = send(conn.uid, body);
					break;
				case "createGroup":
					answer = createGroup(conn.uid, body);
					break;
				case "addMembers":
					answer = addMembers(conn.uid, body);
					break;
				case "channelInfo":
					answer = channelInfo(conn.uid, body);
					break;
				case "updateChannel":
					answer = updateChannel(conn.uid, body);
					break;
				case "kick":
					answer = kick(conn.uid, body);
					break;
				case "readFlag":
					answer = readFlag(conn.uid, body);
					break;
				default:
					answer = status(404, "unknown route " + route);
					break;
			}
		}
		conn.send(reqId, "reply", answer);
	}

	private void login(Conn conn, JsonObject body) {
		long uid = body.has("uid") ? body.get("uid").getAsLong() : 0;
		String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null;
		if (uid == 0 || !tokenCheck.test(uid, token)) {
			conn.send(0, "connected", status(403, "token invalid"));
			conn.close();
			return;
		}
		conn.uid = uid;
		Conn old = online.put(uid, conn);
		if (old != null && old != conn) {
			old.send(0, "onKick", new JsonObject());
			old.close();
		}
		JsonArray list = new JsonArray();
		Map<Long, Pending> waiting = unread.get(uid);
		if (waiting != null) {
			for (Pending p : waiting.values()) {
				list.add(p.withFlag(false));
			}
		}
		JsonObject answer = status(200, "ok");
		answer.add("unReadMsg", list);
		conn.send(0, "connected", answer);
	}

	private JsonObject send(long uid, JsonObject message) {
		JsonObject content = message.getAsJsonObject("content");
		if (content == null || !content.has("cid")) {
			return status(3005, "no channel");
		}
		String cid = content.get("cid").getAsString();
		List<Long> to = new ArrayList<>();
		if (message.has("scope") && message.get("scope").getAsInt() == 1) {
			// CHANNEL_P2P_<rid>-<rid>_<uid>_<uid>
			String[] parts = cid.split("_");
			if (!cid.startsWith("CHANNEL_P2P_") || parts.length != 5) {
				return status(3005, "no channel");
			}
			try {
				to.add(Long.parseLong(parts[3]));
				to.add(Long.parseLong(parts[4]));
			} catch (NumberFormatException e) {
				return status(3005, "no channel");
			}
			if (!to.contains(uid)) {
				return status(3007, "not a member");
			}
		} else {
			Channel channel = channels.get(cid);
			if (channel == null) {
				return status(3005, "no channel");
			}
			if (!channel.members.containsKey(uid)) {
				return status(3007, "not a member");
			}
			JsonObject sender = content.getAsJsonObject("sender");
			if (sender != null && sender.has("interestID")) {
				channel.iid = sender.get("interestID").getAsLong();
			}
			to.addAll(channel.members.keySet());
		}
		JsonObject stored = message.deepCopy();
		stored.remove("flag");
		Pending p = newMessage(stored.getAsJsonObject("content"));
		p.message.add("scope", stored.get("scope"));
		for (long member : to) {
			if (member != uid) {
				deliver(member, p);
			}
		}
		JsonObject answer = status(200, "ok");
		answer.addProperty("id", p.id);
		answer.addProperty("date", p.message.get("date").getAsLong());
		return answer;
	}

	private JsonObject createGroup(long uid, JsonObject body) {
		Channel channel = new Channel("CHANNEL_GROUP_" + (nextGroupId++));
		channel.master = uid;
		if (body.has("channel_name")) {
			channel.name = body.get("channel_name").getAsString();
		}
		if (body.has("logo")) {
			channel.logo = body.get("logo").getAsString();
		}
		for (JsonElement e : arrayOf(body, "members")) {
			JsonObject m = e.getAsJsonObject();
			channel.members.put(m.get("uid").getAsLong(), m);
		}
		if (!channel.members.containsKey(uid)) {
			return status(3007, "creator not among the members");
		}
		JsonObject creator = channel.members.get(uid);
		channel.iid = creator.has("rid") ? interestOf.applyAsLong(creator.get("rid").getAsLong()) : 0;
		channels.put(channel.id, channel);
		return channel.info();
	}

	private JsonObject addMembers(long uid, JsonObject body) {
		Channel channel = memberChannel(uid, body);
		if (channel == null) {
			return status(channels.containsKey(cidOf(body)) ? 3007 : 3005, "no such channel or not a member");
		}
		JsonArray added = new JsonArray();
		for (JsonElement e : arrayOf(body, "members")) {
			JsonObject m = e.getAsJsonObject();
			long muid = m.get("uid").getAsLong();
			if (!channel.members.containsKey(muid)) {
				channel.members.put(muid, m);
				added.add(m);
			}
		}
		JsonObject args = arguments(channel);
		args.add("fromUser", channel.members.get(uid));
		args.add("toUsers", added);
		notifyMembers(channel, 10001, args, channel.members.keySet());
		JsonObject answer = status(200, "ok");
		answer.addProperty("id", channel.id);
		answer.add("append_members", added);
		return answer;
	}

	private JsonObject channelInfo(long uid, JsonObject body) {
		Channel channel = memberChannel(uid, body);
		if (channel == null) {
			return status(channels.containsKey(cidOf(body)) ? 3007 : 3005, "no such channel or not a member");
		}
		return channel.info();
	}

	private JsonObject updateChannel(long uid, JsonObject body) {
		Channel channel = memberChannel(uid, body);
		if (channel == null) {
			return status(channels.containsKey(cidOf(body)) ? 3007 : 3005, "no such channel or not a member");
		}
		if (body.has("logo")) {
			channel.logo = body.get("logo").getAsString();
		}
		if (body.has("name")) {
			channel.name = body.get("name").getAsString();
			JsonObject args = arguments(channel);
			args.add("fromUser", channel.members.get(uid));
			args.addProperty("name", channel.name);
			notifyMembers(channel, 10003, args, channel.members.keySet());
		}
		return channel.info();
	}

	/** Removes body.uid from the channel: anyone may leave, only the master may remove another. */
	private JsonObject kick(long uid, JsonObject body) {
		Channel channel = memberChannel(uid, body);
		if (channel == null) {
			return status(channels.containsKey(cidOf(body)) ? 3007 : 3005, "no such channel or not a member");
		}
		long target = body.has("uid") ? body.get("uid").getAsLong() : uid;
		if (target != uid && uid != channel.master) {
			return status(3009, "only the group's master can remove members");
		}
		JsonObject removed = channel.members.remove(target);
		if (removed == null) {
			return status(3007, "not a member");
		}
		JsonObject args = arguments(channel);
		List<Long> to = new ArrayList<>(channel.members.keySet());
		if (target == uid) {
			args.add("user", removed);
			notifyMembers(channel, 10002, args, to);
		} else {
			args.add("fromUser", channel.members.get(uid));
			args.add("toUser", removed);
			to.add(target);
			notifyMembers(channel, 10004, args, to);
		}
		return status(200, "ok");
	}

	private JsonObject readFlag(long uid, JsonObject body) {
		Map<Long, Pending> waiting = unread.get(uid);
		int marked = 0;
		for (JsonElement e : arrayOf(body, "msgids")) {
			if (waiting != null && waiting.remove(e.getAsLong()) != null) {
				marked++;
			}
		}
		JsonObject answer = status(200, "ok");
		answer.addProperty("count", marked);
		return answer;
	}

	private Pending newMessage(JsonObject content) {
		long id = nextMessageId++;
		JsonObject message = new JsonObject();
		message.addProperty("id", id);
		message.addProperty("date", System.currentTimeMillis());
		message.add("content", content);
		return new Pending(id, content.has("body"), message);
	}

	private void deliver(long uid, Pending p) {
		unread.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(p.id, p);
		Conn conn = online.get(uid);
		if (conn != null) {
			conn.send(0, "onData", p.withFlag(true));
		}
	}

	private void notifyMembers(Channel channel, int syscode, JsonObject args, Iterable<Long> to) {
		JsonObject content = new JsonObject();
		content.addProperty("syscode", syscode);
		content.add("arguments", args);
		Pending p = newMessage(content);
		for (long uid : to) {
			deliver(uid, p);
		}
	}

	private JsonObject arguments(Channel channel) {
		JsonObject args = new JsonObject();
		args.addProperty("cid", channel.id);
		args.addProperty("iid", channel.iid);
		args.addProperty("logo", channel.logo);
		return args;
	}

	private Channel memberChannel(long uid, JsonObject body) {
		Channel channel = channels.get(cidOf(body));
		return channel != null && channel.members.containsKey(uid) ? channel : null;
	}

	private static String cidOf(JsonObject body) {
		return body.has("cid") ? body.get("cid").getAsString() : "";
	}

	private static JsonArray arrayOf(JsonObject body, String name) {
		return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
	}

	private static JsonObject member(long uid, long rid, String nickName, String avatar) {
		JsonObject m = new JsonObject();
		m.addProperty("uid", uid);
		m.addProperty("rid", rid);
		m.addProperty("nick_name", nickName);
		m.addProperty("avatar", avatar);
		return m;
	}

	private static JsonObject status(int code, String msg) {
		JsonObject answer = new JsonObject();
		answer.addProperty("code", code);
		answer.addProperty("msg", msg);
		return answer;
	}
}
