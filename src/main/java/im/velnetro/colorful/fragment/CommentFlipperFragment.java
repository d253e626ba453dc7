/*
 * Shows article comments one at a time in a CustomViewFlipper, with one item_horizontal_notice row
 * per Comment. Each row is tagged with its Comment so that CommentClickListener can tell which one
 * is displayed. addComments appends rows for a batch to the end of the flipper. addComment puts
 * one row at the front, shows it and restarts auto-flipping. commentFlipper is set in
 * onViewCreated, so every method that touches the flipper needs the view to exist first.
 */
package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velnetro.api.domain.Comment;
import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.widget.CustomViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class CommentFlipperFragment extends BaseArticleFragment {

	/**
	 * Host activity. It is cast in onAttach, so a host of any other type throws ClassCastException
	 * there.
	 */
	private ArticleInfoActivity activity2;
	/**
	 * Holds every comment added, in the order added. A single addComment goes to the end of this
	 * list even though its row goes to the flipper's front.
	 */
	private List<Comment> comments = new ArrayList<>();
	/**
	 * Package-visible so that CommentClickListener can read the displayed child.
	 */
	CustomViewFlipper commentFlipper;

	/**
	 * Appends one row per entry of comments to the end of the flipper without clearing it, so
	 * rendering the same list twice duplicates its rows. addComments relies on this by pointing
	 * comments at the new batch only. Does nothing when comments is null.
	 */
	private void renderComments() {
		if (comments != null) {

			LayoutInflater inflater = LayoutInflater.from(getActivity());
			for (Comment comment : comments) {

				View view = inflater.inflate(R.layout.item_horizontal_notice, null);
				ImageView commentBadge = (ImageView)view.findViewById(R.id.img);

				com.f.c.al.a(getActivity().getApplicationContext())
						.a(AppHelper.transformImageUrlByDp(comment.getImgPath(), 32, 32))
						.fit()
						.placeholder(R.drawable.img_default)
						.transform(new ImageTransform(R.drawable.img_default)).tag(this)
						.into(commentBadge);

				EmojiconTextView commentName = (EmojiconTextView)view.findViewById(R.id.name);
				// A null or zero reply id marks a top-level comment, which shows the nickname
				// alone. Otherwise the row shows the nickname, 回复, and the name being replied to.
				if (comment.getReplyId() != null && comment.getReplyId() != 0) {
					commentName.setText(comment.getNickName() + " 回复 " + comment.getReplyname());
				} else {
					commentName.setText(comment.getNickName());
				}

				EmojiconTextView commentContent = (EmojiconTextView)view.findViewById(R.id.comment);
				commentContent.setText(comment.getComment());

				TextView commentTime = (TextView)view.findViewById(R.id.time);
				commentTime.setText(TimeUtils.formatDetailedDateTime(comment.getCtime()));

				view.setTag(comment);
				// Each row fills the flipper, so exactly one comment is visible at a time.
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				commentFlipper.addView(view, layoutParams);
			}
		}
	}

	public void resetFlipper() {
		commentFlipper.stopAutoFlip();
		commentFlipper.startAutoFlip();
	}

	/**
	 * A null comment is ignored. Unlike renderComments, this row requests a 40 by 40 dp image and
	 * uses different default drawables.
	 */
	public void addComment(Comment comment) {
		if (comment != null) {
			comments.add(comment);

			// Auto-flipping stays paused while the new row is built and inserted; resetFlipper
			// restarts it at the end.
			commentFlipper.pauseAutoFlip();

				LayoutInflater inflater = LayoutInflater.from(getActivity());
				View view = inflater.inflate(R.layout.item_horizontal_notice, null);
				ImageView commentBadge = (ImageView)view.findViewById(R.id.img);

				com.f.c.al.a(getActivity().getApplicationContext())
						.a(AppHelper.transformImageUrlByDp(comment.getImgPath(), 40, 40))
						.fit()
						.placeholder(R.drawable.img_default_page)
						.transform(new ImageTransform(R.drawable.img_default_head)).tag(this)
						.into(commentBadge);

				EmojiconTextView commentName = (EmojiconTextView)view.findViewById(R.id.name);
				if (comment.getReplyId() != null && comment.getReplyId() != 0) {
					commentName.setText(comment.getNickName() + " 回复 " + comment.getReplyname());
				} else {
					commentName.setText(comment.getNickName());
				}

				EmojiconTextView commentContent = (EmojiconTextView)view.findViewById(R.id.comment);
				commentContent.setText(comment.getComment());

				TextView commentTime = (TextView)view.findViewById(R.id.time);
				commentTime.setText(TimeUtils.formatDetailedDateTime(comment.getCtime()));

				view.setTag(comment);
				// 新评论项滚动到第一条
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				commentFlipper.addView(view, 0, layoutParams);

			// Index 0 is where the new row was inserted, so the newest comment is shown at once.
			commentFlipper.setDisplayedChild(0);

			resetFlipper();

		}
	}

	/**
	 * Appends the batch to the stored list first, then points the field at the batch so that
	 * renderComments builds rows for it alone. finally restores the full list even if rendering
	 * throws. For example, with 3 comments stored and 2 passed in, the list ends with 5 and the
	 * flipper gains 2 rows at its end. A null argument throws in addAll before the swap.
	 */
	public void addComments(List<Comment> comments1) {

		List<Comment> stored = comments;
		stored.addAll(comments1);
		// Only the new comments get children; earlier ones are already in the flipper.
		comments = comments1;
		try {
			renderComments();
		} finally {
			comments = stored;
		}
	}

	public ViewFlipper getFlipper() {
		return commentFlipper;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		activity2 = (ArticleInfoActivity)activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return this.inflater.inflate(R.layout.fragment_comment_flipper, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		commentFlipper.stopFlipping();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		commentFlipper = (CustomViewFlipper)view.findViewById(R.id.flipper_comment);
		// The listener sits on the holder layout rather than on each row, so a tap is resolved
		// through the flipper's displayed child.
		view.findViewById(R.id.layout_comment_holder).setOnClickListener(new CommentClickListener(this));
	}
}
