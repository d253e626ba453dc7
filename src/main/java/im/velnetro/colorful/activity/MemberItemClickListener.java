/*
 * Opens the personal page of the tapped club member. The position indexes selectedMembers while
 * isLoading is true, and the full members list otherwise.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.util.AppHelper;

class MemberItemClickListener implements AdapterView.OnItemClickListener {

    final ClubMembersActivity activity;

    MemberItemClickListener(ClubMembersActivity clubmembersactivity) {
        activity = clubmembersactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // MemberSearchWatcher sets isLoading to true for non-empty search text and to false when
        // the text is cleared. This flag decides which list the position refers to.
        if (activity.isLoading) {
            AppHelper.openPersonalPage(activity, ((ClubMember) activity.selectedMembers.get(i)).getRole().getId().longValue());
            return;
        } else {
            AppHelper.openPersonalPage(activity, ((ClubMember) activity.members.get(i)).getRole().getId().longValue());
            return;
        }
    }
}
