package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.util.AppHelper;

/**
 * Tapping a comment makes it the reply target of the input.
 */
class CommentClickListener2 implements AdapterView.OnItemClickListener {
	final CommentFragment fragment;

	CommentClickListener2(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof Comment) {
			fragment.replyTarget = (Comment) item;
			fragment.commentInput.setHint("回复" + fragment.replyTarget.getNickName() + ":");
			fragment.commentInput.requestFocus();
			AppHelper.showSoftInput(fragment.getActivity());
		}
	}
}
