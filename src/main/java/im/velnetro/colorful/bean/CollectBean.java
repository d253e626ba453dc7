/*
 * Serializable data holder for one collected item. It carries an id, a type code and the
 * collection time, plus optional content fields for an image, a video with its snapshot, a voice
 * clip, plain text or an article. It also holds the item name and the creator's name and avatar.
 * Every member is a plain getter or setter with no validation, so which fields are filled depends
 * on the caller.
 */
package im.velnetro.colorful.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that value, and instances serialized earlier then fail to deserialize.
 */
public class CollectBean implements Serializable {
    
    private long id;
    private int type;
    private long collectTime;
    private String imageUrl;//静态图片url
    private int videoLength;//视频时长
    private String videoUrl;//视频url
    private String videoImageUrl;//视频静态截图url
    private int voiceLength;//声音时长
    private String voiceUrl;//声音url
    private String text;//纯文内容
    private String article_id;//图文消息id
    private String article_title;//图文消息标题
    /**
     * The article fields keep underscore names, and their accessors follow them, e.g.
     * getArticle_id.
     */
    private String article_thumbnail;//图文消息缩略图
    
    
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    public long getCollectTime() {
        return collectTime;
    }
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public int getVideoLength() {
        return videoLength;
    }
    public void setVideoLength(int videoLength) {
        this.videoLength = videoLength;
    }
    public String getVideoUrl() {
        return videoUrl;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getVideoImageUrl() {
        return videoImageUrl;
    }
    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }
    public int getVoiceLength() {
        return voiceLength;
    }
    public void setVoiceLength(int voiceLength) {
        this.voiceLength = voiceLength;
    }
    public String getVoiceUrl() {
        return voiceUrl;
    }
    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public String getArticle_id() {
        return article_id;
    }
    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }
    public String getArticle_title() {
        return article_title;
    }
    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }
    public String getArticle_thumbnail() {
        return article_thumbnail;
    }
    public void setArticle_thumbnail(String article_thumbnail) {
        this.article_thumbnail = article_thumbnail;
    }

    /**
     * Fields declared after the accessors are still ordinary instance state and take part in
     * serialization like the fields above.
     */
    private String iname;

    public String getIname() {
        return iname;
    }

    public void setIname(String iname) {
        this.iname = iname;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    //车头名称
    private String creatorName;
    public String getCreatorHeadImg() {
        return creatorHeadImg;
    }

    public void setCreatorHeadImg(String creatorHeadImg) {
        this.creatorHeadImg = creatorHeadImg;
    }

    private String creatorHeadImg;
}
