/*
 * Holds a feed that shares an article: the poster's text plus the article's title, digest, image,
 * link and the name of the interest it came from. Each field is a string set and read with no
 * checks or conversion.
 */
package im.velnetro.colorful.bean;

/**
 * The content of a feed sharing an article.
 */
public class FeedContentNews {

	private String text;
	private String newsTitle;
	private String newsDigest;
	private String newsImage;
	private String newsUrl;
	/**
	 * Like every field here, this stays null until its setter runs; nothing fills a default.
	 */
	private String fromInterestName;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsDigest() {
		return newsDigest;
	}

	public void setNewsDigest(String newsDigest) {
		this.newsDigest = newsDigest;
	}

	public String getNewsImage() {
		return newsImage;
	}

	public void setNewsImage(String newsImage) {
		this.newsImage = newsImage;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public String getFromInterestName() {
		return fromInterestName;
	}

	public void setFromInterestName(String fromInterestName) {
		this.fromInterestName = fromInterestName;
	}
}
