/*
 * Fills the club info screen from a profile response. A successful response that carries a club
 * stores the club on the activity and starts the logo image request. It then sets the name, the
 * description and the member and feed counts, and chooses the title icon and chat button text from
 * the viewer's club role. Any other response is logged and closes the activity.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.text.TextUtils;

import com.velnetro.api.response.ClubsProfileResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class ClubProfileCallback extends ApiCallback<ClubsProfileResponse> {

    final ClubInfoActivity activity;

    ClubProfileCallback(ClubInfoActivity clubinfoactivity, Context context) {
        super(context);
        activity = clubinfoactivity;
    }

    @Override
    public void a(ClubsProfileResponse clubsprofileresponse) {
        super.a(clubsprofileresponse);
        if (clubsprofileresponse.isSuccess() && clubsprofileresponse.getClub() != null) {
            activity.club = clubsprofileresponse.getClub();
            // The image URL is sized for a 121.33 dp square, with a default club icon as
            // placeholder and the head_img_mask transform applied before it goes into
            // clubLogoView.
            com.f.c.al.a(activity.getApplicationContext()).a(AppHelper.transformImageUrlByDp(activity.club.getImgPath(), 121.33F, 121.33F)).placeholder(R.drawable.default_club_info_icon).fit().centerCrop().transform(new ImageTransform(R.drawable.head_img_mask)).tag(this).into(activity.clubLogoView);
            activity.clubNameView.setText(activity.club.getClubName());
            // With no description, the fallback depends on the role: role 1 gets one fixed text
            // and every other role gets another.
            if (!TextUtils.isEmpty(activity.club.getClubDesc())) {
                activity.clubDescView.setText(activity.club.getClubDesc());
            } else if (activity.club.getUseRoleClubRole().intValue() == 1) {
                activity.clubDescView.setText("\u7f16\u8f91\u7b80\u4ecb");
            } else {
                activity.clubDescView.setText("\u6682\u65e0\u7b80\u4ecb");
            }
            // Only role 1 makes the description clickable, and the click goes to the activity's
            // own click handler.
            if (activity.club.getUseRoleClubRole().intValue() == 1) {
                activity.clubDescView.setOnClickListener(activity);
            }
            activity.memberCountView.setText("" + activity.club.getMemberNum());
            activity.feedCountView.setText("" + activity.club.getFeedNum());
            // Roles 1, 2 and 3 get the settings icon and the enter-chat label. Role 4 gets the
            // apply-to-join label and no icon. Any other value changes neither.
            switch (activity.club.getUseRoleClubRole().intValue()) {
            case 1:
                activity.setNavigationRightIcon(R.drawable.title_settings_selector);
                activity.chatButton.setText(activity.getString(R.string.club_enter_chat));
                break;

            case 2:
            case 3:
                activity.setNavigationRightIcon(R.drawable.title_settings_selector);
                activity.chatButton.setText(activity.getString(R.string.club_enter_chat));
                break;

            case 4:
                activity.chatButton.setText(activity.getString(R.string.club_apply_join));
                break;

            default:
                break;
            }
        } else {
            // This branch covers both a failed response and a successful one with no club.
            LogUtils.log("ClubInfoActivity", (new StringBuilder()).append("msg = ").append(clubsprofileresponse.getMsg()).append(" submsg = ").append(clubsprofileresponse.getSubMsg()).append(" code = ").append(clubsprofileresponse.getErrorCode()).toString());
            activity.finish();
        }
    }
}
