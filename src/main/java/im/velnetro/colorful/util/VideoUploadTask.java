/*
 * Publishes a locally made video feed in two stages. If the video is still a local file, it is
 * uploaded together with a cover first. createFeed then fills the shared request with the remote
 * addresses and the duration and sends it. Every outcome ends in published(), which marks the list
 * cache, saves the result in the feed store and shows a result notification, with feed id 0 on any
 * failure.
 */
package im.velnetro.colorful.util;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.velnetro.api.request.VideoFeedCreateParam;
import com.velnetro.api.request.VideoFeedCreateRequest;
import com.velnetro.api.response.FeedVideoCreateResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.dao.FeedStore;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.net.AppInitializer;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;

import java.util.List;

/**
 * Publishes a video feed made on this device: a local video is uploaded first, with its cover (the
 * frame taken from it, else the given picture), then the feed is created with the uploaded
 * addresses. The lists and the stored feed are told whether it was published.
 */
public class VideoUploadTask implements Runnable {

	/** sourceType of an upload for a feed */
	private static final int SOURCE_FEED = 2;

	/**
	 * The id the feed has on this device until the server gives it one; published() uses it to
	 * find the feed in the list cache and the store.
	 */
	private final long localFeedId;
	/**
	 * This object is filled in by createFeed just before it is sent, so the task and its request
	 * belong together and run once.
	 */
	private final VideoFeedCreateParam request;
	private final String videoUrl;
	private final String videoImageUrl;
	private final int duration;
	private final String localCover;

	public VideoUploadTask(long localFeedId, VideoFeedCreateParam request, String videoUrl, String videoImageUrl, int duration,
			String localCover) {
		this.localFeedId = localFeedId;
		this.request = request;
		this.videoUrl = videoUrl;
		this.videoImageUrl = videoImageUrl;
		this.duration = duration;
		this.localCover = localCover;
	}

	@Override
	public void run() {
		// An address that already starts with "http" is taken as remote, so the upload is skipped
		// and both addresses are used as they are.
		if (videoUrl.startsWith("http")) {
			createFeed(videoUrl, videoImageUrl);
			return;
		}
		// The cover sent is the local cover when there is one, else videoImageUrl; the video
		// itself is the local path in videoUrl.
		AvatarUploader.uploadVideo(videoUrl, localCover != null ? localCover : videoImageUrl, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CloudUploadResponse response = new Gson().fromJson(responseInfo.result, CloudUploadResponse.class);
				List<CloudFileInfo> files = response == null ? null : response.getData();
				// The reply must list at least two files: the first is taken as the uploaded video
				// and the second as its cover. A null reply, ret false, a missing list or fewer
				// than two files all count as a failure.
				if (response != null && response.isRet() && files != null && files.size() >= 2) {
					createFeed(files.get(0).getFileUrl(), files.get(1).getFileUrl());
				} else {
					published(false, 0L);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				published(false, 0L);
			}
		}, duration, SOURCE_FEED, 0);
	}

	/**
	 * Overwrites the video address, cover and duration on the request, so an upload's remote
	 * addresses replace whatever the caller put there.
	 */
	private void createFeed(String remoteVideoUrl, String remoteImageUrl) {
		request.setVideoUrl(remoteVideoUrl);
		request.setVideoImage(remoteImageUrl);
		request.setDuration(duration);
		AppInitializer.execute(new VideoFeedCreateRequest(request,
				new ApiCallback<FeedVideoCreateResponse>(ColorfulApplication.getAppContext()) {
					@Override
					public void a(FeedVideoCreateResponse response) {
						super.a(response);
						// The server's feed id is passed on only when the response reports
						// success; otherwise 0L goes with the failure.
						published(response.isSuccess(), response.isSuccess() ? response.getFeedId() : 0L);
					}
				}, new ApiErrorCallback(ColorfulApplication.getAppContext()) {
					@Override
					public void a(com.android.volley.VolleyError error) {
						super.a(error);
						// A network or server error ends the same way as a failed upload.
						published(false, 0L);
					}
				}), null);
	}

	private void published(boolean success, long feedId) {
		if (success) {
			// On success, the list entry for the local id is linked to the server's feed id; on
			// failure it is marked as failed.
			ClubListCache.markPublished(localFeedId, feedId);
		} else {
			ClubListCache.markPublishFailed(localFeedId);
		}
		// Stores the outcome under the current user's role id, so that role must be set when a
		// publish finishes.
		FeedStore.savePublishResult(success, localFeedId, feedId, ColorfulApplication.getCurrentUserRole().getId(), 0);
		AppHelper.sendResultNotification(success);
	}
}
