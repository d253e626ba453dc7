package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Feed;

/**
 * The content of a repost: the reposter's text and the feed reposted.
 */
public class FeedContentRepost {

	private String text;
	private Feed feed;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Feed getFeed() {
		return feed;
	}

	public void setFeed(Feed feed) {
		this.feed = feed;
	}
}
