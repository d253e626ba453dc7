/*
 * Builds club member rows from activity.selectedMembers and reuses inflated rows through
 * ClubMemberViewHolder. Each row shows the nickname, an avatar at the avatar dimension, a section
 * label, and an action text. Clicks on the action go to the activity, with the member stored in
 * the view's tag. The viewer's clubRole and the member's club role decide which rows show the
 * remove action.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

/**
 * 俱乐部成员展示的adapter
 *
 */
class ClubMembersAdapter extends BaseAdapter {
    final ClubMembersActivity activity;

    ClubMembersAdapter(ClubMembersActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before selectedMembers exists.
        return activity.selectedMembers == null ? 0 : activity.selectedMembers.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.selectedMembers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a member is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClubMember member = activity.selectedMembers.get(position);
        UserRole userRole = member.getRole();
        ClubMemberViewHolder holder = null;
        // Only a fresh row inflates the layout and looks up its children; a recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            holder = new ClubMemberViewHolder();
            convertView = activity.mLayoutInflater.inflate(R.layout.item_club_member, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.roleView = (TextView) convertView.findViewById(R.id.tv_role);
            holder.actionView = (TextView) convertView.findViewById(R.id.tv_action);
            convertView.setTag(holder);
        } else {
            holder = (ClubMemberViewHolder) convertView.getTag();
        }
        holder.nameView.setText(userRole.getNickname());
        // The avatar URL is transformed with the same pixel size for width and height, and the
        // request is tagged with this adapter.
        al.a(activity.getApplicationContext())
                .a(AppHelper.transformImageUrl(userRole.getImgPath(), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.club_member_avatar_size), ColorfulApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.club_member_avatar_size)))
                .fit()
                .centerCrop()
                .placeholder(R.drawable.default_avatar)
                .transform(new ImageTransform(R.drawable.default_avatar_bg))
                .tag(this)
                .into(holder.imageView);

        // Section labels: role 1 rows read as creator, and the first non-creator row (position 0
        // or right after a creator) reads as member. Later rows hide the label, so roles [1, 2, 3]
        // show creator, member, nothing.
        if (member.getClubRole() == 1) {
            holder.roleView.setText("俱乐部创建者");
            holder.roleView.setVisibility(View.VISIBLE);
        } else if (member.getClubRole() != 1 && (position == 0 || activity.selectedMembers.get(position - 1).getClubRole() == 1)) {
            holder.roleView.setText("俱乐部成员");
            holder.roleView.setVisibility(View.VISIBLE);
        } else {
            holder.roleView.setVisibility(View.GONE);
        }
        // Visibility, tag and listener are set again on every bind, because a recycled row may
        // carry a hidden action or another member.
        holder.actionView.setVisibility(View.VISIBLE);

        holder.actionView.setTag(member);
        holder.actionView.setOnClickListener(activity);

        // Only a viewer with clubRole 1 gets the remove text, and only on members with role 2 or
        // 3. The creator's row and every row seen by viewers 2 to 4 hide the action. Other
        // combinations keep the action visible with its previous text.
        switch (activity.clubRole) {
            case 1:
                switch (member.getClubRole()) {
                    case 1:
                        holder.actionView.setVisibility(View.GONE);
                        break;
                    case 2:
                    case 3:
                        holder.actionView.setText(R.string.club_members_remove);
                        break;
                }
                break;
            case 2:
                holder.actionView.setVisibility(View.GONE);
                break;
            case 3:
                holder.actionView.setVisibility(View.GONE);
                break;
            case 4:
                holder.actionView.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }
}
