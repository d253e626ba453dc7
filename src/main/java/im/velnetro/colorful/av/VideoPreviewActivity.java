/*
 * Shows a recorded video, whose path comes in the "video_path" extra, inside a VideoFragment under
 * a navigation bar. The send button returns RESULT_OK with the launching intent unchanged, so the
 * caller gets its own extras back; other clicks go to the base class. The status bar colour is set
 * on Lollipop and later, both at creation and again after each skin change.
 */
package im.velnetro.colorful.av;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.fragment.VideoFragment;

public class VideoPreviewActivity extends NavigationBarActivity {
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.avps_send:
			// Returning getIntent() hands the caller back the same video path it passed in.
			setResult(RESULT_OK, getIntent());
			finish();
			break;
		default:
			super.onClick(v);
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.nb_bg_color));
        }

		super.onCreate(savedInstanceState);
		setStatusBarTintColor(getResources().getColor(R.color.nb_bg_color));
		setContentView(R.layout.activity_av_preview);
		setNavigationTitle("拍摄");
		setNavigationLeftText("重新拍摄");
		setNavigationBarBackgroundColor(getResources().getColor(R.color.nb_bg_color));
		findViewById(R.id.avps_send).setOnClickListener(this);

		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second player.
		if (savedInstanceState == null) {
			VideoFragment fragment = VideoFragment.newInstance(getIntent().getStringExtra("video_path"), null, false, false, null, true, false);
			getSupportFragmentManager().beginTransaction().add(R.id.asp_content, fragment).commit();
		}
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void scheduleSkin(String skinPackagePath) {
		super.scheduleSkin(skinPackagePath);
        // Applying a skin can replace the resources, so the status bar colour is read again from
        // them afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.nb_bg_color));
        }
	}
}
