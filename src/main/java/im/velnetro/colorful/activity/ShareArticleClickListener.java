/*
 * Sends an article to the chosen conversation when the share dialog is confirmed. The article JSON
 * is parsed, and its id, thumbnail and title plus the interest name are copied into a News object.
 * That object becomes the payload of a type 8 message body sent through
 * ChatActivity.sendToConversation, after which the chooser returns RESULT_OK, finishes and shows a
 * sent toast.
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

class ShareArticleClickListener implements View.OnClickListener {
	final ChooseConversationActivity activity;
	final ShareDialogBuilder dialog;
	final String articleJson;
	final String interestName;
	final MessageConversation conversation;
	
	ShareArticleClickListener(ChooseConversationActivity activity, ShareDialogBuilder dialog, String articleJson, String interestName, MessageConversation conversation) {
		this.activity = activity;
		this.dialog = dialog;
		this.articleJson = articleJson;
		this.interestName = interestName;
		this.conversation = conversation;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		MessageBody messageBody = new MessageBody();
		Article article = GsonUtils.gson.fromJson(articleJson,
				Article.class);
		News news = new News();
		news.setArticle_id(article.getId());
		news.setArticle_thumbnail(article.getThumbnail());
		news.setArticle_title(article.getTitle());
		news.setInterest_name(interestName);
		messageBody.articleString = news;
		// Type 8 is among the body types ChatMessageHandler adds to the chat directly on receipt.
		messageBody.type = 8;
		ChatActivity.sendToConversation(messageBody,
				conversation);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		AppHelper
				.showToastSafe(activity.getApplicationContext(),
						"已发送");
	}
}
