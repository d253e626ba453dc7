/*
 * Holds a video feed's text, video link, cover image and duration, each set and read with no
 * checks.
 */
package im.velnetro.colorful.bean;

/**
 * The content of a video feed.
 */
public class FeedContentVideo {

	private String text;
	private String videoUrl;
	private String videoImage;
	/**
	 * As an int this reads 0 until set, while the string fields read null.
	 */
	private int duration;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoImage() {
		return videoImage;
	}

	public void setVideoImage(String videoImage) {
		this.videoImage = videoImage;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
