/*
 * Maps two lists from one reply, articles and banners, each filled from its own key and left null,
 * rather than empty, when that key is absent.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.ArticleBanner;
import java.util.List;

public class ArticlesListV3Response extends BaseResponse {

	@SerializedName("articles")
	private List<Article> articles;

	@SerializedName("banners")
	private List<ArticleBanner> banners;

	public List<Article> getArticles() {
		return articles;
	}

	public List<ArticleBanner> getBanners() {
		return banners;
	}
}
