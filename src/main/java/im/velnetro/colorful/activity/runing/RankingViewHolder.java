/*
 * Caches one ranking row's four views so that RankingAdapter looks them up once per inflated row
 * and then reuses them.
 */
package im.velnetro.colorful.activity.runing;

import android.widget.TextView;

import im.velnetro.colorful.widget.CircleImageView;

class RankingViewHolder {

    final RankingActivity activity;
    TextView rankIcon;
    CircleImageView avatarView;
    TextView nameView;
    TextView scoreView;

    RankingViewHolder(RankingActivity activity) {
        this.activity = activity;
    }
}
