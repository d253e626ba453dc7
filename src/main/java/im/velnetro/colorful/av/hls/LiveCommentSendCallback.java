/*
 * Handles the reply to a sent comment: on success it empties the input field and has the host
 * HLSRecorderActivity's comment fragment reload its list.
 */
package im.velnetro.colorful.av.hls;

import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.net.ApiCallback;

/**
 * A sent comment clears the input and reloads the room's comment list.
 */
class LiveCommentSendCallback extends ApiCallback<ComponentCommentAddResponse> {

	final LiveCommentEditFragment fragment;

	LiveCommentSendCallback(LiveCommentEditFragment fragment) {
		super(fragment.getActivity(), false);
		this.fragment = fragment;
	}

	@Override
	public void a(ComponentCommentAddResponse response) {
		super.a(response);
		// A failed reply leaves the typed text in the input and the list as it was.
		if (response.isSuccess()) {
			fragment.commentInput.setText("");
			((HLSRecorderActivity) fragment.getActivity()).commentFragment.loadComments();
		}
	}
}
