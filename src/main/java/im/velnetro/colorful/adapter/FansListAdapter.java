/*
 * Shows a FansActivity's RolesFollower list as item_fans rows and lets the user follow or unfollow
 * each follower from the row icon. getView reuses a FeedItemHolder kept in the row's tag and fills
 * it from the follower's role. An icon tap goes through FollowClickListener to followUser or
 * unfollowUser, which send a friendships request via activity.executeRequest with callbacks
 * holding this adapter and the follower. The list is held by reference and swapped by setFans.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.c.al;
import com.velnetro.api.domain.RolesFollower;
import com.velnetro.api.request.FriendshipsCreateParams;
import com.velnetro.api.request.FriendshipsCreateRequest;
import com.velnetro.api.request.FriendshipsDestroyParams;
import com.velnetro.api.request.FriendshipsDestroyRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.FansActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;

/**
 * 粉丝
 *
 */
public class FansListAdapter extends BaseAdapter {

	private FansActivity activity;
	private ArrayList<RolesFollower> fans;
	private LayoutInflater inflater;
	private ImageTransform placeholderImage;

	public FansListAdapter(FansActivity fansActivity,
			ArrayList<RolesFollower> fansActivities) {
		activity = fansActivity;
		inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
		fans = fansActivities;
		placeholderImage = new ImageTransform(R.drawable.ic_location_place_holder);
	}

	/**
	 * Reuses the holder stored in the view's tag, creating and tagging one only the first time a
	 * view is seen.
	 */
	private FeedItemHolder holderOf(View view) {
		FeedItemHolder holder = (FeedItemHolder) view.getTag();
		if (holder != null)
			return holder;
		holder = new FeedItemHolder(this, view);
		
		view.setTag(holder);
		
		return holder;
	}

	void followUser(RolesFollower follower) {
		FriendshipsCreateParams request = new FriendshipsCreateParams(
				ColorfulApplication.getAccessToken());
		// The request names the follower's role; FollowSuccessCallback marks the follower mutual
		// once the server reports success.
		request.setRoleId(follower.getRole().getId());
		activity.executeRequest(new FriendshipsCreateRequest(request,
				new FollowSuccessCallback(this, activity, follower), new FollowErrorCallback(this, activity)));
	}

	/**
	 * An empty list gives 0; flags true, false, true give 2.
	 */
	private int countBilateral() {
		int count = 0;
		for (RolesFollower follower : fans)
			count = follower.getIsBilateralFollow().booleanValue() ? count + 1 : count;

		return count;
	}

	final void unfollowUser(RolesFollower follower) {
		FriendshipsDestroyParams request = new FriendshipsDestroyParams(
				ColorfulApplication.getAccessToken());
		request.setRoleId(follower.getRole().getId());
		activity.executeRequest(new FriendshipsDestroyRequest(request, new UnfollowCallback(this,
				activity, follower), new UnfollowErrorCallback(this, activity)));
	}

	public void refreshBilateralCount() {
		bilateralCount = countBilateral();
	}

	public void setFans(ArrayList<RolesFollower> fans) {
		this.fans = fans;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fans.size();
	}

	@Override
	public Object getItem(int position) {
		return fans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int index, View view, ViewGroup vp) {
		FeedItemHolder holder;
		// A null convertView is inflated fresh as item_fans with no parent.
		if (view == null)
			view = inflater.inflate(R.layout.item_fans, null);
		holder = holderOf(view);
		final RolesFollower follower = fans.get(index);
		holder.contentView.setText(follower.getRole().getNickname());
		holder.timeView.setText(follower.getRole().getSignature());
		holder.extraView.setText(follower.getRole().getLevel() + "级");
		// Sex code 1 picks the first label; any other value, 0 included, picks the second.
		holder.titleView.setText(follower.getRole().getSex() == 1 ? "男" : "女");
		
		// Viewing another role's fans hides the icon and sets no listener; otherwise the icon
		// reflects the mutual flag and a tap toggles it.
		if (activity.isViewingOtherRole())
			holder.icon.setVisibility(View.GONE);
		else
		{
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(follower.getIsBilateralFollow()
					.booleanValue() ? R.drawable.icon_add_fl
					: R.drawable.icon_add_follow);
			holder.icon.setOnClickListener(new FollowClickListener(
					this, follower));
		}

		// The avatar URL goes through AppHelper.transformImageUrl with list_item_image_max_size as
		// both dimensions, ic_face_dark shows until it loads, and the load is tagged with the
		// activity.
		al
				.a(ColorfulApplication.getAppContext())
				.a(AppHelper.transformImageUrl(
						follower.getRole().getImgPath(),
						ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.list_item_image_max_size),
						ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.list_item_image_max_size)))
				.placeholder(R.drawable.ic_face_dark).fit().centerCrop().transform(placeholderImage)
				.tag(activity).into(holder.avatar);
		return view;
	}

	private int bilateralCount;
}
