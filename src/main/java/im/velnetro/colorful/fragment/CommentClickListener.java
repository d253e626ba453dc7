/*
 * Handles taps on the comment holder of a CommentFlipperFragment. It makes the comment currently
 * shown in the flipper the reply target of the parent ArticeInfoFragment.
 */
package im.velnetro.colorful.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.velnetro.api.domain.Comment;

class CommentClickListener implements View.OnClickListener{
	final CommentFlipperFragment owner;
	CommentClickListener(CommentFlipperFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		Fragment parent = owner.getParentFragment();

		if (parent instanceof ArticeInfoFragment) {
			// CommentFlipperFragment tags each row with its Comment, so the displayed child's tag
			// identifies the comment. A child without a Comment tag is ignored.
			int index = owner.commentFlipper.getDisplayedChild();
			View view = owner.commentFlipper.getChildAt(index);
			if (view.getTag() != null && view.getTag() instanceof Comment) {
				((ArticeInfoFragment)parent).setReplyTarget((Comment) view.getTag());
			}
		}

	}
}
