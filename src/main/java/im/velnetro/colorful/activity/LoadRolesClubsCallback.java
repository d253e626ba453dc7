/*
 * Turns the server's role-club list into LocalClub objects and refills MyClubActivity.clubs with
 * them. When isMyClub is set, it also replaces the current role's cached clubs in LocalClubDao: it
 * deletes them first and then saves each new club, so the cache ends up matching the server list.
 * Finally it updates the placeholder view and stores the create-club message in clubLink.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;

import com.velnetro.api.domain.Club;
import com.velnetro.api.domain.RolesClub;
import com.velnetro.api.response.RolesClubListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.db.dao.LocalClubDao;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

class LoadRolesClubsCallback extends ApiCallback<RolesClubListResponse> {
    final MyClubActivity activity;

    LoadRolesClubsCallback(MyClubActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(RolesClubListResponse apiResponse) {
        super.a(apiResponse);
        // On failure only the message, sub-message and code are logged; the list and the cache
        // stay unchanged.
        if (!apiResponse.isSuccess()) {
            LogUtils.log("MyClubActivity", "msg = " + apiResponse.getMsg() + " subMsg = " + apiResponse.getSubMsg() + " code = " + apiResponse.getErrorCode());
        } else {
            if(activity.isMyClub) {
                //删除当前登录角色对应的本地圈子
                LocalClubDao.deleteByRoleId(ColorfulApplication.getCurrentUserRole().getId());
            }
            // Clearing drops anything added earlier, such as clubs from LoadLocalClubsTask, so
            // each club appears once.
            activity.clubs.clear();
            for(RolesClub rolesClub : apiResponse.getRolesClubs()) {
                LogUtils.log("mm", "club = "+rolesClub.toString());
                LocalClub localClub = new LocalClub();
                Club club = rolesClub.getClub();
                localClub.setId(club.getId());
                localClub.setLoc(club.getLoc());
                localClub.setMemberNum(club.getMemberNum());
                // The add time comes from the membership record, not from the club.
                localClub.setAddTime(rolesClub.getAddTime());
                localClub.setAnnouncement(club.getAnnouncement());
                localClub.setClubCode(club.getClubCode());
                localClub.setClubDesc(club.getClubDesc());
                localClub.setClubName(club.getClubName());
                localClub.setCreateDate(club.getCreateDate());
                localClub.setFeedNum(club.getFeedNum());
                localClub.setType(club.getType());
                localClub.setStatus(club.getStatus());
                // Every copy is stamped with the current role's id, matching the deleteByRoleId
                // call above.
                localClub.setRoleid(ColorfulApplication.getCurrentUserRole().getId());
                localClub.setImgPath(club.getImgPath());
                localClub.setClubRole(rolesClub.getClubRole());
                // Both role fields get the same value from rolesClub.
                localClub.setUseRoleClubRole(rolesClub.getClubRole());

                if(activity.isMyClub) {
                    LocalClubDao.save(localClub);
                }
                activity.clubs.add(localClub);
            }
            activity.clubAdapter.notifyDataSetChanged();
            // The placeholder shows only for an empty list when isMyClub is set; in other cases it
            // is hidden even when the list is empty.
            if(activity.isMyClub && (activity.clubs == null || activity.clubs.size() == 0)) {
                activity.findViewById(R.id.no_community).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.no_community).setVisibility(View.GONE);
            }
            activity.clubLink = apiResponse.getCreateClubMessage();
            LogUtils.log("mm", "message = "+apiResponse.getCreateClubMessage());
        }
    }
}
