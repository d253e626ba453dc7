/*
 * Shows a finished ride. The map draws the route from TrackPointCache as red two-point polylines,
 * and text views show the start time, distance, average speed and duration for the keyId record.
 * initMap reads the cached points once and hands the same list both to RunMapLoadedCallback, which
 * zooms and centres after load, and to RouteDrawRunnable. A positive id starts LoadRecordTask in
 * the background. The more_history button opens AllCyclingRecordActivity and closes this screen.
 */
package im.velnetro.colorful.activity.runing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.db.dao.TrackPointCache;
import im.velnetro.colorful.util.AppHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RunMapActivity extends NavigationBarActivity {

    private MapView mapView;
    BaiduMap baiduMap;
    private UiSettings uiSettings;
    Handler handler;
    long recordId;
    /**
     * While this is null, updateStats shows only the start time.
     */
    CycRecordInfo info;
    private TextView startTimeText;
    private TextView distanceText;
    private TextView durationText;
    private TextView speedText;

    public RunMapActivity() {
        handler = new Handler();
    }

    /**
     * Uses the default time zone. The pattern hh is the 12-hour clock with no AM/PM marker, so
     * 13:05 and 01:05 both print as 01:05.
     */
    private String formatTime(long timestamp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd, hh:mm");
        Date date = new Date();
        date.setTime(timestamp);
        return formatter.format(date);
    }

    /**
     * Adds one overlay per consecutive pair, so points A, B, C give A–B and B–C. A null list or
     * one with fewer than two points draws nothing.
     */
    void drawRoute(List<LatLng> points) {
        List<LatLng> segment = new ArrayList<LatLng>();
        if (points != null) {
            for (int i = 0; i < points.size() - 1; i++) {
                segment.clear();
                segment.add(points.get(i));
                segment.add(points.get(i + 1));
                PolylineOptions polylineOptions = new PolylineOptions()
                        .width(5).color(0xaaff0000).points(segment);
                baiduMap.addOverlay(polylineOptions);
            }
        }
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.map);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);
        // Read once and shared by the load callback and the posted drawing; MainRunActivity fills
        // this cache during the ride.
        final List<LatLng> points = TrackPointCache.getInstance().getPoints();
        baiduMap.setOnMapLoadedCallback(new RunMapLoadedCallback(this, points));

        // Hide the map's built-in zoom controls
        View zoom = null;
        int childCount = mapView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoom = child;
                break;
            }
        }
        if (zoom != null) {
            zoom.setVisibility(View.GONE);
        }

        // Posted rather than called inline, so drawing runs only after onCreate returns.
        handler.post(new RouteDrawRunnable(this, points));
    }

    private void initViews() {
        findViewById(R.id.more_history).setOnClickListener(this);
        startTimeText = (TextView) findViewById(R.id.start_time);
        distanceText = (TextView) findViewById(R.id.record_distance);
        speedText = (TextView) findViewById(R.id.record_speed);
        durationText = (TextView) findViewById(R.id.record_duration);
        initMap();

        // -1 is the default when the extra is missing. MainRunActivity sends its creation time in
        // milliseconds, which is why updateStats formats recordId as the start time.
        recordId = getIntent().getLongExtra("keyId", -1);
        if(recordId > 0) {
            AppHelper.executeAsyncTask(new LoadRecordTask(this));
        }
    }

    public void updateStats() {
        startTimeText.setText(formatTime(recordId));

        if (info != null) {
            // The distance is divided by 1000 before formatting, so a stored 2500 is shown via
            // formatDecimal(2.5f).
            distanceText.setText(AppHelper.formatDecimal(info.getTDist() / 1000f));
            speedText.setText(AppHelper.formatDecimal(info.getAveSpeed()) + "公里/时");
            durationText.setText(String.valueOf(AppHelper.formatDuration(info.getTTime())));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more_history:
                Intent intent = new Intent();
                intent.setClass(RunMapActivity.this, AllCyclingRecordActivity.class);
                RunMapActivity.this.startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        setContentView(R.layout.activity_runmap);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
