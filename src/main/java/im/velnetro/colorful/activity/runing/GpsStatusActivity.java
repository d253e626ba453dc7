/*
 * Shown when GPS is not ready. Cancel closes the screen, while start shows progress, opens the
 * countdown and finishes this screen. Progress is dismissed in onDestroy because finish leaves the
 * dialog up until the activity is destroyed.
 */
package im.velnetro.colorful.activity.runing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;

public class GpsStatusActivity extends NavigationBarActivity {
    private void initViews() {
        findViewById(R.id.myui_bt_cancel).setOnClickListener(this);
        findViewById(R.id.myui_bt_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.myui_bt_cancel:
                finish();
                break;

            case R.id.myui_bt_start:
                // Progress stays visible while the countdown opens, and it is closed in onDestroy
                // rather than here.
                showProgress();

                Intent intent = new Intent(this, CountdownActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The navigation bar is hidden before the content is set, so this screen is full-screen.
        setNavigationBarVisible(false);
        setContentView(R.layout.activity_gps_status);
        initViews();

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so the progress shown by the start
        // button is closed with the activity.
        dismissProgress();
        super.onDestroy();
    }
}
