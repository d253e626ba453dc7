/*
 * Shows carrier pigeons near the user's current position in a list, and lets the user send a new
 * one. onCreate builds the list over the shared pigeons list, then loadPigeons shows progress and
 * starts a location lookup through a listener that receives this activity. requestNearby sends the
 * stored latitude and longitude to the server, and its callbacks receive the activity and the
 * refresh flag. A successful return from the send screen clears the list and requests it again. A
 * first-run tip is hidden after a delay or on any touch.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.LocationPigeon;
import com.velnetro.api.request.NearbyPigeonParams;
import com.velnetro.api.request.NearbyPigeonRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.NearbyPigeonAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class NearbyMsgbirdsActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

    /**
     * Tag string held by the activity; nothing shown here reads it.
     */
    private final String tag = "NearbyMsgbirdsActivity";
    View tipView;
    /**
     * Backing list handed to the adapter, so changes to it must be followed by
     * notifyDataSetChanged before the list view shows them.
     */
    List<LocationPigeon> pigeons = new ArrayList<LocationPigeon>();
    private ListView listView;
    NearbyPigeonAdapter adapter;
    /**
     * Coordinates sent by requestNearby; nothing shown here assigns them, so they stay 0.0 until
     * set elsewhere.
     */
    double latitude;
    double longitude;

    /**
     * 加载附近的信鸽
     */
    private void loadPigeons() {
        // Progress is shown before the location lookup starts, because the nearby request can only
        // be built once a position is known.
        showProgress();
        LocationHelper.start(new NearbyMsgbirdsLocationListener(this));
    }

    /**
     * Sorts the list in place by ascending distance with a pairwise exchange sort (O(n²)); for
     * distances [5, 2, 9], i=0 swaps 5 and 2, giving [2, 5, 9], and no other pair is out of order.
     */
    void sortByDistance(List<LocationPigeon> pigeons) {
        for (int i = 0; i < pigeons.size(); i++) {
            for (int j = i + 1; j < pigeons.size(); j++) {
                // Strict comparison, so pigeons at equal distances are never swapped.
                if (pigeons.get(i).getDistance() > pigeons.get(j).getDistance()) {
                    LocationPigeon tempPigeon = pigeons.get(i);
                    pigeons.set(i, pigeons.get(j));
                    pigeons.set(j, tempPigeon);
                }
            }
        }
    }

    /**
     * Always asks for the first page: offset 0 and a count of 60 (1 × 60). The refresh flag goes
     * both to the callbacks and to executeRequest.
     */
    void requestNearby(boolean refresh) {
        NearbyPigeonParams params = new NearbyPigeonParams(ColorfulApplication.getAccessToken());
        params.setLatitude(latitude);
        params.setLongitude(longitude);
        params.setCount(1 * 60);
        params.setOffset(0);

        NearbyPigeonRequest request = new NearbyPigeonRequest(params,
                new NearbyMsgbirdsCallback(this, this,refresh), new NearbyMsgbirdsErrorCallback(this, this,refresh));
        executeRequest(request,refresh);
    }


    private void bindListeners() {
        listView.setOnItemClickListener(this);
        findViewById(R.id.send_msgbird).setOnClickListener(this);
    }


    private void initViews() {
        setNavigationRightText("发送信鸽");
        listView = (ListView) findViewById(R.id.list);
        // The adapter reads the pigeons field directly, which is why onActivityResult clears that
        // same list instead of replacing it.
        adapter = new NearbyPigeonAdapter(this, 0, pigeons);
        listView.setAdapter(adapter);
        tipView = findViewById(R.id.tip_lay);
        // "first_MSG" defaults to true and is written as false as soon as the tip is shown, so the
        // tip appears only on the first visit while the preference is kept.
        if (PrefsUtils.getBoolean("first_MSG", true)) {
            tipView.setVisibility(View.VISIBLE);
            PrefsUtils.putBoolean("first_MSG", false);
            // HideNoticeRunnable is posted with a 10 * 1000 ms (10 s) delay.
            tipView.postDelayed(new HideNoticeRunnable(this), 10 * 1000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere hides a visible tip before the event goes on to the normal dispatch,
        // so the tip never blocks input.
        if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
            tipView.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the send screen (request code 100) triggers a reload.
        if (resultCode == RESULT_OK && requestCode == sendRequestCode) {
            // Clearing and notifying before the request empties the screen at once, so old rows
            // are not shown while the refresh is in flight.
            pigeons.clear();
            adapter.notifyDataSetChanged();
            requestNearby(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; this switch handles only the send button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.send_msgbird:
                startActivityForResult(new Intent(this, SendBirdMsgActivity.class), sendRequestCode);
                break;
        }
    }

    /**
     * Shared by the send button and the navigation-bar action, so both results are routed to the
     * same reload in onActivityResult.
     */
    private final int sendRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgbirds);
        setNavigationTitle("周边的信鸽");
        initViews();
        bindListeners();
        loadPigeons();
    }


    @Override
    protected void onDestroy() {
        // The location lookup started in loadPigeons is stopped before teardown, so it does not
        // report to a destroyed activity.
        LocationHelper.stop();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes pigeons directly, so it assumes the list view has no header rows
        // ahead of the adapter items.
        AppHelper.openPersonalPage(this, pigeons.get(position).getRoles().getId());
    }

    @Override
    public void onNavigationRightClick() {
        // The tip is hidden before leaving, so it is gone when the user returns.
        tipView.setVisibility(View.GONE);
        startActivityForResult(new Intent(this, SendBirdMsgActivity.class), sendRequestCode);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NearbyPigeonPage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NearbyPigeonPage");
    }
}
