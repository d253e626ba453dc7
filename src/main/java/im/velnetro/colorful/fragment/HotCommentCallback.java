/*
 * Receives the hot-comment list for an article, stores it in ArticeInfoFragment.comments and hands
 * it to the comment flipper at page 0. A failed reply or a null list changes nothing.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.response.ComponentCommentHotResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class HotCommentCallback extends
		ApiCallback<ComponentCommentHotResponse> {
	
	final ArticeInfoFragment fragment;
	
	HotCommentCallback(ArticeInfoFragment fragment, Context context){
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public void a(ComponentCommentHotResponse result) {
		super.a(result);
		if (result.isSuccess() && result.getComments() != null) {
			
			// Any exception here, such as the flipper page not yet being cached, is logged and not
			// thrown.
			try {
				
				fragment.comments = result.getComments();
				
				CommentFlipperFragment flipperFragment = (CommentFlipperFragment) fragment.pagerAdapter
						.getCachedFragment(0);
				flipperFragment.addComments(fragment.comments);
				
			} catch (Exception e) {
				LogUtils.log("ArticeInfoFragment", e.getMessage());
			}
			
		}
	}

}
