// Part of the stand-in for the app's API server: one in-memory table of JSON records keyed by a numeric id.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Table {
	private final String idKey;
	private final Map<Long, JsonObject> rows = new LinkedHashMap<>();
	private final AtomicLong nextId;

	/** New ids come from the sequence, which other tables may share. */
	public Table(String idKey, AtomicLong ids) {
		this.idKey = idKey;
		this.nextId = ids;
	}

	/** Stores the record under its id, or a new one written into it under this table's id key. */
	public JsonObject add(JsonObject row) {
		long id = row.has(idKey) ? row.get(idKey).getAsLong() : nextId.get();
		nextId.accumulateAndGet(id + 1, Math::max);
		row.addProperty(idKey, id);
		rows.put(id, row);
		return row;
	}

	public JsonObject get(long id) {
		return rows.get(id);
	}

	public JsonObject need(long id, String what) {
		JsonObject row = rows.get(id);
		if (row == null) {
			throw new ApiError("404", what + " " + id + " not found");
		}
		return row;
	}

	public JsonObject remove(long id) {
		return rows.remove(id);
	}

	public List<JsonObject> all() {
		return new ArrayList<>(rows.values());
	}

	public List<JsonObject> where(Predicate<JsonObject> p) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonObject row : rows.values()) {
			if (p.test(row)) {
				out.add(row);
			}
		}
		return out;
	}

	public JsonObject first(Predicate<JsonObject> p) {
		for (JsonObject row : rows.values()) {
			if (p.test(row)) {
				return row;
			}
		}
		return null;
	}

	public void removeWhere(Predicate<JsonObject> p) {
		rows.values().removeIf(p);
	}

	public int size() {
		return rows.size();
	}

	public static long id(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? 0 : e.getAsLong();
	}

	public static String str(JsonObject row, String key) {
		JsonElement e = row.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
