package im.velnetro.colorful.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A feed as the lists show it: the API's feed, plus where it belongs and the local publishing state.
 */
public class MyFeed {

	@SerializedName("feed_id")
	private Long feedId;
	@SerializedName("feed_type")
	private Integer feedType;
	@SerializedName("feed_content")
	private String feedContent;
	@SerializedName("feed_time")
	private Long feedTime;
	@SerializedName("sender_id")
	private Long senderId;
	@SerializedName("sender_name")
	private String senderName;
	@SerializedName("sender_img")
	private String senderImg;
	@SerializedName("sender_level")
	private Integer senderLevel;
	@SerializedName("sender_sex")
	private Integer senderSex;
	@SerializedName("location")
	private String location;
	@SerializedName("forward_num")
	private Integer forwardNum;
	@SerializedName("reply_num")
	private Integer relpyNum;
	@SerializedName("praise_num")
	private Integer praiseNum;
	@SerializedName("is_praise_by_me")
	private Boolean isPraiseByMe;
	@SerializedName("source")
	private String source;
	@SerializedName("phone_type")
	private String phoneType;
	private Long feedBelongId;
	private boolean isBelongClub;
	private boolean localFeed;
	private boolean sendingFailure;
	private FeedContentText feedContentText;
	private FeedContentImage feedContentImage;
	private FeedContentVideo feedContentVideo;
	private FeedContentNews feedContentNews;
	private FeedContentRepost feedContentRepost;

	public Long getFeedId() {
		return feedId;
	}

	public void setFeedId(Long feedId) {
		this.feedId = feedId;
	}

	public Integer getFeedType() {
		return feedType;
	}

	public void setFeedType(Integer feedType) {
		this.feedType = feedType;
	}

	public String getFeedContent() {
		return feedContent;
	}

	public void setFeedContent(String feedContent) {
		this.feedContent = feedContent;
	}

	public Long getFeedTime() {
		return feedTime;
	}

	public void setFeedTime(Long feedTime) {
		this.feedTime = feedTime;
	}

	public Long getSenderId() {
		return senderId;
	}

	public void setSenderId(Long senderId) {
		this.senderId = senderId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getSenderImg() {
		return senderImg;
	}

	public void setSenderImg(String senderImg) {
		this.senderImg = senderImg;
	}

	public Integer getSenderLevel() {
		return senderLevel;
	}

	public void setSenderLevel(Integer senderLevel) {
		this.senderLevel = senderLevel;
	}

	public Integer getSenderSex() {
		return senderSex;
	}

	public void setSenderSex(Integer senderSex) {
		this.senderSex = senderSex;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Integer getForwardNum() {
		return forwardNum;
	}

	public void setForwardNum(Integer forwardNum) {
		this.forwardNum = forwardNum;
	}

	public Integer getRelpyNum() {
		return relpyNum;
	}

	public void setRelpyNum(Integer relpyNum) {
		this.relpyNum = relpyNum;
	}

	public Integer getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(Integer praiseNum) {
		this.praiseNum = praiseNum;
	}

	public Boolean getIsPraiseByMe() {
		return isPraiseByMe;
	}

	public void setIsPraiseByMe(Boolean isPraiseByMe) {
		this.isPraiseByMe = isPraiseByMe;
	}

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
