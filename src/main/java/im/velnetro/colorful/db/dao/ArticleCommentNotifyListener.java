package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.ArticleCommentNotify;

/**
 * Told when a notice about an article comment came in.
 */
public interface ArticleCommentNotifyListener {

	void onCommentNotify(ArticleCommentNotify notify);
}
