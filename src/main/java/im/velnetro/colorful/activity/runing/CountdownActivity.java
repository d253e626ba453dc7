/*
 * Shows a full-screen 3-2-1 countdown. Three pages are inflated into a ViewFlipper, and a
 * CountdownRunnable posted on the shared handler takes over after 1500 ms. onDestroy clears the
 * handler, so no queued step runs once the screen is gone.
 */
package im.velnetro.colorful.activity.runing;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;

public class CountdownActivity extends NavigationBarActivity {
    ViewFlipper flipper;
    int count = 0;
    Handler handler = new Handler();

    private void initFlipper() {
        flipper = (ViewFlipper) findViewById(R.id.myui_flipper);

        addCountdownViews();

        // The first step waits 1500 ms after the pages are added, and the runnable is given this
        // activity.
        handler.postDelayed(new CountdownRunnable(this), 1500);
    }

    private void addCountdownViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Each page shows 3 - i, so i = 0, 1, 2 gives "3", "2" and "1". The flipper therefore
        // holds the pages in descending order.
        for (int i = 0; i < 3; i++) {
            View view = inflater.inflate(R.layout.view_countdown, null);
            ((TextView) view.findViewById(R.id.myui_countdown_text)).setText(String.valueOf(3 - i));
            flipper.addView(view, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countdown);
        setNavigationBarVisible(false);
        initFlipper();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message, including any CountdownRunnable
        // still queued.
        handler.removeCallbacksAndMessages(null);
        flipper.removeAllViews();
        super.onDestroy();
    }
}
