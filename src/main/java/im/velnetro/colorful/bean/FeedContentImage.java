/*
 * Holds a feed's text and its image strings; the array is stored and handed back as given, with no
 * copy, so changes to it are shared.
 */
package im.velnetro.colorful.bean;

/**
 * The content of a photo feed.
 */
public class FeedContentImage {

	private String text;
	private String[] images;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String[] getImages() {
		return images;
	}

	public void setImages(String[] images) {
		this.images = images;
	}
}
