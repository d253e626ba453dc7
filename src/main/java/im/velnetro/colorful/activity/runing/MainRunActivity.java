/*
 * Records a bike ride live. LocationTracker calls onUpdate with each fix, and updateLocation moves
 * the map marker. drawRouteSegment then caches the point in TrackPointCache, draws a polyline
 * segment and appends a line to a track file named after recordId. The running flag, startTime,
 * segmentDuration and totalDuration, with the handler's message 1, drive the start, pause, resume
 * and finish flows. LoactionService is bound in onCreate and released in onDestroy. Finishing
 * either saves a CycRecordInfo through SaveRecordTask or asks to discard a ride with zero
 * distance.
 */
package im.velnetro.colorful.activity.runing;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.lidroid.xutils.http.RequestParams;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.db.dao.TrackPointCache;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.service.LoactionService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.location.CoordinateUtils;
import im.velnetro.colorful.location.LocationCallback;
import im.velnetro.colorful.location.LocationTracker;
import im.velnetro.colorful.widget.CircleButtonDrawable;
import im.velnetro.colorful.widget.CircleButtonDrawableBuilder;
import im.velnetro.colorful.widget.DrawLockScreen;
import im.velnetro.colorful.widget.FinishListener;
import im.velnetro.colorful.widget.StartListener;
import im.velnetro.colorful.widget.UnlockListener;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainRunActivity extends NavigationBarActivity implements LocationCallback, StartListener,
        FinishListener, UnlockListener {

    /**
     * Static, so every instance shares it. drawRouteSegment draws only while it is zero or below;
     * a positive value is counted down, and one fix is skipped for each step.
     */
    private static int skipCount = 0;
    private DrawLockScreen lockScreen;
    private AsyncTask uploadTask;
    /**
     * Message 1 is the clock tick: start and resume send it, and pause and destroy remove it.
     */
    TimerHandler handler;
    CycRecordInfo recordInfo;
    /**
     * True while recording. While it is false, drawRouteSegment only advances lastPoint and
     * neither draws nor saves.
     */
    boolean running;
    long startTime;
    /**
     * Pause adds segmentDuration into totalDuration, so totalDuration counts only finished
     * segments. Finishing while running adds the live segment once more, which keeps it from being
     * counted twice.
     */
    long segmentDuration;
    long totalDuration;
    MapView mapView;
    TextView distanceText;
    TextView durationText;
    TextView speedText;
    private ImageView menuButton;
    ImageView expandButton;
    BaiduMap baiduMap;
    private View panelView;
    /**
     * Stays true until the first fix that arrives while the panel is visible. That fix centres the
     * map and schedules ZoomRunnable.
     */
    boolean firstFix;
    /**
     * Set to the creation time in milliseconds. It names the track file under
     * StoragePaths.trackDir, is sent as begTime, keys the CycRecordInfo and reaches RunMapActivity
     * as keyId.
     */
    long recordId;
    /**
     * Must be set before a ride is finished or the activity is destroyed, because only onUpdate
     * checks it for null.
     */
    LocationTracker tracker;
    private View controlPanel;
    private View summaryPanel;
    private View runPanel;
    private UiSettings uiSettings;
    private AnimationSet showPanelAnimation;
    private AnimationSet hidePanelAnimation;
    private TextView summaryDurationText;
    private TextView summaryDistanceText;
    private Animation panelEnterAnimation;
    private Animation panelExitAnimation;
    private Animation buttonExitAnimation;
    private Animation buttonEnterAnimation;
    CircleButtonDrawable buttonDrawable;
    /**
     * Null until it is assigned, so every use in this class checks it for null first.
     */
    LoactionService locationService;
    private final float zoomLevel = 17f;
    private MyLocationData locationData;
    /**
     * lastPoint is the previous fix and the start of the next drawn segment; currentPoint is the
     * latest fix, which the locate button also uses.
     */
    private LatLng lastPoint;
    private LatLng currentPoint;
    /**
     * A scratch list that gets two points for each segment and is cleared after every addOverlay.
     */
    private List<LatLng> routePoints = new ArrayList<LatLng>();
    private Button toggleButton;

    private ServiceConnection serviceConnection;
    /**
     * One builder is reused for every fix: only latitude and longitude change, while accuracy
     * stays 0 and direction stays 100.
     */
    private MyLocationData.Builder locationBuilder = new MyLocationData.Builder()
            .accuracy(0)
            .direction(100f);
    /**
     * Shared options that drawRouteSegment restyles (width and colour) before each segment is
     * drawn.
     */
    private PolylineOptions routeOptions = new PolylineOptions()
            .width(5).color(0xaaff0000);

    /**
     * Runs before onCreate, so recordId is the activity's creation time and not the time of the
     * first fix.
     */
    public MainRunActivity() {
        handler = new TimerHandler(this);
        serviceConnection = new MainServiceConnection(this);
        firstFix = true;
        recordId = System.currentTimeMillis();
    }

    /**
     * Converts the raw coordinates through CoordinateUtils and appends one record to the file
     * trackDir+recordId, opening and closing the file for each point. I/O errors are only printed,
     * so a point that fails to write is lost while recording goes on.
     */
    private void saveTrackPoint(double lat, double lon, long time) {
        LatLng point = CoordinateUtils.convertToLatLng(lat, lon);

        File dir = new File(StoragePaths.trackDir);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        try {
            // Mode "rw" creates the file if it is absent, and seeking to its length makes the
            // write an append.
            RandomAccessFile file = new RandomAccessFile(StoragePaths.trackDir + recordId, "rw");
            long offset = file.length();

            file.seek(offset);

            // One "lat,lon,time" line per point, appended to the end of the file
            String segment = String.format(Locale.US, "%f,%f,%d", point.latitude, point.longitude, time);
            // Every record except the first gets a leading newline, so two points give
            // "lat1,lon1,t1\nlat2,lon2,t2" with no trailing blank line. %f under Locale.US always
            // uses a dot as the decimal separator.
            if(offset != 0) {
                segment = "\n" + segment;
            }

            // writeBytes keeps only the low byte of each char, which is enough here because the
            // record holds only digits, signs, dots and commas.
            file.writeBytes(segment);
            file.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The marker is updated only while panelView is visible, but route handling runs regardless.
     * The very first fix only seeds lastPoint and never reaches TrackPointCache or the track file.
     */
    private void updateLocation(BDLocation location) {
        currentPoint = new LatLng(location.getLatitude(), location.getLongitude());
        if (panelView.getVisibility() == View.VISIBLE) {
            locationData = locationBuilder.latitude(currentPoint.latitude)
                    .longitude(currentPoint.longitude).build();
            baiduMap.setMyLocationData(locationData);
            // firstFix is cleared before centring so that later fixes don't re-centre the map;
            // ZoomRunnable follows one second later.
            if (firstFix) {
                firstFix = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentPoint);
                baiduMap.animateMapStatus(update);
                handler.postDelayed(new ZoomRunnable(this), 1000);
            }
        }

        if (lastPoint == null) {
            lastPoint = currentPoint;
        } else {
            drawRouteSegment();
        }
    }

    /**
     * updateTime true comes from onCreate and posts ServiceCheckRunnable after 1 s instead of
     * calling the service, since bindService connects asynchronously. False comes from the toggle
     * button and starts tracking directly when the service is present. In both cases startTime is
     * reset and message 1 starts the clock.
     */
    private void startRecording(boolean updateTime) {
        running = true;
        if (updateTime) {
            handler.postDelayed(new ServiceCheckRunnable(this), 1000);
        } else if(locationService != null) {
            locationService.startTracking();
        }
        toggleButton.setText("暂停");
        startTime = System.currentTimeMillis();
        handler.sendEmptyMessage(1);
    }

    /**
     * Needs recordInfo from onFinishRequested and a non-null tracker. It sends the track file
     * written by saveTrackPoint together with the ride's stats, and UploadCallback receives the
     * result.
     */
    final void uploadRecord() {
        showProgress();

        RequestParams params = new RequestParams();
        File recordFile = new File(StoragePaths.trackDir + recordId);

        params.addBodyParameter("token", ColorfulApplication.getAccessToken());
        params.addBodyParameter("uid", String.valueOf(ColorfulApplication.getLoginUserId()));
        params.addBodyParameter("rid", String.valueOf(ColorfulApplication.getCurrentUserRole().getId()));
        params.addBodyParameter("iid", String.valueOf(ColorfulApplication.getCurrentUserRole().getInterestId()));
        params.addBodyParameter("begTime", String.valueOf(recordId));
        // endTime is read when the upload starts, so any delay after finishing widens the begTime
        // to endTime span.
        params.addBodyParameter("endTime", String.valueOf(System.currentTimeMillis()));
        // dur comes from recordInfo, which already includes the live segment if the ride was
        // finished while running.
        params.addBodyParameter("dur", String.valueOf(recordInfo.getTTime()));
        params.addBodyParameter("distance", String.valueOf(tracker.getTotalDistance()));
        params.addBodyParameter("averSpeed", String.valueOf(tracker.getAverageSpeed()));
        params.addBodyParameter("maxSpeed", String.valueOf(tracker.getMaxSpeed()));
        params.addBodyParameter("file", recordFile);

        AvatarUploader.upload("https://sport.example/ride/data/upload", params, new UploadCallback(this));
    }

    /**
     * Passes recordId as keyId, so RunMapActivity can show the start time and load the record,
     * then finishes this screen, which triggers the cleanup in onDestroy.
     */
    final void openRunMap() {
        Intent intent = new Intent();
        intent.setClass(this, RunMapActivity.class);
        intent.putExtra("keyId", recordId);
        startActivity(intent);
        finish();
    }

    /**
     * The first button goes to CancelClickListener and the second to DeleteClickListener, and each
     * is given the dialog.
     */
    private void confirmDiscard() {
        ShareDialogBuilder dialog = new ShareDialogBuilder();
        dialog.showOn(this);
        dialog.setTitle("确定要取消这次骑行记录吗？");
        dialog.addButton("否", new CancelClickListener(this, dialog));
        dialog.addButton("是", new DeleteClickListener(this, dialog));
    }

    private void bindLocationService() {
        Intent intent = new Intent(this, LoactionService.class);
        // BIND_AUTO_CREATE creates the service if needed. The connection arrives later, which is
        // why locationService can still be null right after onCreate.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND);
    }

    private void unbindLocationService() {
        unbindService(serviceConnection);
    }

    /**
     * TargetApi 16 covers View.setBackground. The activity registers itself as the click listener
     * for menu and toggle and as the unlock listener, then sets up the map.
     */
    @TargetApi(16)
    private void initViews() {
        menuButton = (ImageView) findViewById(R.id.menu);
        menuButton.setOnClickListener(this);

        lockScreen = (DrawLockScreen) findViewById(R.id.lock_screen);
        lockScreen.setListener(this);

        distanceText = (TextView) findViewById(R.id.distance);
        durationText = (TextView) findViewById(R.id.duration);
        speedText = (TextView) findViewById(R.id.speed);

        toggleButton = (Button) findViewById(R.id.toggle);
        runPanel = findViewById(R.id.run_panel);

        toggleButton.setTextColor(getResources().getColor(R.color.blue));
        int[] colors = new int[]{getResources().getColor(R.color.blue),
                getResources().getColor(R.color.blue_pressed)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        findViewById(R.id.content_wrapper).setBackground(drawable);
        toggleButton.setOnClickListener(this);
        initMap();
    }

    private void initMap() {
        expandButton = (ImageView) findViewById(R.id.expand);
        findViewById(R.id.locate).setOnClickListener(this);
        findViewById(R.id.zoom_out).setOnClickListener(this);
        panelView = findViewById(R.id.panel);
        expandButton.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        uiSettings.setOverlookingGesturesEnabled(true);
        baiduMap.setMyLocationEnabled(true);
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.sport_cycle_map_icon_direction);
        // FOLLOWING keeps the map following the location marker, which is drawn with the direction
        // icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfigeration(MyLocationConfigeration.LocationMode.FOLLOWING, true, descriptor));
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));

        // Hide the map's built-in zoom controls
        View zoom = null;
        int childCount = mapView.getChildCount();
        // Only direct children of the MapView are searched, and the loop stops at the first
        // ZoomControls; if none is found, nothing is hidden.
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
        initAnimations();
    }

    /**
     * Both animations scale around a pivot at 10% of the width and 8% of the height, so in 300 ms
     * the panel grows from that corner and shrinks back into it.
     */
    private void initAnimations() {
        showPanelAnimation = new AnimationSet(true);
        Animation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.08f);
        scaleAnimation.setDuration(300);
        showPanelAnimation.addAnimation(scaleAnimation);

        hidePanelAnimation = new AnimationSet(true);
        scaleAnimation = new ScaleAnimation(1, 0, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.08f);
        scaleAnimation.setDuration(300);
        hidePanelAnimation.addAnimation(scaleAnimation);
    }

    /**
     * Built lazily on the first pause. pauseRecording calls this only while controlPanel is null,
     * because a ViewStub leaves the hierarchy once inflated and can't be found or inflated again.
     */
    private void initControlViews() {
        panelEnterAnimation = AnimationUtils.loadAnimation(this, R.anim.top_in);
        panelEnterAnimation.setDuration(200);
        panelExitAnimation = AnimationUtils.loadAnimation(this, R.anim.out_up);
        panelExitAnimation.setDuration(200);
        buttonEnterAnimation = AnimationUtils.loadAnimation(this, R.anim.in_down);
        buttonEnterAnimation.setDuration(200);
        // Unlike the other three, the exit animation keeps the duration set in its resource.
        buttonExitAnimation = AnimationUtils.loadAnimation(this, R.anim.out_down);

        buttonDrawable = new CircleButtonDrawableBuilder()
                .setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.drawable_ring_size))
                .setFillColor(getResources().getColor(android.R.color.white))
                .setStrokeColor(getResources().getColor(R.color.white))
                .setIconColor(getResources().getColor(android.R.color.white))
                .build();
        // The ring drawable reports its events back to this activity.
        buttonDrawable.setListener(this);

        ViewStub stub = (ViewStub) findViewById(R.id.control_panel_stub);
        stub.inflate();
        controlPanel = findViewById(R.id.control_panel);

        findViewById(R.id.resume).setOnClickListener(this);
        ImageView layer = (ImageView) findViewById(R.id.stop);
        layer.setImageDrawable(buttonDrawable);
        layer.setOnTouchListener(new PressTouchListener(this));

        stub = (ViewStub) findViewById(R.id.summary_panel_stub);
        stub.inflate();
        summaryPanel = findViewById(R.id.summary_panel);

        summaryDurationText = (TextView) findViewById(R.id.duration_summary);
        summaryDistanceText = (TextView) findViewById(R.id.distance_summary);
    }

    /**
     * Every fix goes to TrackPointCache, even while paused, so RunMapActivity's route includes
     * movement during a pause. The overlay and the file record are made only while running.
     * lastPoint always advances, so after a resume the first segment starts at the last fix seen
     * during the pause.
     */
    private void drawRouteSegment() {
        TrackPointCache.getInstance().addPoint(currentPoint);

        if (running) {
            if(skipCount <= 0) {
                routePoints.add(lastPoint);
                routePoints.add(currentPoint);
                // getSpeedMps above 20 draws a thin green segment (width 2); anything else
                // restores width 5 red, so each segment's style depends only on the current speed.
                if(tracker.getSpeedMps() > 20) {
                    routeOptions.width(2).color(0xaa00ff00);
                } else {
                    routeOptions.width(5).color(0xaaff0000);
                }
                routeOptions.points(routePoints);
                baiduMap.addOverlay(routeOptions);
                routePoints.clear();

                // The time field of the record is tracker.getInterval(), written with %d.
                saveTrackPoint(currentPoint.latitude, currentPoint.longitude, tracker.getInterval());
                skipCount = 0;
            } else {
                skipCount--;
            }

            lastPoint = currentPoint;
        } else {
            lastPoint = currentPoint;
        }
    }

    /**
     * Stops the clock and service tracking, adds the segment to totalDuration, then swaps the run
     * panel for the summary and control panels and copies the live distance and duration texts
     * into them.
     */
    final void pauseRecording() {
        running = false;
        handler.removeMessages(1);
        if(locationService != null) {
            locationService.stopTracking();
        }
        // The toggle calls this only while running, so each segment is added once; for example,
        // 300000 ms plus 120000 ms of segments gives 420000.
        totalDuration += segmentDuration;
        toggleButton.setText("开始");
        menuButton.setVisibility(View.GONE);

        if (controlPanel == null) {
            initControlViews();
        }
        summaryPanel.setVisibility(View.VISIBLE);
        summaryDistanceText.setText(distanceText.getText());
        summaryDurationText.setText(durationText.getText());

        controlPanel.setVisibility(View.VISIBLE);
        summaryPanel.startAnimation(panelEnterAnimation);
        controlPanel.startAnimation(buttonEnterAnimation);

        runPanel.setVisibility(View.GONE);
    }

    /**
     * Does nothing until tracker is set. Otherwise it feeds the latest fix to updateLocation when
     * there is one, and always refreshes the stats through StatsUpdateRunnable.
     */
    @Override
    public void onUpdate() {
        if(tracker != null) {
            BDLocation location = tracker.getCurrentLocation();
            if (location != null) {
                updateLocation(location);
            }
            runOnUiThread(new StatsUpdateRunnable(this));
        }
    }

    @Override
    public void onTrackingStopped() {
        // runOnUiThread runs the refresh immediately when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new ClockUpdateRunnable(this));
    }

    @Override
    public void onStartRequested() {
        startRecording(true);
    }

    /**
     * A total distance of exactly zero asks to discard the ride. Any other distance is saved in
     * the background by SaveRecordTask with totalDuration plus the running segment.
     */
    @Override
    public void onFinishRequested() {
        // An exact comparison, so any nonzero distance, however small, goes down the save path.
        if(tracker.getTotalDistance() == 0f)
            confirmDiscard();
        else {
            // While running, totalDuration 300000 plus a live segmentDuration of 60000 stores
            // 360000. When paused, only 300000 is stored, because pause has already added that
            // segment in.
            recordInfo = new CycRecordInfo(Long.valueOf(recordId), String.valueOf(ColorfulApplication.getLoginUserId()),
                    ColorfulApplication.getCurrentUserRole().getId(), tracker.getTotalDistance(),
                    tracker.getMaxSpeed(), tracker.getAverageSpeed(),
                    running ? totalDuration + segmentDuration : totalDuration, false);
            // The task is kept in uploadTask and run by AppHelper with recordInfo as its argument.
            uploadTask = new SaveRecordTask(this);
            AppHelper.executeAsyncTask(uploadTask, recordInfo);
        }
    }

    /**
     * Undoes the menu lock: it hides the lock screen and shows the menu and expand buttons again,
     * and also toggleButton.
     */
    @Override
    public void onUnlocked() {
        lockScreen.setVisibility(View.GONE);
        toggleButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
        expandButton.setVisibility(View.VISIBLE);
    }

    /**
     * super is never called, so back never closes the screen directly. While the lock screen is
     * showing it does nothing; otherwise it runs the finish flow.
     */
    @Override
    public void onBackPressed() {
        if(lockScreen.getVisibility() == View.GONE) {
            onFinishRequested();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId() == R.id.toggle) {
            if (running) {
                pauseRecording();
            } else {
                startRecording(false);
            }
        }
        else if (v.getId() == R.id.expand) {
            // Expand and zoom_out act only when the panel is in the opposite state, so repeated
            // taps don't replay the animation.
            if (panelView.getVisibility() == View.GONE) {
                panelView.startAnimation(showPanelAnimation);
                panelView.setVisibility(View.VISIBLE);
            }
        }
        else if (v.getId() == R.id.zoom_out) {
            if (panelView.getVisibility() == View.VISIBLE) {
                panelView.startAnimation(hidePanelAnimation);
                panelView.setVisibility(View.GONE);
            }
        }
        else if (v.getId() == R.id.locate) {
            // Re-centres only when the panel is visible and at least one fix has arrived.
            if (panelView.getVisibility() == View.VISIBLE && currentPoint != null) {
                locationData = locationBuilder.latitude(currentPoint.latitude)
                    .longitude(currentPoint.longitude).build();
                baiduMap.setMyLocationData(locationData);
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(currentPoint);
                baiduMap.animateMapStatus(update);
            }
        }
        else if (v.getId() == R.id.resume) {
            summaryPanel.setVisibility(View.GONE);
            summaryPanel.startAnimation(panelExitAnimation);
            controlPanel.setVisibility(View.GONE);
            controlPanel.startAnimation(buttonExitAnimation);

            runPanel.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            running = true;
            if(locationService != null) {
                locationService.startTracking();
            }
            toggleButton.setText("暂停");
            startTime = System.currentTimeMillis();
            handler.sendEmptyMessage(1);
        }
        else if (v.getId() == R.id.menu) {
            // Shows the lock overlay and hides the menu and expand buttons until onUnlocked brings
            // them back.
            if(lockScreen.getVisibility() == View.GONE) {
                lockScreen.setVisibility(View.VISIBLE);
                menuButton.setVisibility(View.GONE);
                expandButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Order matters. Clearing the cache first makes RunMapActivity show only this ride, the views
     * must exist before onStartRequested sets the toggle text, and binding first gives the service
     * a second to connect before ServiceCheckRunnable runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        setContentView(R.layout.activity_main_run);

        TrackPointCache.getInstance().clear();
        initViews();
        bindLocationService();

        onStartRequested();
    }

    @Override
    public void onNavigationLeftClick() {
        super.onNavigationLeftClick();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops service tracking and its notification, the clock and the tracker, then clears the map.
     * The MapView itself is handed to MapDestroyRunnable three seconds later, before the service
     * is unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(locationService != null) {
            locationService.stopTracking();
            locationService.cancelNotification();
        }
        handler.removeMessages(1);
        running = false;
        tracker.reset();
        baiduMap.setMyLocationEnabled(false);
        baiduMap.clear();
        mapView.postDelayed(new MapDestroyRunnable(this), 3000);
        unbindLocationService();
    }
}
