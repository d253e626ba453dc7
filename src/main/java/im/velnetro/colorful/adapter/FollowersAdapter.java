/*
 * Lists the roles shown by FollowersActivity, one LocalRolesFollow per row, and lets the user
 * follow or unfollow from each row. getView binds the role fields and the follow button. A click
 * goes through FollowClickListener2 to follow or unfollow, each of which sends a request through
 * the activity with a success callback and an error callback. The success callbacks flip the
 * item's followed flag, call notifyDataSetChanged and report the change to the activity. The
 * follows list is therefore state shared by the adapter, its listeners and its callbacks.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.c.al;
import com.velnetro.api.request.FriendshipsCreateRequest;
import com.velnetro.api.request.FriendshipsCreateParams;
import com.velnetro.api.request.FriendshipsDestroyRequest;
import com.velnetro.api.request.FriendshipsDestroyParams;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.FollowersActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalRolesFollow;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;

public class FollowersAdapter extends BaseAdapter {

	/**
	 * Package-visible so the success callbacks can call setFollowedByRoleId on it.
	 */
	FollowersActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so FollowClickListener2 can read the followed state by position.
	 */
	ArrayList<LocalRolesFollow> follows;
	/**
	 * A single bg_local_card ImageTransform, reused for every avatar instead of being built on
	 * each bind.
	 */
	private ImageTransform placeholder;

	public FollowersAdapter(FollowersActivity activity, ArrayList<LocalRolesFollow> follows) {
		this.activity = activity;
		inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
		this.follows = follows;
		placeholder = new ImageTransform(R.drawable.bg_local_card);
	}

	private FollowerViewHolder getHolder(View convertView) {
		FollowerViewHolder holder = (FollowerViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new FollowerViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	/**
	 * 关注用户
	 */
	void follow(LocalRolesFollow follow) {
		// Sends the access token and the row's role id. FollowCreateCallback handles the result
		// and FollowErrorCallback2 handles the error.
		FriendshipsCreateParams request = new FriendshipsCreateParams(ColorfulApplication.getAccessToken());
		request.setRoleId(follow.getRolesFollow().getRole().getId());
		activity.executeRequest(new FriendshipsCreateRequest(request, new FollowCreateCallback(this, activity, follow), new FollowErrorCallback2(this, activity)));
	}

	/**
	 * 取消关注用户
	 */
	final void unfollow(LocalRolesFollow follow) {
		// Mirrors follow with a destroy request. FollowersUnfollowCallback and
		// FollowersUnfollowErrorCallback handle the outcome.
		FriendshipsDestroyParams request = new FriendshipsDestroyParams(ColorfulApplication.getAccessToken());
		request.setRoleId(follow.getRolesFollow().getRole().getId());
		activity.executeRequest(new FriendshipsDestroyRequest(request, new FollowersUnfollowCallback(this, activity, follow), new FollowersUnfollowErrorCallback(this, activity)));
	}

	/**
	 * Swaps only the backing list; the caller must call notifyDataSetChanged for the list view to
	 * redraw.
	 */
	public void setFollows(ArrayList<LocalRolesFollow> follows) {
		this.follows = follows;
	}

	@Override
	public int getCount() {
		return follows.size();
	}

	@Override
	public Object getItem(int position) {
		return follows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_follower_list, null);
		}
		FollowerViewHolder holder = getHolder(convertView);

		LocalRolesFollow follow = follows.get(position);

		holder.nicknameView.setText(follow.getRolesFollow().getRole().getNickname());
		holder.signatureView.setText(follow.getRolesFollow().getRole().getSignature());
		// The level gets a fixed suffix, so level 5 shows "5级". Sex 1 picks the first label, and
		// any other value picks the second.
		holder.levelView.setText(follow.getRolesFollow().getRole().getLevel() + "级");
		holder.genderView.setText(follow.getRolesFollow().getRole().getSex() == 1 ? "男" : "女");

		// On a foreign profile the button is hidden. Otherwise its image shows mutual follow,
		// followed or not followed.
		if (activity.isForeignProfile()) {
			holder.followButton.setVisibility(View.GONE);
		} else {
			holder.followButton.setVisibility(View.VISIBLE);
			if (follows.get(position).isFollowed()) {
				holder.followButton.setImageResource(follow.getRolesFollow().getIsBilateralFollow() ? R.drawable.ic_mutual_fans : R.drawable.ic_followed);
			} else {
				holder.followButton.setImageResource(R.drawable.ic_unfollow);
			}
		}

		// A new listener is set on every bind, so a recycled row acts on the position and item it
		// now shows.
		holder.followButton.setOnClickListener(new FollowClickListener2(this, position, follow));

		// The avatar is sized to avatarsizesmall pixels, uses the shared transform, and is tagged
		// with the activity.
		al.a(ColorfulApplication.getAppContext()).a(AppHelper.transformImageUrl(follow.getRolesFollow().getRole().getImgPath(), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.avatarsizesmall), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.avatarsizesmall))).placeholder(R.drawable.ic_avatar_default).fit().centerCrop().transform(placeholder).tag(activity).into(holder.avatar);
		return convertView;
	}
}
