/*
 * Click handler for a circle-detail video: a tap passes the stored FeedContentVideo's URL and
 * image to AppHelper.playVideoUrl, with the activity as context and true as the last argument.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.FeedContentVideo;
import im.velnetro.colorful.util.AppHelper;

/**
 * Plays the video URL with its preview image.
 */
class VideoClickListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    final FeedContentVideo video;

    VideoClickListener(CircleDetailActivity activity, FeedContentVideo video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        AppHelper.playVideoUrl(activity, video.getVideoUrl(), video.getVideoImage(), true);
    }
}
