/*
 * Confirms sharing an article into a group chat. The JSON is parsed into an Article, and only its
 * id, thumbnail and title are copied into a News along with the list screen's interestName. That
 * News becomes the body sent through ChatActivity.sendToConversation, after which the screen
 * closes with RESULT_OK and a toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the article to the chosen group chat as a type 8 message with the screen's interest name,
 * as ChooseConversationActivity does.
 */
class ShareConfirmListener2 implements View.OnClickListener {

    final GroupChatListActivity activity;
    final ShareDialogBuilder dialog;
    final String articleJson;
    final MessageConversation conversation;

    ShareConfirmListener2(GroupChatListActivity activity, ShareDialogBuilder dialog, String articleJson, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.articleJson = articleJson;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MessageBody body = new MessageBody();
        Article article = GsonUtils.gson.fromJson(articleJson, Article.class);
        // Every other Article field is dropped; the message carries only what is copied below.
        News news = new News();
        news.setArticle_id(article.getId());
        news.setArticle_thumbnail(article.getThumbnail());
        news.setArticle_title(article.getTitle());
        // The name comes from the list screen, not the article, so it is whatever interestName
        // holds when confirm is tapped.
        news.setInterest_name(activity.interestName);
        body.articleString = news;
        body.type = 8;
        ChatActivity.sendToConversation(body, conversation);
        activity.setResult(Activity.RESULT_OK);
        // The toast uses the application context because the activity has just been told to
        // finish.
        activity.finish();
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
