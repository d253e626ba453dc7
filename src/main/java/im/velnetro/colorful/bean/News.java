/*
 * Carried in a chat message as MessageBody.articleString. Its four string fields keep snake_case
 * names, and every getter and setter is a plain pass-through, so any field may be null until set.
 */
package im.velnetro.colorful.bean;

/**
 * An article shared into a chat.
 */
public class News {

	private String article_id;
	private String article_title;
	private String article_thumbnail;
	private String interest_name;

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

	public String getInterest_name() {
		return interest_name;
	}

	public void setInterest_name(String interest_name) {
		this.interest_name = interest_name;
	}
}
