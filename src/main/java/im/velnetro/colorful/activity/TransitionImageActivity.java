/*
 * Shows one image full screen, with no status bar tint and the navigation bar hidden, for a set
 * time. The image comes from the file in "extra_image_path" when given, otherwise a default
 * drawable is used. A task that receives this activity is posted after "extra_duration"
 * milliseconds, 1000 by default, and the back key is consumed.
 */
package im.velnetro.colorful.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.io.File;

/**
 * transition image
 * 
 */
public class TransitionImageActivity extends NavigationBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanStatusBarTint(false);
        setContentView(R.layout.activity_transition_image);
        setFitsSystemWindows(false);
        setNavigationBarVisible(false);

        ImageView transitionImage = (ImageView) findViewById(R.id.img_transition);
        String path = getIntent().getStringExtra("extra_image_path");
        // Without a path, the default drawable is shown instead of a file.
        if (path != null) {
            com.f.c.al.a(ColorfulApplication.getAppContext())
                    .a(new File(path))
                    .fit()
                    .centerCrop()
                    .tag(this)
                    .into(transitionImage);
        } else {
            transitionImage.setImageResource(R.drawable.img_transition_default);
        }

        Handler handler = new Handler();
        Runnable task = new TransitionFinishRunnable(this);
        // The handler is created on the main thread, so the task runs there after the delay;
        // without the extra, that delay is 1000 ms.
        handler.postDelayed(task, getIntent().getLongExtra("extra_duration", 1000L));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onResume() {
        super.onResume();
        // The bars are hidden again on each resume, so they stay hidden after returning to this
        // screen.
        hideStatusBarAndNavigationBar();
    }

    /**
     * Back presses return without calling super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

        // intercept back key
        return;
    }
}
