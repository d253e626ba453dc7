package im.velnetro.colorful.activity;

import android.widget.Toast;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.livevideo.VideoPlayResponse;

/**
 * Plays the room's playlist once it is known; a room that can't be played is told and closed.
 */
class VideoPlayCallback extends ApiCallback<VideoPlayResponse> {

	final VideoPlayActivity activity;

	VideoPlayCallback(VideoPlayActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void a(VideoPlayResponse response) {
		super.a(response);
		if (response.isSuccess()) {
			activity.play(response.getUrl(), response.getCover());
		} else {
			Toast.makeText(activity, "视频不存在", Toast.LENGTH_SHORT).show();
			activity.finish();
		}
	}
}
