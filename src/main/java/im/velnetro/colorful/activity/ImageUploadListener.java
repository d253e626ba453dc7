/*
 * Upload listener for chat images that passes each HttpHandler it receives to the activity, which
 * ties the upload's lifetime to the screen.
 */
package im.velnetro.colorful.activity;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.net.upload.UploadListener;

/**
 * The image upload is cancelled with the screen.
 */
class ImageUploadListener implements UploadListener {

    final ChatActivity activity;

    ImageUploadListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(HttpHandler<String> handler) {
        activity.uploadDownloadWithAutoCancel(handler);
    }
}
