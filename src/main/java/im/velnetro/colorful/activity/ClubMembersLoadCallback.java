/*
 * Merges one page of loaded club members into ClubMembersActivity. It sets hasMore from whether
 * the page filled pageSize and appends the page to members when isLoading is false. It then moves
 * the first creator (role 1) to the front and fills selectedMembers from all members or from this
 * page alone, before refreshing the adapter.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.response.ClubsMembersResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * 俱乐部成员加载完成时的回调
 *
 */
class ClubMembersLoadCallback extends ApiCallback<ClubsMembersResponse> {
    final ClubMembersActivity activity;

    ClubMembersLoadCallback(ClubMembersActivity aActivity, Context context) {
        super(context);
        this.activity = aActivity;
    }

    @Override
    public void a(ClubsMembersResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // A short page marks the end: with pageSize 20, a page of 12 sets hasMore false, while
            // a page of 20 sets it true.
            if(response.getMembers().size() < activity.pageSize){
                activity.hasMore = false;
            }else{
                activity.hasMore = true;
            }
            if(!activity.isLoading) {
                activity.members.addAll(response.getMembers());
                if(activity.members.size() > 0) {
                    activity.lastMemberId = activity.members.get(activity.members.size() - 1).getAddTime();
                    activity.page = activity.members.get(activity.members.size() - 1).getClubRole();
                }
            }
            int size = activity.members.size();
            // Only the first role 1 member moves to index 0, and the break ends the loop right
            // after the list is reordered.
            for(int i = 0;i < size;i ++){
                if(activity.members.get(i).getClubRole() == 1) {
                    ClubMember member = activity.members.get(i);
                    activity.members.remove(i);
                    activity.members.add(0, member);
                    break;
                }
            }
            if(!activity.isLoading) {
                activity.selectedMembers.clear();
                activity.selectedMembers.addAll(activity.members);
            }else{
                activity.selectedMembers.clear();
                activity.selectedMembers.addAll(response.getMembers());
            }
            activity.memberAdapter.notifyDataSetChanged();
        } else {
            LogUtils.debug("mm","code = " + response.getErrorCode() + " msg = " + response.getMembers());
        }
    }
}
