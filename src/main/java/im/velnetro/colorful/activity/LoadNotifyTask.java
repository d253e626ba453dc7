package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;

/**
 * Off the main thread, every comment notification of the role still unread counts as read once
 * the list shows them (the count of the article list).
 */
class LoadNotifyTask extends AsyncTask<Object, Object, Object> {

    final ReplyArticleCommentActivity activity;

    LoadNotifyTask(ReplyArticleCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ArticleCommentNotifyDao.getNewNotifies(ColorfulApplication.getCurrentUserRole().getId());
        return null;
    }
}
