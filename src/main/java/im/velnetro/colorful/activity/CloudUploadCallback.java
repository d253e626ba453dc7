/*
 * Handles the result of uploading images for a photo feed. On a transport failure, a status other
 * than 200 or 206, a false ret, or missing or empty data, it restores the layout and hides the
 * progress indicator. Otherwise it rewrites the feed's stored image list and builds a JSON array
 * string: the returned file URLs first, then the activity's already remote URLs. That string is
 * set on the publish request, which is then submitted.
 */
package im.velnetro.colorful.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velnetro.api.request.ImageFeedCreateParam;

import im.velnetro.colorful.bean.FeedContentImage;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

class CloudUploadCallback extends
        RequestCallBack<String> {

    final List images;
    final CirclePublishActivity activity;
    final ImageFeedCreateParam request;

    CloudUploadCallback(CirclePublishActivity activity2, List list, ImageFeedCreateParam publishRequest) {
        super();
        activity = activity2;
        images = list;
        request = publishRequest;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        activity.restoreLayoutDelayed();
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Runs before the status check, so the temporary files are deleted even when the upload is
        // rejected.
        AppHelper.deleteTempFilesByList(images);
        // A 206 partial-content status counts as success, just like 200.
        if (responseInfo.statusCode != 200 && responseInfo.statusCode != 206) {
            activity.restoreLayoutDelayed();
            activity.dismissProgress();
            return;
        }
        CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
        if (response.isRet() && response.getData() != null && response.getData().size() > 0) {
            JSONArray array = new JSONArray();
            ArrayList urls = new ArrayList();
            for (CloudFileInfo info : response.getData()) {
                array.put(info.getFileUrl());
                urls.add(info.getFileUrl());
            }

            // Rewrites the stored feed content so that its images field holds the activity's
            // current imagePaths.
            FeedContentImage image = activity.gson.fromJson(activity.publishingFeed.getFeedContent(), FeedContentImage.class);
            image.setImages((String[]) activity.imagePaths.toArray(new String[activity.imagePaths.size()]));
            activity.publishingFeed.setFeedContent(activity.gson.toJson(image));
            // Remote URLs go after the new uploads. For example, two uploads and one remote URL
            // give a three-element array in that order.
            for (Iterator iterator = activity.remoteImageUrls.iterator(); iterator.hasNext();) {
                String s = (String) iterator.next();
                array.put(s);
            }

            request.setImages(array.toString());
            activity.submitPhotoFeed(request);
        } else {
            activity.restoreLayoutDelayed();
            activity.dismissProgress();
        }
    }
}
