/*
 * Plays a video full screen: the "path" and "thumbUrl" intent extras go to a new VideoFragment,
 * which replaces the content of fragment_container, and the navigation bar is hidden.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import im.velnetro.colorful.R;
import im.velnetro.colorful.fragment.VideoFragment;

public class HttpVideoPlayActivity extends NavigationBarActivity {
	private VideoFragment videoFragment;
	
	private void addFragment(Fragment fragment, int layoutId, String tag) {
		getSupportFragmentManager().beginTransaction().replace(layoutId, fragment, tag).commit();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail_play);
		setNavigationBarVisible(false);
		videoFragment = VideoFragment.newInstance(getIntent()
				.getStringExtra("path"), getIntent().getStringExtra("thumbUrl"), true, false, null, true, true);
		addFragment(videoFragment, R.id.fragment_container, "video_play");
	}
}
