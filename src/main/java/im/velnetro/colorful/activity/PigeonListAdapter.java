/*
 * Adapter that shows MyBirdMsgActivity.birdMessages by reading the activity's list directly, so
 * callbacks that add or remove pigeons only need to call notifyDataSetChanged. Rows reuse their
 * views through PigeonViewHolder and show the publish time, remaining time, content and a delete
 * button.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.api.domain.Pigeon;

import im.velnetro.colorful.R;

import java.util.Date;

class PigeonListAdapter extends BaseAdapter {
    final MyBirdMsgActivity activity;

    PigeonListAdapter(MyBirdMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.birdMessages == null ? 0 : activity.birdMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.birdMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pigeon bm = (Pigeon) getItem(position);
        PigeonViewHolder holder = null;
        // A new row is inflated once and its views are cached in the tag; a recycled row reuses
        // that holder.
        if (convertView == null) {
            holder = new PigeonViewHolder();
            convertView = activity.mLayoutInflater.inflate(R.layout.item_community_message, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.publishTime = (TextView) convertView.findViewById(R.id.publish_time);
            holder.remainTime = (TextView) convertView.findViewById(R.id.remain_time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.delete_button);
            convertView.setTag(holder);
        } else {
            holder = (PigeonViewHolder) convertView.getTag();
        }
        holder.publishTime.setText(activity.getString(R.string.publish_label1) + "  " + activity.dateFormat.format(new Date(bm.getUpdateTime())));
        // Remaining time is the invalid time minus now in milliseconds, turned into whole minutes
        // and then split into hours and minutes; for example, 5,400,000 ms is 90 minutes, shown as
        // 1小时30分.
        Date date = new Date();
        long remainDate = bm.getInvalidTime() - date.getTime();
        long l = remainDate / 1000 / 60;
        long minute = l % 60;
        long hour = l / 60;
        holder.remainTime.setText(activity.getString(R.string.remain_time) + "  " + hour + "小时" + minute + "分");
        holder.content.setText(bm.getContent());
        // A fresh listener is set on each bind, so a recycled row deletes the pigeon it now shows
        // rather than the one it showed before.
        holder.deleteButton.setOnClickListener(new DeletePigeonClickListener(this, bm, position));
        return convertView;
    }
}
