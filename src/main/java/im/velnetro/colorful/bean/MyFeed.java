/*
 * Extends the API's feed with state kept on this device: the id it is listed under, whether that
 * id is a club, its content parsed into one of five content holders, and two flags for a feed
 * published from here. Only plain getters and setters follow, so nothing keeps the content holders
 * consistent with each other or with the feed's own JSON. Whoever parses the feed decides which
 * holder is filled.
 */
package im.velnetro.colorful.bean;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.domain.Feed;

/**
 * A feed as the lists show it: the API's feed, plus where it belongs, its content read from the
 * feed's JSON, and the state of a feed being published from this device.
 */
public class MyFeed extends Feed {

	/**
	 * Gson maps these two under the JSON names "source" and "phone_type"; the unannotated fields
	 * below go by their own names by default.
	 */
	@SerializedName("source")
	private String source;
	@SerializedName("phone_type")
	private String phoneType;
	/**
	 * Read together with isBelongClub, which tells whether this id is a club's; it is a Long, so
	 * it can be null when unset.
	 */
	private Long feedBelongId;
	private boolean isBelongClub;
	/**
	 * Both flags default to false and are only changed through their setters.
	 */
	private boolean localFeed;
	private boolean sendingFailure;
	/**
	 * The five content holders all start null, and more than one could be set at once, so a reader
	 * should test each for null rather than assume one is present.
	 */
	private FeedContentText feedContentText;
	private FeedContentImage feedContentImage;
	private FeedContentVideo feedContentVideo;
	private FeedContentNews feedContentNews;
	private FeedContentRepost feedContentRepost;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPhoneType() {
		return phoneType;
	}

	public void setPhoneType(String phoneType) {
		this.phoneType = phoneType;
	}

	public Long getFeedBelongId() {
		return feedBelongId;
	}

	public void setFeedBelongId(Long feedBelongId) {
		this.feedBelongId = feedBelongId;
	}

	/**
	 * The accessor is named getIsBelongClub rather than isBelongClub; callers must use that name.
	 */
	public boolean getIsBelongClub() {
		return isBelongClub;
	}

	public void setIsBelongClub(boolean isBelongClub) {
		this.isBelongClub = isBelongClub;
	}

	public boolean isLocalFeed() {
		return localFeed;
	}

	public void setLocalFeed(boolean localFeed) {
		this.localFeed = localFeed;
	}

	public boolean isSendingFailure() {
		return sendingFailure;
	}

	public void setSendingFailure(boolean sendingFailure) {
		this.sendingFailure = sendingFailure;
	}

	public FeedContentText getFeedContentText() {
		return feedContentText;
	}

	public void setFeedContentText(FeedContentText feedContentText) {
		this.feedContentText = feedContentText;
	}

	public FeedContentImage getFeedContentImage() {
		return feedContentImage;
	}

	public void setFeedContentImage(FeedContentImage feedContentImage) {
		this.feedContentImage = feedContentImage;
	}

	public FeedContentVideo getFeedContentVideo() {
		return feedContentVideo;
	}

	public void setFeedContentVideo(FeedContentVideo feedContentVideo) {
		this.feedContentVideo = feedContentVideo;
	}

	public FeedContentNews getFeedContentNews() {
		return feedContentNews;
	}

	public void setFeedContentNews(FeedContentNews feedContentNews) {
		this.feedContentNews = feedContentNews;
	}

	public FeedContentRepost getFeedContentRepost() {
		return feedContentRepost;
	}

	public void setFeedContentRepost(FeedContentRepost feedContentRepost) {
		this.feedContentRepost = feedContentRepost;
	}
}
