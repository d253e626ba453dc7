package im.velnetro.colorful.net.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.velnetro.api.config.ApiConfig;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.cloud.upload.UploadManager;
import im.velnetro.colorful.db.bean.UploadVideoTask;
import im.velnetro.colorful.db.dao.UploadTaskDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Sends files to the cloud store: one multipart POST per call carrying the access token, the
 * play time (of a voice or video, else 0), the source type and the folder. The store answers a
 * CloudUploadResponse whose data lists the stored files in the order sent; the callback gets it on
 * the main thread.
 */
public class AvatarUploader {

	private static final String UPLOAD_URL = "https://cloud.example/cloud/file/upload";

	/**
	 * The longer side, in pixels, that a picture not marked as original is scaled down to.
	 */
	private static final int MAX_IMAGE_SIDE = 1280;

	/**
	 * Ids of new cloud upload tasks: seconds since the epoch at start, then counted up.
	 */
	private static int nextTaskId = (int) (System.currentTimeMillis() / 1000);

	private static RequestParams params(int playTime, int sourceType, int folderId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", ColorfulApplication.getAccessToken());
		params.addBodyParameter("playTime", String.valueOf(playTime));
		params.addBodyParameter("sourceType", String.valueOf(sourceType));
		params.addBodyParameter("folderId", String.valueOf(folderId));
		return params;
	}

	/**
	 * Sends the params to a URL of the caller's (mapped onto the configured server).
	 */
	public static HttpHandler<String> upload(String url, RequestParams params, RequestCallBack<String> callBack) {
		return new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, callBack);
	}

	public static HttpHandler<String> upload(String path, RequestCallBack<String> callBack, int playTime, int sourceType,
			int folderId) {
		RequestParams params = params(playTime, sourceType, folderId);
		params.addBodyParameter("file", new File(path));
		return upload(UPLOAD_URL, params, callBack);
	}

	/**
	 * Sends the pictures in one request. A picture whose path is among the values of
	 * originalImageData goes as it is; any other is first scaled down to MAX_IMAGE_SIDE.
	 */
	public static void uploadImages(List<String> paths, UploadListener listener, RequestCallBack<String> callBack,
			int playTime, int sourceType, int folderId, LinkedHashMap<Long, String> originalImageData) {
		RequestParams params = params(playTime, sourceType, folderId);
		for (int i = 0; i < paths.size(); i++) {
			String path = paths.get(i);
			boolean original = originalImageData != null && originalImageData.containsValue(path);
			params.addBodyParameter("file" + i, original ? new File(path) : scaled(path));
		}
		listener.onUpdate(upload(UPLOAD_URL, params, callBack));
	}

	/**
	 * Sends a video and its thumbnail in one request: the video first, then the picture.
	 */
	public static HttpHandler<String> uploadVideo(String videoPath, String imagePath, RequestCallBack<String> callBack,
			int playTime, int sourceType, int folderId) {
		RequestParams params = params(playTime, sourceType, folderId);
		params.addBodyParameter("file", new File(videoPath));
		params.addBodyParameter("thumbnail", new File(imagePath));
		return upload(UPLOAD_URL, params, callBack);
	}

	/**
	 * Stores an upload task for each picture of the current role's cloud space and queues it with
	 * the upload manager; taskIds[i] gets the id of the task of paths[i]. Pictures are prepared
	 * as in uploadImages.
	 */
	public static void upload(String[] paths, LinkedHashMap<Long, String> originalImageData, int[] taskIds,
			UploadManager.OnTaskListener listener) {
		for (int i = 0; i < paths.length; i++) {
			boolean original = originalImageData != null && originalImageData.containsValue(paths[i]);
			File file = original ? new File(paths[i]) : scaled(paths[i]);
			UploadVideoTask task = new UploadVideoTask();
			taskIds[i] = nextTaskId++;
			task.setTaskId(taskIds[i]);
			task.setUserId(ColorfulApplication.getLoginUserId());
			task.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
			task.setOperate(UploadTaskDao.OPERATE_IMAGE);
			task.setFileName(new File(paths[i]).getName());
			task.setFilePath(file.getPath());
			task.setFileSize(file.length());
			task.setCreateTime(System.currentTimeMillis());
			UploadManager.getInstance().add(task);
			listener.onTaskAdded(taskIds[i]);
		}
	}

	/**
	 * The URL under which the store serves the object of that name.
	 */
	public static String getFileUrl(String objectName) {
		return ApiConfig.getInstance().getBaseUrl() + "files/" + objectName;
	}

	/**
	 * The picture itself when it is small enough or can't be read as one; else a JPEG copy in the
	 * cache directory whose longer side is at most MAX_IMAGE_SIDE.
	 */
	private static File scaled(String path) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int sample = 1;
		while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIDE) {
			sample *= 2;
		}
		if (sample == 1) {
			return new File(path);
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return new File(path);
		}
		File out = new File(ColorfulApplication.getAppContext().getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
		try {
			FileOutputStream stream = new FileOutputStream(out);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			return new File(path);
		} finally {
			bitmap.recycle();
		}
		return out;
	}
}
