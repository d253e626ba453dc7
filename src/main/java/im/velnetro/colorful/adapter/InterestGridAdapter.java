/*
 * Binds a three-column interest grid for ChooseInterestActivity, where each list item is one group
 * of up to three LocalInterest objects. getView fills the left, middle and right slots through a
 * ThreeColumnHolder cached on the row view's tag. A slot click goes through First, Second or
 * ThirdInterestClickListener to selectInterest, which toggles the interest in the activity and
 * redraws every row. Each bind resets the slot, adds badges and sets the checked state before
 * starting the image load, whose CheckedBackgroundCallback paints the label from that flag.
 */
package im.velnetro.colorful.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.api.domain.Interest;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalInterest;
import im.velnetro.colorful.util.AppHelper;

import com.f.c.al;

import java.util.ArrayList;
import java.util.List;

public class InterestGridAdapter extends BaseAdapter {

	/**
	 * One list per grid row; only the first three entries of each list are shown, and any further
	 * entries are ignored.
	 */
	private ArrayList<List<LocalInterest>> groups;
	private LayoutInflater inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
	ChooseInterestActivity activity;

	public InterestGridAdapter(ChooseInterestActivity activity, ArrayList<List<LocalInterest>> groups) {
		this.groups = groups;
		this.activity = activity;
	}

	/**
	 * Builds the holder only on a view's first bind, so a recycled row view skips its view
	 * lookups.
	 */
	private ThreeColumnHolder holderOf(View view) {
		ThreeColumnHolder holder = (ThreeColumnHolder) view.getTag();
		if (null == holder) {
			holder = new ThreeColumnHolder(this, view);
			view.setTag(holder);
		}

		return holder;
	}

	/**
	 * The activity owns the selection, so the toggle must happen before notifyDataSetChanged;
	 * getView then rebuilds every checked flag from getSelectedInterests.
	 */
	void selectInterest(LocalInterest interest) {
		this.activity.toggleInterest(interest);
		this.notifyDataSetChanged();
		// The Handler is created on the calling thread's looper, so the runnable runs after this
		// click handler returns rather than inside it.
		new Handler().post(new FeedRefreshRunnable(this));
	}

	/**
	 * The request is tagged with the activity so loads can be grouped by it, and the label is
	 * repainted only once the image has arrived.
	 */
	private void loadImage(String url, ImageView imageView, TextView textView, LocalInterest interest) {
		al
				.a(ColorfulApplication.getAppContext())
				.a(url)
				.placeholder(R.color.choose_interest_placeholder)
				.fit()
				.centerCrop()
				.tag(activity)
				.into(imageView, new CheckedBackgroundCallback(this, interest, textView));
	}

	public List<LocalInterest> getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getCount() {
		return this.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int groupPosition, View convertView, ViewGroup parent) {
		// A new row is inflated only when there is no view to recycle; a recycled view keeps all
		// settings from its previous row until the resets below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.choose_interest_item, null);
		}

		ThreeColumnHolder holder = holderOf(convertView);
		LocalInterest left = null;
		LocalInterest middle = null;
		LocalInterest right = null;

		List<LocalInterest> rowInterests = this.getGroup(groupPosition);
		// A row with fewer than three interests leaves the trailing slots null, which hides those
		// frames as INVISIBLE so the remaining slots keep their column positions.
		if (rowInterests.size() > 0) {
			left = rowInterests.get(0);
		}
		if (rowInterests.size() > 1) {
			middle = rowInterests.get(1);
		}
		if (rowInterests.size() > 2) {
			right = rowInterests.get(2);
		}

		// default settings
		if (left == null) {
			holder.frameLeft.setVisibility(View.INVISIBLE);
		} else {
			// Every field a later step may change is reset here: the badge, the text colour, the
			// transparent background and the label visibility. Without this, a recycled view would
			// still show the badges and colours of the row it last displayed.
			holder.frameLeft.setVisibility(View.VISIBLE);
			holder.labelLeft.setText(left.getInterest().getInterestName());
			holder.labelLeft.setOnClickListener(new FirstInterestClickListener(this, left));
			holder.badgeLeft.setVisibility(View.GONE);
			holder.labelLeft.setTextColor(activity.getResources().getColorStateList(R.color.no_selected_text));
			holder.labelLeft.setBackgroundColor(Color.parseColor("#00000000"));
			holder.labelLeft.setVisibility(View.VISIBLE);
			// The checked flag is cleared on every bind and set again only from the activity's
			// selection below, so it never outlives a deselection.
			left.setChecked(false);
		}
		if (middle == null) {
			holder.frameMiddle.setVisibility(View.INVISIBLE);
		} else {
			holder.frameMiddle.setVisibility(View.VISIBLE);
			holder.labelMiddle.setText(middle.getInterest().getInterestName());
			holder.labelMiddle.setOnClickListener(new SecondInterestClickListener(this, middle));
			holder.badgeMiddle.setVisibility(View.GONE);
			holder.labelMiddle.setTextColor(activity.getResources().getColorStateList(R.color.no_selected_text));
			holder.labelMiddle.setBackgroundColor(Color.parseColor("#00000000"));
			holder.labelMiddle.setVisibility(View.VISIBLE);
			middle.setChecked(false);
		}
		if (right == null) {
			holder.frameRight.setVisibility(View.INVISIBLE);
		} else {
			holder.frameRight.setVisibility(View.VISIBLE);
			holder.labelRight.setText(right.getInterest().getInterestName());
			holder.labelRight.setOnClickListener(new ThirdInterestClickListener(this, right));
			holder.badgeRight.setVisibility(View.GONE);
			holder.labelRight.setTextColor(activity.getResources().getColorStateList(R.color.no_selected_text));
			holder.labelRight.setBackgroundColor(Color.parseColor("#00000000"));
			holder.labelRight.setVisibility(View.VISIBLE);
			right.setChecked(false);
		}

		// badge for interests whose operate type is 2
		if (left != null && left.getInterest().getInterestId() != null && left.getInterest().getOperateType() == 2) {
			// A slot whose interest has a null id never gets this badge; the role badge below can
			// later replace this image.
			holder.badgeLeft.setVisibility(View.VISIBLE);
			holder.badgeLeft.setImageResource(R.drawable.event_icon);
		}

		if (middle != null && middle.getInterest().getInterestId() != null && middle.getInterest().getOperateType() == 2) {
			holder.badgeMiddle.setVisibility(View.VISIBLE);
			holder.badgeMiddle.setImageResource(R.drawable.event_icon);
		}

		if (right != null && right.getInterest().getInterestId() != null && right.getInterest().getOperateType() == 2) {
			holder.badgeRight.setVisibility(View.VISIBLE);
			holder.badgeRight.setImageResource(R.drawable.event_icon);
		}

		// interests the user already has a role in get the group badge and hide their label
		boolean leftPartial = false;
		boolean middlePartial = false;
		boolean rightPartial = false;
		// Each role is compared with left, then middle, then right. Because of the else-if chain,
		// one role marks at most one slot. The loop stops early once all three slots are marked,
		// and a matching slot's label is hidden entirely.
		for (UserRole r : ColorfulApplication.getUserRoles()) {
			if (leftPartial && middlePartial && rightPartial) {
				break;
			}
			long userRoleInterestId = r.getInterestId();
			if (!leftPartial && left != null && left.getInterest().getInterestId() != null && left.getInterest().getInterestId().longValue() == userRoleInterestId) {
				leftPartial = true;
				holder.badgeLeft.setVisibility(View.VISIBLE);
				holder.badgeLeft.setImageResource(R.drawable.group_icon);
				holder.labelLeft.setVisibility(View.GONE);
			} else if (!middlePartial && middle != null && middle.getInterest().getInterestId() != null && middle.getInterest().getInterestId().longValue() == userRoleInterestId) {
				middlePartial = true;
				holder.badgeMiddle.setVisibility(View.VISIBLE);
				holder.badgeMiddle.setImageResource(R.drawable.group_icon);
				holder.labelMiddle.setVisibility(View.GONE);
			} else if (!rightPartial && right != null && right.getInterest().getInterestId() != null && right.getInterest().getInterestId().longValue() == userRoleInterestId) {
				rightPartial = true;
				holder.badgeRight.setVisibility(View.VISIBLE);
				holder.badgeRight.setImageResource(R.drawable.group_icon);
				holder.labelRight.setVisibility(View.GONE);
			}
		}

		// 把已经选中的显示为选中状态
		List<Interest> interests = this.activity.getSelectedInterests();
		// Several selected interests can match the same row; each match independently recolours
		// its slot and sets its flag.
		for (Interest interest : interests) {
			long interestId = interest.getInterestId();
			if (left != null && left.getInterest().getInterestId() != null && left.getInterest().getInterestId().longValue() == interestId) {
				holder.labelLeft.setTextColor(activity.getResources().getColorStateList(R.color.button_text));
				left.setChecked(true);
			}
			if (middle != null && middle.getInterest().getInterestId() != null && middle.getInterest().getInterestId().longValue() == interestId) {
				holder.labelMiddle.setTextColor(activity.getResources().getColorStateList(R.color.button_text));
				middle.setChecked(true);
			}
			if (right != null && right.getInterest().getInterestId() != null && right.getInterest().getInterestId().longValue() == interestId) {
				holder.labelRight.setTextColor(activity.getResources().getColorStateList(R.color.button_text));
				right.setChecked(true);
			}
		}

		// Images load last so the checked flags above are already final when
		// CheckedBackgroundCallback reads them, including when a load completes right away.
		if (left != null) {
			// All three slots pass the same 118.66 for both arguments, so every slot requests an
			// image of one square size.
			String iconUrl = AppHelper.transformImageUrlByDp(left.getInterest().getRecommendPic(), 118.66F, 118.66F);
			this.loadImage(iconUrl, holder.iconLeft, holder.labelLeft, left);
		}
		if (middle != null) {
			String iconUrl = AppHelper.transformImageUrlByDp(middle.getInterest().getRecommendPic(), 118.66F, 118.66F);
			this.loadImage(iconUrl, holder.iconMiddle, holder.labelMiddle, middle);
		}
		if (right != null) {
			String iconUrl = AppHelper.transformImageUrlByDp(right.getInterest().getRecommendPic(), 118.66F, 118.66F);
			this.loadImage(iconUrl, holder.iconRight, holder.labelRight, right);
		}
		return convertView;
	}
}
