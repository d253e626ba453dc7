/*
 * Caches one record row's divider, date header and text views, looking each up once by id so the
 * adapter does not search the view tree on every bind.
 */
package im.velnetro.colorful.activity.runing;

import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.R;

class RecordViewHolder {

    final AllCyclingRecordActivity activity;

    View divider;
    View headerView;

    TextView dayText;
    TextView monthText;
    TextView yearText;

    TextView weekText;
    TextView distanceText;
    TextView speedText;
    TextView timeText;

    /**
     * If a layout lacks an id, that field is left null; the adapter uses only distance, speed,
     * time and divider.
     */
    public RecordViewHolder(AllCyclingRecordActivity activity, View view) {
        this.activity = activity;

        divider = view.findViewById(R.id.divider);
        headerView = view.findViewById(R.id.date);

        dayText = (TextView) view.findViewById(R.id.day);
        monthText = (TextView) view.findViewById(R.id.month);
        yearText = (TextView) view.findViewById(R.id.year);

        weekText = (TextView) view.findViewById(R.id.week);

        distanceText = (TextView) view.findViewById(R.id.distance);
        speedText = (TextView) view.findViewById(R.id.speed);

        timeText = (TextView) view.findViewById(R.id.time);

        // This tag is how RecordAdapter gets the holder back through getTag when a row is
        // recycled.
        view.setTag(this);
    }
}
