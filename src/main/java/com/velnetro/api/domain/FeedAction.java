/*
 * Holds one action on a feed entry as Gson reads it: who sent it (id, name, image), its content
 * and its time. Code can also fill one through the setters.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class FeedAction {
    /**
     * actionId can be set but has no getter; once it is not null, Gson still includes it when the
     * object is serialized.
     */
    @SerializedName("action_id")
    private Long actionId;
    @SerializedName("sender_id")
    private Long senderId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_img")
    private String senderImg;
    @SerializedName("content")
    private String content;
    /**
     * Left null when the JSON lacks "action_time".
     */
    @SerializedName("action_time")
    private Long actionTime;

    public Long getActionTime() {
        return actionTime;
    }

    public String getContent() {
        return content;
    }

    public Long getSenderId() {
        return senderId;
    }

    public String getSenderImg() {
        return senderImg;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
    }

    public void setActionTime(Long actionTime) {
        this.actionTime = actionTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public void setSenderImg(String senderImg) {
        this.senderImg = senderImg;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

}
