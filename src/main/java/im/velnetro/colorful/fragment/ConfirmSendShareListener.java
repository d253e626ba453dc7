package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.view.View;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.bean.News;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the article of the send screen to the contact as a news message, then closes the screen.
 */
class ConfirmSendShareListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;
	final Contact contact;

	ConfirmSendShareListener(ContactsListFragment fragment, ShareDialogBuilder dialog, Contact contact) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContactSendActivity sendActivity = (ContactSendActivity) fragment.getActivity();
		MessageBody body = new MessageBody();
		Article article = sendActivity.getArticle();
		News news = new News();
		news.setArticle_id(article.getId());
		news.setArticle_thumbnail(article.getThumbnail());
		news.setArticle_title(article.getTitle());
		news.setInterest_name(sendActivity.getInterestName());
		body.articleString = news;
		body.type = 8;
		ChatActivity.sendToUser(body, contact.getNickename(), contact.getImgPath(), contact.getUserId(), contact.getId());
		sendActivity.setResult(Activity.RESULT_OK);
		sendActivity.finish();
		AppHelper.showToastSafe(sendActivity.getApplicationContext(), "已发送");
	}
}
