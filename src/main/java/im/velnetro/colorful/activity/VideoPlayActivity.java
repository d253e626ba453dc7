/*
 * Full-screen live-room player. onCreate hides the navigation bar and asks for the room's play
 * data with the access token. VideoPlayCallback calls play once the reply succeeds.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.fragment.VideoFragment;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.request.livevideo.VideoPlayParam;
import im.velnetro.colorful.request.livevideo.VideoPlayRequest;

/**
 * Plays the video of the live room in the "room_number" extra: its playlist is asked for, then
 * played in a VideoFragment.
 */
public class VideoPlayActivity extends NavigationBarActivity {

	VideoFragment videoFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail_play);
		setNavigationBarVisible(false);
		VideoPlayParam param = new VideoPlayParam(ColorfulApplication.getAccessToken());
		param.setRoomNo(getIntent().getStringExtra("room_number"));
		executeRequest(new VideoPlayRequest(param, new VideoPlayCallback(this), new ApiErrorCallback(this)));
	}

	/**
	 * Called from VideoPlayCallback on success. Because the fragment is placed in
	 * fragment_container with replace, a second call swaps out the earlier fragment under the same
	 * tag.
	 */
	void play(String url, String coverUrl) {
		videoFragment = VideoFragment.newInstance(url, coverUrl, false, false, null, true, false);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, videoFragment, "video_play").commit();
	}
}
