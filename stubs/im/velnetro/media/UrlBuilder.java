// Stand-in for the maker's media library (can't be had): builds the encoder command lines that
// LiveClient.send runs, in ffmpeg's form: each input after "-i", the output file last.
package im.velnetro.media;

import im.velnetro.media.exception.NetException;

public class UrlBuilder {

	/** Crops the recorded video to width x height at frameRate and joins the audio; writes <video>_final.mp4. */
	public static String buildVideoUrl(String audioName, String videoName, int cropHeight, int cropWidth, int frameRate,
			boolean fastPreset) throws NetException {
		require(audioName, "audio");
		require(videoName, "video");
		int dot = videoName.lastIndexOf('.');
		String output = (dot > videoName.lastIndexOf('/') ? videoName.substring(0, dot) : videoName) + "_final.mp4";
		return "ffmpeg -y -i " + audioName + " -i " + videoName + " -vf crop=" + cropWidth + ":" + cropHeight + " -r "
				+ frameRate + (fastPreset ? " -preset ultrafast " : " ") + output;
	}

	/** Encodes one raw frame file (size "WxH") into the H.264 file at path. */
	public static String buildSegmentUrl(String frameFile, String path, String size) throws NetException {
		require(frameFile, "frame file");
		require(path, "segment");
		require(size, "frame size");
		return "ffmpeg -y -f rawvideo -s " + size + " -i " + frameFile + " " + path;
	}

	/** Joins the segments, in order, into videoName, cut to the audio's length. */
	public static String buildMergeUrl(String[] segmentNames, double audioSeconds, String videoName) throws NetException {
		if (segmentNames == null || segmentNames.length == 0) {
			throw new NetException("no segments to merge");
		}
		require(videoName, "video");
		StringBuilder command = new StringBuilder("ffmpeg -y");
		for (String segment : segmentNames) {
			require(segment, "segment");
			command.append(" -i ").append(segment);
		}
		return command.append(" -t ").append(audioSeconds).append(" -c copy ").append(videoName).toString();
	}

	private static void require(String value, String what) throws NetException {
		if (value == null || value.isEmpty()) {
			throw new NetException("no " + what + " file given");
		}
	}
}
