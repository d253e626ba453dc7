/*
 * Opens the radar popup for one user. It records the role as the activity's selectedRole and shows
 * popupView with that user's avatar and nickname. The add-friend button is then set from the
 * user's entry in friendStates: 0 is no relation, 1 is already friends, 2 is a request from that
 * user and 3 is a request already sent. FriendApplyCallback moves state 2 to 1, and states other
 * than 1, 2 or 3 to 3.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.f.c.al;
import com.velnetro.api.domain.LocationRoles;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

class RadarUserClickListener implements View.OnClickListener {

	final RadarUsersCallback outerCallback;
	final LocationRoles roles;
	
	RadarUserClickListener(RadarUsersCallback callback, LocationRoles roles) {
		this.outerCallback = callback;
		this.roles = roles;
	}

    @Override
    public void onClick(View v) {
        outerCallback.activity.selectedRole = roles.getRoles();
        outerCallback.activity.popupView.setVisibility(View.VISIBLE);
        al.a(outerCallback.activity.getApplicationContext()).a(AppHelper.transformImageUrlByDp(roles.getRoles().getImgPath(), 67.33f, 67.33f)).fit().centerCrop().placeholder(R.drawable.ic_leida_popup_portrait).transform(new ImageTransform(R.drawable.ic_leida_popup_portrait_mask)).into(outerCallback.activity.popupAvatar);
        outerCallback.activity.popupNickname.setText(roles.getRoles().getNickname());

        // Hidden by default and shown only for state 2, so request text from a previous popup does
        // not linger.
        outerCallback.activity.popupRequestText.setVisibility(View.GONE);

        // The id must already be in friendStates, which RadarUsersCallback fills when placing each
        // user. A value outside 0 to 3 leaves the button as the previous popup set it.
        switch (outerCallback.activity.friendStates.get(outerCallback.activity.selectedRole.getId())) {
            case 0:
                outerCallback.activity.addFriendButton.setText("加好友");
                outerCallback.activity.addFriendButton.setEnabled(true);
                break;
            case 1:
                outerCallback.activity.addFriendButton.setText("已经是你的朋友");
                outerCallback.activity.addFriendButton.setEnabled(false);
                break;
            case 2:
                outerCallback.activity.popupRequestText.setText("请求添加你为朋友");
                outerCallback.activity.popupRequestText.setVisibility(View.VISIBLE);
                outerCallback.activity.addFriendButton.setText("加好友");
                outerCallback.activity.addFriendButton.setEnabled(true);
                break;
            case 3:
                outerCallback.activity.addFriendButton.setText("好友请求已发送");
                outerCallback.activity.addFriendButton.setEnabled(false);
                break;
        }
    }
}
