package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Article {
	// 文章id
	@SerializedName("id")
	private String id;
	
    // 标题
    @SerializedName("title")
    private String title;
    
    // 作者
    @SerializedName("author")
    private String author;
    
    // 摘要
    @SerializedName("art_desc")
    private String artDesc;
    
    // 缩略图
    @SerializedName("thumbnail")
    private String thumbnail;
    
    // 图片类型
    @SerializedName("icon_type")
    private Integer iconType;
    
    // 内容类型
    @SerializedName("type")
    private Integer type;
    
    // 来源
    @SerializedName("src")
    private String src;
    
    // 链接
    @SerializedName("surl")
    private String surl;
    
    // 发表时间
    @SerializedName("publish_time")
    private Long publishTime;
    
    // 推荐时间
    @SerializedName("recommend_time")
    private Long recommendTime;
    
    // 文章内容
    @SerializedName("content")
    private String content;

    public String getArtDesc() {
        return artDesc;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public Integer getIconType() {
        return iconType;
    }

    public String getId() {
        return id;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public Long getRecommendTime() {
        return recommendTime;
    }

    public String getSrc() {
        return src;
    }

    public String getSurl() {
        return surl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setArtDesc(String artDesc) {
        this.artDesc = artDesc;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIconType(Integer iconType) {
        this.iconType = iconType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public void setRecommendTime(Long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Prints every field, including the full content text, so the output grows with the article
     * body.
     */
    @Override
    public String toString() {
        return "Article [id=" + id + ",title=" + title + ",artDesc=" + artDesc + ",author=" + author + ",thumbnail="
                + thumbnail + ",iconType=" + iconType + ",type=" + type + ",src=" + src + ",surl=" + surl
                + ",publishTime=" + publishTime + ",recommendTime=" + recommendTime + ",content=" + content + "]";
    }

}
