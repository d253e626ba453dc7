package im.velnetro.colorful.db.bean;

/**
 * An article of a module's list, kept as the API's JSON.
 */
public class LocalArticle {

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
