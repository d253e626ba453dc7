/*
 * Holds one comment as Gson reads it, with the commenter's role id, name and image, the text and
 * its time, and the id and name of the one it replies to. Setters let code fill most fields, so a
 * comment can be assembled without JSON. "key_point" and "ext" have no setter, and their values
 * come from Gson alone.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName("id")
    private Long id;
    @SerializedName("role_id")
    private Long roleId;
    @SerializedName("iid")
    private Long iid;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("img_path")
    private String imgPath;
    @SerializedName("comment")
    private String comment;
    @SerializedName("ctime")
    private Long ctime;
    /**
     * Both reply fields stay null when the JSON omits their keys, so code that shows a reply has
     * to check them first.
     */
    @SerializedName("reply_id")
    private Long replyId;
    /**
     * The Java name is replyname while the key is "reply_name"; the annotation, not the field
     * name, decides the key, so renaming the field changes nothing on the wire.
     */
    @SerializedName("reply_name")
    private String replyname;
    @SerializedName("key_point")
    private String keyPoint;
    @SerializedName("ext")
    private String ext;

    public String getComment() {
        return comment;
    }

    public Long getCtime() {
        return ctime;
    }

    public String getExt() {
        return ext;
    }

    public Long getId() {
        return id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getKeyPoint() {
        return keyPoint;
    }

    public String getNickName() {
        return nickName;
    }

    public Long getReplyId() {
        return replyId;
    }

    public String getReplyname() {
        return replyname;
    }

    public Long getRoleId() {
        return roleId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIid(Long iid) {
        this.iid = iid;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public void setReplyname(String replyname) {
        this.replyname = replyname;
    }

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

}
