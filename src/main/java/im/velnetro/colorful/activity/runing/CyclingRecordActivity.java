/*
 * Serves as the main cycling screen. It shows a ViewPager of record pages under a tab strip, has
 * buttons to open the full record list or start a ride, and binds a location service for as long
 * as it exists. The start button checks gpsStatus: only a tracker whose status is VALID leads
 * straight to the countdown, and every other case goes to the GPS status screen. The service is
 * bound in onCreate and unbound in onDestroy, so these two calls must stay paired.
 */
package im.velnetro.colorful.activity.runing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.fragment.BaseArticleFragment;
import im.velnetro.colorful.lib.pagerslidingtabstrip.PagerSlidingTabStrip;
import im.velnetro.colorful.service.LoactionService;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.location.LocationTracker;
import im.velnetro.colorful.location.TrackerStatus;

public class CyclingRecordActivity extends NavigationBarActivity {
    Handler handler = new Handler();
    private PagerSlidingTabStrip tabStrip;

    private ViewPager viewPager;
    public BaseArticleFragment[] fragments = new BaseArticleFragment[3];
    int pageIndex = 0;
    LoactionService locationService;
    private ServiceConnection serviceConnection = new CyclingServiceConnection(this);
    LocationTracker gpsStatus;

    private void bindLocationService() {
        Intent intent = new Intent(this, LoactionService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. BIND_DEBUG_UNBIND keeps
        // debugging information about later unbind calls.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE
                | Context.BIND_DEBUG_UNBIND);
    }

    private void unbindLocationService() {
        // This must follow bindLocationService, because unbinding a connection that was never
        // bound throws IllegalArgumentException.
        unbindService(serviceConnection);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.myui_viewpager);

        setNavigationTitle("骑行");

        findViewById(R.id.myui_bt_list).setOnClickListener(this);
        findViewById(R.id.myui_bt_cycling).setOnClickListener(this);

        RecordPagerAdapter pagerAdapter = new RecordPagerAdapter(this, getSupportFragmentManager());

        // The 3.33 dp gap between pages is converted to pixels and filled with the white_eeeeee
        // color.
        viewPager.setPageMargin(ScreenUtils.dpToPx(3.33f));
        viewPager.setPageMarginDrawable(R.color.white_eeeeee);

        // Keeps one page on each side of the current page in memory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageScrollListener(this));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabStrip.setIndicatorColorResource(R.color.orange_ff760d);
        tabStrip.setTextColor(getResources().getColor(R.color.orange_ff760d));
        // The tab strip is bound only after the pager has its adapter, because the strip reads the
        // pages from that adapter.
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, and then this screen checks its own two buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.myui_bt_list:
                startActivity(new Intent(this, AllCyclingRecordActivity.class));
                break;

            case R.id.myui_bt_cycling:
                // A null tracker and any status other than VALID both open GpsStatusActivity.
                if (gpsStatus != null) {
                    if (gpsStatus.status == TrackerStatus.VALID) {
                        Intent intent = new Intent(this, CountdownActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, GpsStatusActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, GpsStatusActivity.class);
                    startActivity(intent);
                }

                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cycling_record);
        initViews();

        // Binding happens after the views are built, so the connection callback finds them ready.
        bindLocationService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here matches the bind in onCreate and releases the service connection.
        unbindLocationService();
    }

    @Override
    public void onNavigationRightClick() {
        super.onNavigationRightClick();

    }
}
