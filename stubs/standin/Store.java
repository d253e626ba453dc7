// Part of the stand-in for the app's API server: its whole state, kept in memory.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tables of JSON records, written by the requests the server gets. The catalog tables that no app request
 * writes (interests, goods, tasks, articles, banners, app versions, config) are filled by whoever runs the
 * server, through {@link #table(String)} or {@link #load(JsonObject)}.
 */
public class Store {
	private final Map<String, Table> tables = new HashMap<>();
	/** Read by the IM relay's login check without the store's lock (an API call holds it while it messages the relay). */
	private final Map<String, Long> sessions = new ConcurrentHashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	/** Roles and clubs take their ids from one sequence: a feed's role_id may name either. */
	private final AtomicLong roleAndClubIds = new AtomicLong(1);
	private final Random random = new Random();
	private long clock;

	/** The table of that name; ids start at 1 and are written under "id" ("interest_id", "goods_id" for those catalogs). */
	public synchronized Table table(String name) {
		return tables.computeIfAbsent(name, n -> n.equals("roles") || n.equals("clubs") ? new Table("id", roleAndClubIds)
				: new Table(n.equals("interests") ? "interest_id" : n.equals("goods") ? "goods_id" : "id", new AtomicLong(1)));
	}

	/** Adds every record of each top-level array of the object to the table of that name (catalogs read at start). */
	public synchronized void load(JsonObject data) {
		for (Map.Entry<String, JsonElement> e : data.entrySet()) {
			for (JsonElement row : e.getValue().getAsJsonArray()) {
				table(e.getKey()).add(row.getAsJsonObject());
			}
		}
	}

	/** A new session token for the user. */
	public String login(long uid) {
		String token;
		synchronized (random) {
			token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(uid);
		}
		sessions.put(token, uid);
		return token;
	}

	/** The user of a token, or 0. */
	public long uidOf(String token) {
		Long uid = token == null ? null : sessions.get(token);
		return uid == null ? 0 : uid;
	}

	/** Sends (keeps) a new four-digit code for the phone or e-mail: the stand-in's SMS and mail outbox. */
	public synchronized String sendCode(String account) {
		String code = String.format("%04d", random.nextInt(10000));
		codes.put(account, code);
		System.out.println("standin: code for " + account + " is " + code);
		return code;
	}

	/** The last code sent to that phone or e-mail, or null: what a test reads from the outbox. */
	public synchronized String lastCode(String account) {
		return codes.get(account);
	}

	/** True once when the code is the one last sent to the account. */
	public synchronized boolean useCode(String account, String code) {
		if (code != null && code.equals(codes.get(account))) {
			codes.remove(account);
			return true;
		}
		return false;
	}

	/** Milliseconds now, strictly rising so that records keep the order they were made in. */
	public synchronized long now() {
		clock = Math.max(clock + 1, System.currentTimeMillis());
		return clock;
	}

	public static JsonObject obj() {
		return new JsonObject();
	}
}
