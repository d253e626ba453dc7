// Part of the stand-in for the app's API server: the HLS playlist of a live room, made from the parts uploaded to it.
// The rooms themselves (online.create, online.list, online.save, online.finished) are FileApi's.
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.ApiError;
import standin.FileStore;
import standin.Req;
import standin.StandInServer;

import java.nio.charset.StandardCharsets;

class LiveApi extends Api {

	LiveApi(StandInServer server) {
		super(server);
	}

	JsonObject room(String no) {
		return t("live_rooms").first(x -> no.equals(s(x, "roomNo")));
	}

	/**
	 * The room's playlist: each .ts part (sourceType 7) with its playTime, in upload order, closed once the live
	 * has ended; the cover is the room's last sourceType 6 upload.
	 */
	JsonObject play(Req r) {
		uid(r);
		String no = r.need("roomNo");
		JsonObject room = room(no);
		if (room == null) {
			throw new ApiError("404", "no such room " + no);
		}
		StringBuilder parts = new StringBuilder();
		double longest = 0;
		String cover = s(room, "cover");
		for (JsonElement e : room.getAsJsonArray("segments")) {
			JsonObject f = t("cloud_files").get(e.getAsLong());
			if (f == null) {
				continue;
			}
			if (id(f, "fileType") == 7) {
				double seconds = s(f, "playTime") == null ? 0 : Double.parseDouble(s(f, "playTime"));
				longest = Math.max(longest, seconds);
				parts.append("#EXTINF:").append(seconds).append(",\n").append(s(f, "fileUrl")).append('\n');
			} else if (id(f, "fileType") == 6) {
				cover = s(f, "fileUrl");
			}
		}
		String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + (long) Math.ceil(longest)
				+ "\n#EXT-X-MEDIA-SEQUENCE:0\n" + parts + (room.has("end") ? "#EXT-X-ENDLIST\n" : "");
		FileStore.StoredFile f = server.getFiles().put(no + ".m3u8", "application/vnd.apple.mpegurl",
				playlist.getBytes(StandardCharsets.UTF_8), id(room, "uid"));
		return obj("url", server.fileUrl(f), "cover", cover, "title", s(room, "title"));
	}

	@Override
	void register() {
		server.route("cloud/online/online.play", this::play);
	}
}
