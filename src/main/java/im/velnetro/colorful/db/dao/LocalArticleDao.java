package im.velnetro.colorful.db.dao;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The articles of each role's modules, for showing before the API answers.
 */
public class LocalArticleDao {

	private static final String KIND = "article";

	/**
	 * Replaces the module's stored articles with these.
	 */
	public static void saveArticles(List<Article> articles, long rid, Integer moduleId) {
		JsonStore.delete(KIND, rid, moduleId + ":%");
		for (int i = 0; i < articles.size(); i++) {
			JsonStore.put(KIND, rid, moduleId + ":" + i, GsonUtils.toJson(articles.get(i)));
		}
	}

	public static List<LocalArticle> getArticles(long rid, Integer moduleId) {
		List<LocalArticle> articles = new ArrayList<LocalArticle>();
		for (String json : JsonStore.list(KIND, rid, moduleId + ":%")) {
			LocalArticle article = new LocalArticle();
			article.setContent(json);
			articles.add(article);
		}
		return articles;
	}

	/**
	 * The first stored article whose JSON contains the text.
	 */
	public static LocalArticle findFirst(String text) {
		String json = JsonStore.findContaining(KIND, text);
		if (json == null) {
			return null;
		}
		LocalArticle article = new LocalArticle();
		article.setContent(json);
		return article;
	}
}
