/*
 * Completes a comment post from ArticeInfoFragment. On success it clears the reply target, closes
 * the emoji panel and keyboard, and empties the input. It then builds a Comment from the sent
 * text, the current user role and the server-returned id, and appends it to the flipper page so it
 * appears without a reload. If the comment pager was hidden, the flipper is reset and the pager
 * shown.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class CommentAddCallback extends ApiCallback<ComponentCommentAddResponse> {
	
	final ArticeInfoFragment fragment;
	/**
	 * Text, reply id and reply name are captured when the comment is sent, because the input box
	 * is cleared before the Comment is built.
	 */
	final String content;
	final long replyId;
	final String replyName;
	
	CommentAddCallback(ArticeInfoFragment fragment, Context context, String content, long replyId, String replyName) {
		super(context);
		this.fragment = fragment;
		this.content = content;
		this.replyId = replyId;
		this.replyName = replyName;
	}

	@Override
	public void a(ComponentCommentAddResponse result) {
		super.a(result);
		if (result.isSuccess()) {
			
			// clear current cache
			ClubListCache.invalidate();
			
			fragment.replyComment = null;
			
			AppHelper.showToastSafe(fragment.getActivity(), "发送成功");
			fragment.emojiToggle.setImageResource(R.drawable.panel_gray);
			fragment.emojiContainer.setVisibility(View.GONE);
			AppHelper.hideSoftInput(fragment.getActivity());

			fragment.inputEdit.setText("");
			
			// Page 0 of the pager must be a CommentFlipperFragment.
			CommentFlipperFragment flipperFragment = (CommentFlipperFragment) fragment.pagerAdapter.getCachedFragment(0);
			
			Comment item = new Comment();
			item.setComment(content);
			item.setCtime(System.currentTimeMillis());
			item.setNickName(ColorfulApplication.getCurrentUserRole().getNickname());
			item.setImgPath(ColorfulApplication.getCurrentUserRole().getImgPath());
			item.setId(result.getId());
			item.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
			item.setReplyId(replyId);
			item.setReplyname(replyName);
			
			flipperFragment.addComment(item);
			
			if (fragment.contentPager.getVisibility() != View.VISIBLE) {
				flipperFragment.resetFlipper();
				fragment.contentPager.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
