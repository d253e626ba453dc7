/*
 * Supplies ten rows to RankingActivity's list. Each new row is inflated from item_ranking, and its
 * views are cached in a RankingViewHolder stored as the view tag, so recycled rows skip the
 * lookups. Only the rank cell is filled: places one to three get gold, silver and bronze badges
 * with empty text, and later places show their 1-based number.
 */
package im.velnetro.colorful.activity.runing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.widget.CircleImageView;

class RankingAdapter extends BaseAdapter {

    final RankingActivity activity;

    RankingAdapter(RankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count is fixed at ten and does not depend on any data.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            RankingViewHolder holder = new RankingViewHolder(activity);
            convertView = activity.mLayoutInflater.inflate(R.layout.item_ranking, parent, false);
            holder.rankIcon = (TextView) convertView.findViewById(R.id.rank_icon);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.score);
            convertView.setTag(holder);
        }

        // Works for fresh and recycled rows alike, because the tag is set whenever a row is
        // inflated.
        RankingViewHolder holder = (RankingViewHolder) convertView.getTag();
        // The first three places show a badge instead of the number
        if(position == 0) {
            holder.rankIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sport_cycle_rank_list_img_gold, 0, 0, 0);
            holder.rankIcon.setText("");
        } else if(position == 1) {
            holder.rankIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sport_cycle_rank_list_img_silver, 0, 0, 0);
            holder.rankIcon.setText("");
        } else if(position == 2) {
            holder.rankIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sport_cycle_rank_list_img_bronze, 0, 0, 0);
            holder.rankIcon.setText("");
        } else {
            // Clearing the drawable matters because a recycled row may still carry a badge from
            // positions 0 to 2; position 5, for example, shows "6" with no icon.
            holder.rankIcon.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.rankIcon.setText(String.valueOf(position + 1));
        }
        return convertView;
    }
}
