/*
 * Backs the all-records list with the activity's records list, showing distance, average speed and
 * duration on each row. The row layout is chosen by view type from the record's upload flag. A
 * RecordViewHolder attached as the view's tag caches the row's text views for reuse.
 */
package im.velnetro.colorful.activity.runing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.util.AppHelper;

class RecordAdapter extends BaseAdapter {

    final AllCyclingRecordActivity activity;

    RecordAdapter(AllCyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        int c = activity.records != null ? activity.records.size() : 0;
        return c;
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int pos) {
        CycRecordInfo record = (CycRecordInfo) getItem(pos);
        // Uploaded records get type 2 and the rest type 3, so the layouts for types 0 and 1 are
        // never chosen by this method.
        return record.getUpLoad() ? 2 : 3;
    }

    @Override
    public int getViewTypeCount() {
        // The count must exceed every type returned. With 4, the values 2 and 3 fall within 0 to
        // 3.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemType = getItemViewType(position);
        if (convertView == null) {
            switch (itemType) {
            case 0:
                convertView = activity.mLayoutInflater.inflate(R.layout.item_cycling_record2, parent, false);
                break;
            case 1:
                convertView = activity.mLayoutInflater.inflate(R.layout.item_cycling_record1, parent, false);
                break;
            case 2:
                convertView = activity.mLayoutInflater.inflate(R.layout.item_cycling_record3, parent, false);
                break;
            case 3:
                convertView = activity.mLayoutInflater.inflate(R.layout.item_cycling_record4, parent, false);
                break;
            }
            // The holder tags itself onto the view in its constructor, so the result needs no
            // variable.
            new RecordViewHolder(activity, convertView);
        }

        CycRecordInfo record = (CycRecordInfo) getItem(position);
        RecordViewHolder holder = (RecordViewHolder) convertView.getTag();

        // Distance is divided by 1000 before formatting, so 12500 becomes 12.5.
        holder.distanceText.setText(AppHelper.formatDecimal(record.getTDist() / 1000f));
        holder.speedText.setText(String.format("%s公里/时", AppHelper.formatDecimal(record.getAveSpeed())));
        holder.timeText.setText(AppHelper.formatDuration(record.getTTime()));

        // The divider shows on rows 0, 3, 6 and so on. Both branches are needed because a recycled
        // view keeps its last visibility.
        if (position % 3 == 0) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        return convertView;
    }
}
