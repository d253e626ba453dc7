/*
 * Holds the four child views of one club member row, so ClubMembersAdapter looks them up only once
 * per inflated row.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 俱乐部成员列表项的对象缓存
 *
 */
class ClubMemberViewHolder {
    ImageView imageView;
    TextView nameView;
    TextView roleView;
    TextView actionView;
}
