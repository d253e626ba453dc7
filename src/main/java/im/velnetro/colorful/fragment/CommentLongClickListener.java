package im.velnetro.colorful.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * A long press on one of the current role's own comments offers to delete it.
 */
class CommentLongClickListener implements AdapterView.OnItemLongClickListener {
	final CommentFragment fragment;

	CommentLongClickListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getAdapter().getItem(position);
		if (item instanceof Comment && ((Comment) item).getRoleId().longValue() == ColorfulApplication.getCurrentUserRole().getId().longValue()) {
			final Comment comment = (Comment) item;
			final ButtonDialogBuilder dialog = new ButtonDialogBuilder();
			dialog.show(fragment.getActivity()).setTitle("评论").addButton("删除", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					fragment.deleteComment(comment);
				}
			});
		}
		return true;
	}
}
