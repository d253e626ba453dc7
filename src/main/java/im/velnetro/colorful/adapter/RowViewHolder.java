/*
 * Caches the views of one InterestExpandableAdapter row that shows up to three interests side by
 * side. The three frames are found in the row view, and each slot's icon, badge, overlay and title
 * are then looked up inside its own frame.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class RowViewHolder {
	final InterestExpandableAdapter adapter;

	FrameLayout leftFrame;
	FrameLayout middleFrame;
	FrameLayout rightFrame;

	ImageView leftIcon;
	ImageView middleIcon;
	ImageView rightIcon;

	ImageView leftBadge;
	ImageView middleBadge;
	ImageView rightBadge;

	View leftOverlay;
	View middleOverlay;
	View rightOverlay;

	TextView leftTitle;
	TextView middleTitle;
	TextView rightTitle;

	/**
	 * The frames must be found first because each child lookup is scoped to its frame; a missing
	 * frame id leaves that frame null and makes the child lookups after it fail.
	 */
	public RowViewHolder(InterestExpandableAdapter adapter, View view) {
		this.adapter = adapter;

		this.leftFrame = (FrameLayout) view.findViewById(R.id.interest_frame_left);
		this.middleFrame = (FrameLayout) view.findViewById(R.id.interest_frame_middle);
		this.rightFrame = (FrameLayout) view.findViewById(R.id.interest_frame_right);

		this.leftIcon = (ImageView) this.leftFrame.findViewById(R.id.interest_icon_left);
		this.middleIcon = (ImageView) this.middleFrame.findViewById(R.id.interest_icon_middle);
		this.rightIcon = (ImageView) this.rightFrame.findViewById(R.id.interest_icon_right);

		this.leftBadge = (ImageView) this.leftFrame.findViewById(R.id.interest_badge_left);
		this.middleBadge = (ImageView) this.middleFrame.findViewById(R.id.interest_badge_middle);
		this.rightBadge = (ImageView) this.rightFrame.findViewById(R.id.interest_badge_right);

		this.leftOverlay = this.leftFrame.findViewById(R.id.interest_overlay_left);
		this.middleOverlay = this.middleFrame.findViewById(R.id.interest_overlay_middle);
		this.rightOverlay = this.rightFrame.findViewById(R.id.interest_overlay_right);

		this.leftTitle = (TextView) this.leftFrame.findViewById(R.id.interest_item_title);
		this.middleTitle = (TextView) this.middleFrame.findViewById(R.id.interest_middle_title);
		this.rightTitle = (TextView) this.rightFrame.findViewById(R.id.interest_right_title);
	}
}
