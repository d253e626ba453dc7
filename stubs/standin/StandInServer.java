// Part of the stand-in for the app's API server (the real one can't be had): the HTTP API on loopback,
// its in-memory store, uploaded files served back by URL, and the IM relay beside it.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

	private final Gson gson = new Gson();
	private final Map<String, Endpoint> routes = new HashMap<>();
	private final Store store;
	private final FileStore files = new FileStore();
	private HttpServer http;
	private ExecutorService pool;
	private standin.im.ImRelay relay;
	private int imPort;

	private StandInServer() {
		store = new Store();
	}

	/** Starts the HTTP API on loopback at the given port (0: a free one) and the IM relay on a free port. */
	public static StandInServer start(int port) throws IOException {
		return start(port, 0);
	}

	public static StandInServer start(int port, int imPort) throws IOException {
		StandInServer s = new StandInServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-http");
			t.setDaemon(true);
			return t;
		});
		s.http.setExecutor(s.pool);
		s.http.createContext("/", s::serve);
		standin.api.Endpoints.register(s);
		s.http.start();
		s.relay = new standin.im.ImRelay();
		s.relay.setTokenCheck((uid, token) -> s.store.uidOf(token) == uid);
		// Taken once here: the relay reads it without the store's lock, which an API call holds while it messages the relay.
		Table roles = s.store.table("roles");
		s.relay.setInterestOf(rid -> roles.get(rid) == null ? 0 : Table.id(roles.get(rid), "interest_id"));
		s.imPort = s.relay.start(imPort);
		return s;
	}

	public void stop() {
		if (relay != null) {
			relay.stop();
		}
		http.stop(0);
		pool.shutdownNow();
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public int getImPort() {
		return imPort;
	}

	public String getHost() {
		return http.getAddress().getAddress().getHostAddress();
	}

	/** The API base URL, ending in "/": the value for the setting velnetro.api.url. */
	public String getBaseUrl() {
		return "http://" + getHost() + ":" + getPort() + "/";
	}

	public Store getStore() {
		return store;
	}

	/** The IM relay, for the system messages that API calls send. */
	public standin.im.ImRelay getRelay() {
		return relay;
	}

	public FileStore getFiles() {
		return files;
	}

	/** The URL under which GET serves a stored file. */
	public String fileUrl(FileStore.StoredFile f) {
		return getBaseUrl() + "files/" + f.key;
	}

	/** Answers requests to that path under the base. */
	public void route(String path, Endpoint endpoint) {
		routes.put(trim(path), endpoint);
	}

	static String trim(String path) {
		int q = path.indexOf('?');
		if (q >= 0) {
			path = path.substring(0, q);
		}
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = trim(ex.getRequestURI().getRawPath());
			if (path.startsWith("files/")) {
				serveFile(ex, URLDecoder.decode(path.substring(6), StandardCharsets.UTF_8));
				return;
			}
			Map<String, String> headers = new LinkedHashMap<>();
			for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
				headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
			}
			Req req = Req.parse(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), headers, ex.getRequestBody());
			Endpoint found = routes.get(path);
			if (found == null) {
				System.err.println("standin: no endpoint for " + ex.getRequestMethod() + " /" + path + " " + req.params.keySet());
				send(ex, 404, "application/json", gson.toJson(Envelope.error("404", "no endpoint /" + path)));
				return;
			}
			JsonObject body;
			try {
				JsonObject data;
				synchronized (store) {
					data = found.handle(req);
				}
				body = Envelope.ok(data);
			} catch (ApiError e) {
				body = Envelope.error(e.code, e.getMessage());
			}
			send(ex, 200, "application/json; charset=utf-8", gson.toJson(body));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e));
		} finally {
			ex.close();
		}
	}

	private void serveFile(HttpExchange ex, String key) throws IOException {
		FileStore.StoredFile f = files.get(key);
		if (f == null) {
			send(ex, 404, "text/plain", "not found");
			return;
		}
		ex.getResponseHeaders().set("Content-Type", f.contentType);
		if ("HEAD".equals(ex.getRequestMethod())) {
			ex.sendResponseHeaders(200, -1);
			return;
		}
		ex.sendResponseHeaders(200, f.data.length == 0 ? -1 : f.data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(f.data);
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * Starts the server; the ports come from the settings standin.port and standin.im.port (0 or unset: free
	 * ones), and the catalogs (interests, goods, articles, ...) from the JSON file that standin.data names, if any.
	 */
	public static void main(String[] args) throws Exception {
		StandInServer s = start(Integer.getInteger("standin.port", 0), Integer.getInteger("standin.im.port", 0));
		String data = System.getProperty("standin.data");
		if (data != null) {
			s.store.load(com.google.gson.JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(
					java.nio.file.Paths.get(data)), StandardCharsets.UTF_8)).getAsJsonObject());
		}
		System.out.println("velnetro.api.url=" + s.getBaseUrl());
		System.out.println("velnetro.im.host=" + s.getHost());
		System.out.println("velnetro.im.port=" + s.getImPort());
		Thread.currentThread().join();
	}
}
