/*
 * Handles a comment-list reply by replacing the list's contents with one line per comment.
 */
package im.velnetro.colorful.av.hls;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentGetResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * Puts the loaded room comments, "name: comment", into the list.
 */
class LiveCommentsCallback extends ApiCallback<ComponentCommentGetResponse> {

	final LiveCommentFragment fragment;

	LiveCommentsCallback(LiveCommentFragment fragment) {
		super(fragment.getActivity(), false);
		this.fragment = fragment;
	}

	@Override
	public void a(ComponentCommentGetResponse response) {
		super.a(response);
		// Nothing changes on a failed reply, a null comment list or an adapter not yet made;
		// otherwise the list is cleared first, and nickname "A" with text "hi" shows as "A: hi".
		if (response.isSuccess() && response.getComments() != null && fragment.adapter != null) {
			fragment.adapter.clear();
			for (Comment comment : response.getComments()) {
				fragment.adapter.add(comment.getNickName() + ": " + comment.getComment());
			}
		}
	}
}
