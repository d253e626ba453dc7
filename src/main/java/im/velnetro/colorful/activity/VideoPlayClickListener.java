/*
 * On click, plays the feed video by passing its URL and video image to AppHelper.playVideoUrl,
 * with the activity as context.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.FeedContentVideo;
import im.velnetro.colorful.util.AppHelper;

class VideoPlayClickListener implements View.OnClickListener {
	
	final CirclePublishActivity activity;
	final FeedContentVideo video;
	
	VideoPlayClickListener(CirclePublishActivity activity, FeedContentVideo video) {
		super();
		this.activity = activity;
		this.video = video;
	}

	@Override
	public void onClick(View v) {
		AppHelper.playVideoUrl(activity, video.getVideoUrl(), video.getVideoImage(), true);
	}
}
