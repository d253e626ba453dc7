// Part of the stand-in for the app's API server: uploaded files kept in memory and served back by URL.
package standin;

import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class FileStore {

	public static class StoredFile {
		public final String key;
		public final String contentType;
		public final byte[] data;
		public final long owner;

		StoredFile(String key, String contentType, byte[] data, long owner) {
			this.key = key;
			this.contentType = contentType;
			this.data = data;
			this.owner = owner;
		}
	}

	private final Map<String, StoredFile> files = new LinkedHashMap<>();
	private long next = 1;

	/** Keeps the bytes and gives back the key under which GET /files/KEY serves them. */
	public synchronized StoredFile put(String fileName, String contentType, byte[] data, long owner) {
		String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
		String type = contentType;
		if (type == null || type.isEmpty() || type.equals("application/octet-stream")) {
			type = URLConnection.guessContentTypeFromName(name);
			if (type == null) {
				type = name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : name.endsWith(".ts") ? "video/mp2t"
						: name.endsWith(".aac") || name.endsWith(".amr") ? "audio/" + name.substring(name.lastIndexOf('.') + 1)
						: "application/octet-stream";
			}
		}
		StoredFile f = new StoredFile((next++) + "/" + name, type, data, owner);
		files.put(f.key, f);
		return f;
	}

	public synchronized StoredFile get(String key) {
		return files.get(key);
	}

	public synchronized StoredFile remove(String key) {
		return files.remove(key);
	}
}
