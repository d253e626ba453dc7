/*
 * Expandable list adapter for the interest chooser: each group is a ChooseInterestGroup whose
 * children are lists of interests, and each list is drawn as one row of left, middle and right
 * cells. getChildView first resets every cell, then layers state in a fixed order, with later
 * steps overriding earlier ones: a recommended badge for operate type 2, a selected badge and a
 * disabled title for interests already held by one of the user's roles, the checked colour for
 * interests in the activity's selected list, and last the recommend picture. Title clicks come
 * back through selectInterest, which has the activity toggle the interest and redraws the whole
 * list. Row and group holders are cached in each view's tag.
 */
package im.velnetro.colorful.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.ChooseInterestGroup;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class InterestExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Group list as passed in; it is read on every call, and a null or empty list yields zero
	 * groups and zero children.
	 */
	private ArrayList<ChooseInterestGroup> groups;
	private LayoutInflater inflater;
	/**
	 * Supplies the inflater, resources and selected interests, receives toggles, and tags picture
	 * requests.
	 */
	private ChooseInterestActivity activity;

	public InterestExpandableAdapter(ChooseInterestActivity activity,
			ArrayList<ChooseInterestGroup> groups) {
		this.activity = activity;
		this.inflater = activity.getLayoutInflater();
		this.groups = groups;
	}

	public ChooseInterestGroup getGroupAt(int groupIndex) {
		return groups.get(groupIndex);
	}

	/**
	 * Returns one child row, which is a list of interests rather than a single interest.
	 */
	public List<LocalInterest> getChildList(int groupIndex, int childIndex) {
		return groups.get(groupIndex).getChildren().get(childIndex);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child object is the whole row list that getChildView splits into three cells.
		return getChildList(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// Inflates only when no recycled view is offered; a recycled view keeps its tagged holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.interest_row, null);
		}
		RowViewHolder viewHolder = getChildHolder(convertView);
		ChooseInterestGroup group = getGroupAt(groupPosition);
		// Only the first three entries are drawn; for a list of size 2 the left and middle cells
		// are filled and rightInterest stays null.
		List<LocalInterest> interests = group.getChildren().get(childPosition);
		LocalInterest leftInterest = null;
		if (interests.size() > 0) {
			leftInterest = interests.get(0);
		}
		LocalInterest middleInterest = null;
		if (interests.size() > 1) {
			middleInterest = interests.get(1);
		}
		LocalInterest rightInterest = null;
		if (interests.size() > 2) {
			rightInterest = interests.get(2);
		}

		if (leftInterest == null) {
			// INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells keep
			// their column positions.
			viewHolder.leftFrame.setVisibility(View.INVISIBLE);
		}
		else {
			// A recycled row may carry state from another row, so every visible cell is fully
			// reset: text, listener, hidden badge, default colour selector, transparent
			// background, visibility and enabled state.
			viewHolder.leftFrame.setVisibility(View.VISIBLE);
			viewHolder.leftTitle.setText(leftInterest.getInterest().getInterestName());
			viewHolder.leftTitle.setOnClickListener(new InterestClickListener(this, leftInterest));
			viewHolder.leftBadge.setVisibility(View.GONE);
			viewHolder.leftTitle.setTextColor(activity.getResources().getColorStateList(
					R.color.interest_name_selector));
			viewHolder.leftTitle.setBackgroundColor(Color.parseColor("#00000000"));
			viewHolder.leftTitle.setVisibility(View.VISIBLE);
			viewHolder.leftTitle.setEnabled(true);
			// The checked flag is cleared on every bind and set back to true only by the
			// selected-interest loop below, so it tracks the activity's current selection.
			leftInterest.setChecked(false);
		}

		if (middleInterest == null) {
			viewHolder.middleFrame.setVisibility(View.INVISIBLE);
		}
		else {
			viewHolder.middleFrame.setVisibility(View.VISIBLE);
			viewHolder.middleTitle.setText(middleInterest.getInterest().getInterestName());
			viewHolder.middleTitle.setOnClickListener(new InterestLabelClickListener(this,
					middleInterest));
			viewHolder.middleBadge.setVisibility(View.GONE);
			viewHolder.middleTitle.setTextColor(activity.getResources().getColorStateList(
					R.color.interest_name_selector));
			viewHolder.middleTitle.setBackgroundColor(Color.parseColor("#00000000"));
			viewHolder.middleTitle.setVisibility(View.VISIBLE);
			viewHolder.middleTitle.setEnabled(true);
			middleInterest.setChecked(false);
		}

		if (rightInterest == null) {
			viewHolder.rightFrame.setVisibility(View.INVISIBLE);
		}
		else {
			viewHolder.rightFrame.setVisibility(View.VISIBLE);
			viewHolder.rightTitle.setText(rightInterest.getInterest().getInterestName());
			viewHolder.rightTitle.setOnClickListener(new InterestItemClickListener(this,
					rightInterest));
			viewHolder.rightBadge.setVisibility(View.GONE);
			viewHolder.rightTitle.setTextColor(activity.getResources().getColorStateList(
					R.color.interest_name_selector));
			viewHolder.rightTitle.setBackgroundColor(Color.parseColor("#00000000"));
			viewHolder.rightTitle.setVisibility(View.VISIBLE);
			viewHolder.rightTitle.setEnabled(true);
			rightInterest.setChecked(false);
		}

		// Recommended badge needs a non-null interest id and an operate type equal to 2; the role
		// loop below may replace this badge image.
		if (leftInterest != null && leftInterest.getInterest().getInterestId() != null
				&& leftInterest.getInterest().getOperateType().intValue() == 2) {
			viewHolder.leftBadge.setVisibility(View.VISIBLE);
			viewHolder.leftBadge.setImageResource(R.drawable.interest_has_recommended);
		}

		if (middleInterest != null && middleInterest.getInterest().getInterestId() != null
				&& middleInterest.getInterest().getOperateType().intValue() == 2) {
			viewHolder.middleBadge.setVisibility(View.VISIBLE);
			viewHolder.middleBadge.setImageResource(R.drawable.interest_has_recommended);
		}

		if (rightInterest != null && rightInterest.getInterest().getInterestId() != null
				&& rightInterest.getInterest().getOperateType().intValue() == 2) {
			viewHolder.rightBadge.setVisibility(View.VISIBLE);
			viewHolder.rightBadge.setImageResource(R.drawable.interest_has_recommended);
		}

		// Marks cells whose interest id matches the interest id of any of the user's roles.
		List<UserRole> roles = ColorfulApplication.getUserRoles();
		long interestId = -1;
		boolean mark1 = false;
		boolean mark2 = false;
		boolean mark3 = false;
		for (UserRole role : roles) {
			// Stops early once all three cells are matched; if a cell is empty its flag never
			// sets, so the loop runs through every role.
			if (mark1 && mark2 && mark3) {
				break;
			}
			interestId = role.getInterestId();
			// The else-if chain lets one role mark at most one cell per pass, and the mark flags
			// keep a cell from being handled twice. Example: roles with interest ids 5 then 7 and
			// a row of 7, 5, empty: the first role marks the middle cell, the second the left
			// cell.
			if (!mark1 && leftInterest != null && leftInterest.getInterest().getInterestId() != null
					&& leftInterest.getInterest().getInterestId() == interestId) {
				mark1 = true;
				viewHolder.leftBadge.setVisibility(View.VISIBLE);
				viewHolder.leftBadge.setImageResource(R.drawable.interest_has_selected);
				leftInterest.setChecked(false);
				// A disabled title no longer passes taps to its click listener, so a held interest
				// cannot be toggled here.
				viewHolder.leftTitle.setEnabled(false);
			}
			else if (!mark2 && middleInterest != null
					&& middleInterest.getInterest().getInterestId() != null
					&& middleInterest.getInterest().getInterestId() == interestId) {
				mark2 = true;
				viewHolder.middleBadge.setVisibility(View.VISIBLE);
				viewHolder.middleBadge.setImageResource(R.drawable.interest_has_selected);
				middleInterest.setChecked(false);
				viewHolder.middleTitle.setEnabled(false);
			}
			else if (!mark3 && rightInterest != null
					&& rightInterest.getInterest().getInterestId() != null
					&& rightInterest.getInterest().getInterestId() == interestId) {
				mark3 = true;
				viewHolder.rightBadge.setVisibility(View.VISIBLE);
				viewHolder.rightBadge.setImageResource(R.drawable.interest_has_selected);
				rightInterest.setChecked(false);
				viewHolder.rightTitle.setEnabled(false);
			}
		}

		// Runs after the role loop, so a selected interest loses any badge and gets the checked
		// colour; each cell is tested on its own and there is no early exit.
		for (Interest selectedInterest : activity.getSelectedInterests()) {
			interestId = selectedInterest.getInterestId();
			if (leftInterest != null && leftInterest.getInterest().getInterestId() != null
					&& leftInterest.getInterest().getInterestId() == interestId) {
				viewHolder.leftBadge.setVisibility(View.GONE);
				viewHolder.leftTitle.setTextColor(activity.getResources().getColorStateList(
						R.color.interest_name_selector_checked));
				leftInterest.setChecked(true);
			}

			if (middleInterest != null && middleInterest.getInterest().getInterestId() != null
					&& middleInterest.getInterest().getInterestId() == interestId) {
				viewHolder.middleBadge.setVisibility(View.GONE);
				viewHolder.middleTitle.setTextColor(activity.getResources().getColorStateList(
						R.color.interest_name_selector_checked));
				middleInterest.setChecked(true);
			}

			if (rightInterest != null && rightInterest.getInterest().getInterestId() != null
					&& rightInterest.getInterest().getInterestId() == interestId) {
				viewHolder.rightBadge.setVisibility(View.GONE);
				viewHolder.rightTitle.setTextColor(activity.getResources().getColorStateList(
						R.color.interest_name_selector_checked));
				rightInterest.setChecked(true);
			}
		}

		// Pictures are requested last, after the title and checked state are final, since the
		// callback receives the title and interest.
		if (leftInterest != null) {
			loadRecommendPic(AppHelper.transformImageUrlByDp(leftInterest.getInterest()
					.getRecommendPic(), 118.66f, 118.66f), viewHolder.leftIcon, viewHolder.leftTitle, viewHolder.leftOverlay, leftInterest);
		}
		if (middleInterest != null) {
			loadRecommendPic(AppHelper.transformImageUrlByDp(middleInterest.getInterest()
					.getRecommendPic(), 118.66f, 118.66f), viewHolder.middleIcon, viewHolder.middleTitle, viewHolder.middleOverlay, middleInterest);
		}
		if (rightInterest != null) {
			loadRecommendPic(AppHelper.transformImageUrlByDp(rightInterest.getInterest()
					.getRecommendPic(), 118.66f, 118.66f), viewHolder.rightIcon, viewHolder.rightTitle, viewHolder.rightOverlay, rightInterest);
		}
		return convertView;
	}

	/**
	 * Creates and tags the row holder only on the first bind of a view.
	 */
	private RowViewHolder getChildHolder(View convertView) {
		RowViewHolder viewHolder = (RowViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new RowViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}
		return viewHolder;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groups == null || groups.size() == 0) {
			return 0;
		}
		// Counts rows of up to three interests, not individual interests.
		return groups.get(groupPosition).getChildren().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupAt(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups == null ? 0 : groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.user_interest, null);
		}

		ItemViewHolder viewHolder = getGroupHolder(convertView);
		ChooseInterestGroup group = getGroupAt(groupPosition);
		// The group title is the interest type's name.
		viewHolder.titleView.setText(group.getInterestType().getTypeName());
		// The arrow icon follows the expanded state on every bind.
		if (isExpanded) {
			viewHolder.iconView.setImageResource(R.drawable.all_icon_down_open);
		}
		else {
			viewHolder.iconView.setImageResource(R.drawable.all_icon_right_close);
		}
		// The first group hides selectedView; every other group shows it.
		if (groupPosition == 0) {
			viewHolder.selectedView.setVisibility(View.GONE);
		}
		else {
			viewHolder.selectedView.setVisibility(View.VISIBLE);
		}
		// The badge shows only on the last group while it is collapsed; with 4 groups, group 3
		// collapsed shows it and expanding it hides it.
		if (groupPosition == getGroupCount() - 1 && !isExpanded) {
			viewHolder.badgeView.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.badgeView.setVisibility(View.GONE);
		}

		return convertView;
	}

	private ItemViewHolder getGroupHolder(View convertView) {
		ItemViewHolder viewHolder = (ItemViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new ItemViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}
		return viewHolder;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are all 0 here, so they are reported as unstable.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable as a whole; taps are handled by the listeners on each cell's
		// title.
		return false;
	}

	/**
	 * Toggling is left to the activity; notifyDataSetChanged then rebinds all visible rows, so
	 * badges, colours and checked flags are recomputed from the new selection.
	 */
	void selectInterest(LocalInterest interest) {
		activity.toggleInterest(interest);
		notifyDataSetChanged();
	}

	/**
	 * Chains the url, a placeholder colour, fit, centerCrop and the activity as tag on al's
	 * result, targeting iconView with a CheckedImageCallback that is given this adapter, the
	 * title, the interest and the overlay.
	 */
	private void loadRecommendPic(String url, ImageView iconView, TextView title, View overlay, LocalInterest interest) {
		al.a(ColorfulApplication.getAppContext()).a(url).placeholder(R.color.default_interest_bg).fit().centerCrop()
				.tag(activity).into(
						iconView,
						new CheckedImageCallback(this, title, interest, overlay));
	}

}
