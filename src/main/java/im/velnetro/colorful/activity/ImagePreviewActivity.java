/*
 * Shows an image-preview screen: onCreate inflates getLayoutResId into the base frame's content
 * container, initViews finds the indicator, pager, bottom bar and action text, then
 * onIntentReceived gets the launch intent. The view fields are null until initViews has run.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.widget.imagepicker.HackyViewPager;

public class ImagePreviewActivity extends NavigationBarActivity {

    protected TextView titleView;
    protected HackyViewPager viewPager;
    protected RelativeLayout bottomBar;

    protected TextView actionText;

	protected int getLayoutResId() {
		return R.layout.activity_image_preview;
	}

	protected void initViews() {
		titleView = (TextView) findViewById(R.id.indicator);
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
		actionText = (TextView) findViewById(R.id.image_action);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		initViews();
		// Runs last, so an override can use every view found by initViews.
		onIntentReceived(getIntent());
	}

	protected void onIntentReceived(Intent intent) {

	}
}
