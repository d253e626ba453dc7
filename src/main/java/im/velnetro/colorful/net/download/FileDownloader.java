package im.velnetro.colorful.net.download;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * Fetches a file by URL into a local path; progress and the result go to the callback on the main
 * thread. The returned handler cancels it.
 */
public class FileDownloader {

	public static HttpHandler<File> download(String url, String target, RequestCallBack<File> callBack) {
		return new HttpUtils().download(url, target, false, false, callBack);
	}
}
