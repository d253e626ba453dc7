/*
 * Reacts to taps on a collected item. When the screen was opened with fromSource 2, the tap asks
 * the user to confirm sending the item into the current chat, and the confirm button returns it to
 * the caller. Otherwise the item type picks the action: text opens CollectDetailActivity, an image
 * opens the viewer, voice toggles playback, video plays, and an article opens ArticleInfoActivity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.VoiceImageView;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class CollectItemClickListener implements OnItemClickListener {

	final CollectActivity activity;
	
	CollectItemClickListener(CollectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		final CollectBean collect = activity.collects.get(position);
		//转发
		if (activity.fromSource == 2) {
			// In forward mode every type goes through the dialog, and the return keeps the type
			// switch below from also opening or playing the item.
			ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(activity);
			dialog.setTitle("确定发送该收藏内容到当前聊天？");
			dialog.addButton("取消", new DialogCancelListener(this, dialog));
			dialog.addButton("确定", new DialogConfirmListener2(this, dialog, collect));
			return;
		}
		Intent intent = null;
		switch (collect.getType()) {
			case 1:
				intent = new Intent(activity, CollectDetailActivity.class);
				// The bean travels as Gson JSON text, so the receiver reads it back as a string
				// from the collect_bean extra.
				intent.putExtra("collect_bean", GsonUtils.gson.toJson(activity.collects.get(position)));
				activity.startActivity(intent);
				break;
			// The viewer gets a single entry: the 103×58 dp thumbnail URL used in the list as the
			// preview, and the full image URL as the source, starting at index 0.
			case 2:
				//图片预览
				String[] imageUrls = new String[] {
						AppHelper.transformImageUrlByDp(collect.getImageUrl(), 103f,  58f)
				};
				String[] sourceUrls = new String[] {
					collect.getImageUrl()
				};
				AppHelper.viewImagesWithFavorite(activity, imageUrls, sourceUrls, 0, false);
				break;
			case 3:
				// The tapped row's voice view is stored on the activity so playback code can
				// animate that row. A tap while the player is playing stops it instead of starting
				// again.
				activity.voiceView = (VoiceImageView) view.findViewById(R.id.voiceView);
				if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
					activity.mediaPlayer.stop();
					activity.voiceView.stopAnimation();
				} else {
					activity.playVoice(activity.collects.get(position));
				}
				break;
			case 4:
				AppHelper.playVideoUrl(activity, collect.getVideoUrl(), collect.getVideoImageUrl(), false);
				break;
            case 8:
                intent = new Intent(activity, ArticleInfoActivity.class);
                Article article = new Article();
                article.setId(collect.getArticle_id());
                article.setThumbnail(collect.getArticle_thumbnail());
                article.setTitle(collect.getArticle_title());
                intent.putExtra("name", collect.getArticle_title());
                intent.putExtra("json", GsonUtils.gson.toJson(article));
                intent.putExtra("id", collect.getArticle_id());
                // Falls back to the current user role's interest name when the item carries no
                // iname of its own.
                String iname = TextUtils.isEmpty(collect.getIname()) ? ColorfulApplication.getCurrentUserRole().getInterestName() : collect.getIname();
                intent.putExtra("interest_name", iname);
                intent.putExtra("from",2);
                activity.startActivity(intent);
                break;
		}
	}

}
