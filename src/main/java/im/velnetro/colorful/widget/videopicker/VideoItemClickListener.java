/*
 * Handles taps on the picker grid. The first cell opens the video recorder with request code 2,
 * whose result onActivityResult reads. Any other cell returns the video's path and its duration in
 * milliseconds, but only when a frame can be decoded from the file.
 */
package im.velnetro.colorful.widget.videopicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import im.velnetro.colorful.av.VideoRecorderActivity;
import im.velnetro.colorful.cloud.upload.VideoThumbnails;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPickerActivity activity;

    VideoItemClickListener(VideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        if (position == 0) {
            Intent intent = new Intent(activity, VideoRecorderActivity.class);
            activity.startActivityForResult(intent, 2);

        } else {
            VideoItem item = activity.adapter.getVideo(position);
            // Decodes a frame on the UI thread only to test whether the video is readable; the
            // bitmap is recycled right away because only whether it is null matters.
            Bitmap bitmap = VideoThumbnails.createVideoFrame(item.getPath(), 3);
            if (bitmap == null) {
                Toast.makeText(activity, "无法识别此视频", Toast.LENGTH_SHORT).show();
            } else {
                bitmap.recycle();
                // The duration is stored in seconds and multiplied by 1000 to return milliseconds.
                activity.returnResult(item.getPath(), item.getDuration() * 1000);
            }
        }
    }
}
