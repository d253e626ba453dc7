/*
 * Stores each banner as JSON through JsonStore under the kind article_banner, keyed by role and by
 * "moduleId:index". A module's banners are read back with the "moduleId:%" pattern.
 */
package im.velnetro.colorful.db.dao;

import com.velnetro.api.domain.ArticleBanner;

import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The banners of each role's article modules.
 */
public class ArticleBannerDao {

	private static final String KIND = "article_banner";

	public static void saveBanners(List<ArticleBanner> banners, long rid, Integer moduleId) {
		for (int i = 0; i < banners.size(); i++) {
			// Keys look like "7:0" and "7:1". saveBanners itself removes no key, so a stale "7:2"
			// from an earlier, longer list stays unless deleteBanners runs first.
			JsonStore.put(KIND, rid, moduleId + ":" + i, GsonUtils.toJson(banners.get(i)));
		}
	}

	public static void deleteBanners(long rid, Integer moduleId) {
		JsonStore.delete(KIND, rid, moduleId + ":%");
	}

	public static List<ArticleBanner> getBanners(long rid, Integer moduleId) {
		List<ArticleBanner> banners = new ArrayList<ArticleBanner>();
		for (String json : JsonStore.list(KIND, rid, moduleId + ":%")) {
			banners.add(GsonUtils.gson.fromJson(json, ArticleBanner.class));
		}
		return banners;
	}
}
