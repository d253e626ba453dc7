package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one comment on a feed entry as Gson reads it: the comment id, the sender, the text and its
 * time, and, for a reply, the id and name of the one replied to. Every field has a getter and a
 * setter, so code can also build a comment itself.
 */
public class FeedComment {
    @SerializedName("comment_id")
    private Long commentId;
    @SerializedName("sender_id")
    private Long senderId;
    @SerializedName("sender_name")
    private String senderName;
    @SerializedName("sender_img")
    private String senderImg;
    /**
     * replyId and replyName come from separate keys and nothing here ties them together; setting
     * one leaves the other unchanged.
     */
    @SerializedName("reply_id")
    private Long replyId;
    @SerializedName("reply_name")
    private String replyName;
    @SerializedName("content")
    private String content;
    /**
     * The key is "action_time", the same key FeedAction uses for its time, although this field
     * belongs to a comment.
     */
    @SerializedName("action_time")
    private Long actionTime;

    public Long getActionTime() {
        return actionTime;
    }

    public Long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Long getReplyId() {
        return replyId;
    }

    public String getReplyName() {
        return replyName;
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

    public void setActionTime(Long actionTime) {
        this.actionTime = actionTime;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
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
