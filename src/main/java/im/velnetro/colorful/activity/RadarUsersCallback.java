/*
 * Places users from a radar search on the LeidaActivity screen. New roles are collected into
 * radarRoles, capped at ten. Each collected role not yet shown gets a slot from nextSlotIndex, a
 * sound, its avatar and name, a tag on its rocket icon, a friendStates entry and a
 * RadarUserClickListener. shownRoleIds keeps a user from being collected or placed twice across
 * repeated responses.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.LocationRoles;
import com.velnetro.api.response.LbsRadarUsersListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.util.List;

class RadarUsersCallback extends ApiCallback<LbsRadarUsersListResponse> {

    final LeidaActivity activity;
    
    RadarUsersCallback(LeidaActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(LbsRadarUsersListResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            List<LocationRoles> locations = response.getLocations();
            // Once radarRoles holds more than 9 roles, later responses change nothing.
            if (activity.radarRoles.size()>9) {
                return;
            }
            LogUtils.log("LeidaActivity", "size = " + locations.size());
            for (LocationRoles roles1 : locations) {
                // Users already placed by an earlier response are skipped.
                if (activity.shownRoleIds.contains(roles1.getRoles().getId())) {
                    continue;
                }
                activity.radarRoles.add(roles1);
                // Checked after adding, so the list can reach 10. With 9 held, one more is added
                // and the loop stops at 10.
                if (activity.radarRoles.size()>9) {
                    break;
                }
            }
            LogUtils.log("LeidaActivity", "size = " + activity.radarRoles.size());
            // Walks every collected role, including ones from earlier responses, and places only
            // those that isRoleShown reports as not shown. Each placed id is then added to
            // shownRoleIds.
            for (LocationRoles roles : activity.radarRoles) {
                if (!activity.isRoleShown(roles.getRoles().getId())) {
                    activity.soundPool.play(activity.radarSoundId, 1, 0.3f, 1, 1, 1);
                    activity.shownRoleIds.add(roles.getRoles().getId());
                    int position = activity.nextSlotIndex();
                    View view = (View) activity.slotViews.get(position);
                    view.setVisibility(View.VISIBLE);
                    ImageView iv_content = (ImageView)view.findViewById(R.id.iv_content);
                    ImageView iv_rocket = (ImageView)view.findViewById(R.id.iv_rocket);
                    // Tagging with the role id lets FriendApplyCallback find this rocket with
                    // findViewWithTag.
                    iv_rocket.setTag(roles.getRoles().getId());
                    al.a(activity.getApplicationContext()).a(AppHelper.transformImageUrlByDp(roles.getRoles().getImgPath(), 40, 40)).placeholder(R.drawable.ic_main_portrait).fit().centerCrop().transform(new ImageTransform(R.drawable.ic_mian_portrait_mask)).tag(this).into(iv_content);

                    TextView tv_name = (TextView)view.findViewById(R.id.tv_name);
                    tv_name.setText(roles.getRoles().getNickname());

                    if (roles.getRoles().getIsFriend()) {
                        activity.friendStates.put(roles.getRoles().getId(), 1);
                    } else {
                        activity.friendStates.put(roles.getRoles().getId(), 0);
                        // Non-friends start with the rocket hidden, and FriendApplyCallback makes
                        // it visible again after a successful apply.
                        iv_rocket.setVisibility(View.INVISIBLE);
                    }

                    view.setOnClickListener(new RadarUserClickListener(this, roles));
                }
            }
        } else {
        	LogUtils.log("LeidaActivity", "msg = " + response.getMsg() + " submsg = " + response.getSubMsg() + " code = " + response.getErrorCode());
        }
    }
}
