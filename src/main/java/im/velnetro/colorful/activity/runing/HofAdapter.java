/*
 * List adapter that shows each string in the activity's titles array as one row. It reads the
 * array on every call, so a changed array shows after a refresh.
 */
package im.velnetro.colorful.activity.runing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.R;

class HofAdapter extends BaseAdapter {

    final HOFActivity activity;

    HofAdapter(HOFActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null titles array yields an empty list instead of an exception.
        int c = activity.titles != null ? activity.titles.length : 0;
        return c;
    }

    @Override
    public Object getItem(int position) {
        return activity.titles[position];
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is. A fresh row is inflated without attaching to parent,
        // because the list adds it itself.
        if (convertView == null) {
            convertView = activity.mLayoutInflater.inflate(R.layout.item_hof, parent, false);
        }

        TextView titleView = (TextView) convertView.findViewById(R.id.title);
        titleView.setText(activity.titles[position]);

        return convertView;
    }
}
