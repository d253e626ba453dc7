/*
 * Bundles the views of one conversation row as package-private fields with no logic, so code in
 * this package can keep them together with that row.
 */
package im.velnetro.colorful.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {
    ImageView avatar;
    TextView nameView;
    TextView timeView;
    TextView messageView;
    TextView interestView;
    ImageView typeIcon;
    TextView unreadView;
    ImageView mentionIcon;
    ImageView groupMark;
    RelativeLayout rowLayout;
}
