/*
 * Holds one feed entry as Gson reads it. This covers the entry itself (id, type, content, time,
 * location) and its sender (id, name, image, level, sex). It also holds the counts of forwards,
 * replies and praises, and whether the current user praised it. Every field has a setter too, so
 * code can create an entry or change a loaded one without asking the server again.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Feed {
    @SerializedName("feed_id")
    private Long feedId;
    @SerializedName("feed_type")
    private Integer feedType;
    @SerializedName("feed_content")
    private String feedContent;
    /**
     * The time is kept as the Long the server sends; no unit or conversion is applied here.
     */
    @SerializedName("feed_time")
    private Long feedTime;
    @SerializedName("sender_id")
    private Long senderId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_img")
    private String senderImg;
    /**
     * Level and sex are raw integers from the server; this class attaches no meaning to their
     * values.
     */
    @SerializedName("sender_level")
    private Integer senderLevel;
    @SerializedName("sender_sex")
    private Integer senderSex;
    @SerializedName("location")
    private String location;
    @SerializedName("forward_num")
    private Integer forwardNum;
    /**
     * The field and its accessors are spelled relpyNum, while the JSON key is "reply_num"; Gson
     * goes by the annotation, so the key must stay as written for the reply count to be read.
     */
    @SerializedName("reply_num")
    private Integer relpyNum;
    @SerializedName("praise_num")
    private Integer praiseNum;
    /**
     * A Boolean, not a boolean, so an absent "is_praise_by_me" reads as null; unboxing
     * getIsPraiseByMe() straight into a condition then throws a NullPointerException.
     */
    @SerializedName("is_praise_by_me")
    private Boolean isPraiseByMe;

    public String getFeedContent() {
        return feedContent;
    }

    public Long getFeedId() {
        return feedId;
    }

    public Long getFeedTime() {
        return feedTime;
    }

    public Integer getFeedType() {
        return feedType;
    }

    public Integer getForwardNum() {
        return forwardNum;
    }

    public Boolean getIsPraiseByMe() {
        return isPraiseByMe;
    }

    public String getLocation() {
        return location;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public Integer getRelpyNum() {
        return relpyNum;
    }

    public Long getSenderId() {
        return senderId;
    }

    public String getSenderImg() {
        return senderImg;
    }

    public Integer getSenderLevel() {
        return senderLevel;
    }

    public String getSenderName() {
        return senderName;
    }

    public Integer getSenderSex() {
        return senderSex;
    }

    public void setFeedContent(String feedContent) {
        this.feedContent = feedContent;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public void setFeedTime(Long feedTime) {
        this.feedTime = feedTime;
    }

    public void setFeedType(Integer feedType) {
        this.feedType = feedType;
    }

    public void setForwardNum(Integer forwardNum) {
        this.forwardNum = forwardNum;
    }

    public void setIsPraiseByMe(Boolean isPraiseByMe) {
        this.isPraiseByMe = isPraiseByMe;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRelpyNum(Integer relpyNum) {
        this.relpyNum = relpyNum;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSenderImg(String senderImg) {
        this.senderImg = senderImg;
    }

    public void setSenderLevel(Integer senderLevel) {
        this.senderLevel = senderLevel;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderSex(Integer senderSex) {
        this.senderSex = senderSex;
    }

}
