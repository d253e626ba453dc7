/*
 * Downloads an APK through the system DownloadManager and opens it with an installer intent when
 * it finishes. startDownload empties the download directory, enqueues the request, saves the
 * download id and file name in preferences and registers a completion receiver.
 * checkDownloadComplete later reads those two values back, starts a VIEW intent on the file and
 * unregisters the receiver. Because there is one shared instance, registration and unregistration
 * both act on the same receiver object.
 */
package im.velnetro.colorful.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;

import java.io.File;

public class DownloadHelper {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static DownloadHelper instance;

    private DownloadManager downloadManager;
    private BroadcastReceiver downloadReceiver;

    private DownloadHelper() {
        // One receiver lasts for the life of the singleton; startDownload registers it and
        // checkDownloadComplete unregisters it.
        downloadReceiver = new DownloadCompleteReceiver(this);
        downloadManager = (DownloadManager) ColorfulApplication.getAppContext().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public synchronized static DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    final void checkDownloadComplete() {
        DownloadManager.Query query = new DownloadManager.Query();
        //筛选下载任务，传入任务ID，可变参数
        query.setFilterById(PrefsUtils.getLong("downmanager_id", 0L));

        // When the stored id matches no row, moveToFirst is false and the method only closes the
        // cursor.
        Cursor c = downloadManager.query(query);
        if (c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Only a successful status opens the file and unregisters the receiver; any other
            // status leaves the receiver registered.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                String fileName = PrefsUtils.getString("downmanager_name", "");
                if (!TextUtils.isEmpty(fileName)) {
                    Intent intent = new Intent();
                    // NEW_TASK is required because the activity is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    // The file is addressed by its saved name under StoragePaths.DOWNLOAD_DIR as a
                    // file URI and typed as an Android package, so the package installer can
                    // handle it.
                    intent.setDataAndType(Uri.parse("file://" + StoragePaths.DOWNLOAD_DIR + fileName), "application/vnd.android.package-archive");
                    ColorfulApplication.getAppContext().startActivity(intent);
                }
                ColorfulApplication.getAppContext().unregisterReceiver(downloadReceiver);
            }
        }
        c.close();
    }

    //下载之前需要注册
    public void startDownload(String url) {
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            //设置在那种网络下允许下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

            //设置能否漫游
            request.setAllowedOverRoaming(false);


            //设置文件类型
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The MIME type comes from the URL's extension: a URL ending in .apk gives the
            // package-archive type, and an unknown extension gives null.
            String mimetypeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));

            request.setMimeType(mimetypeString);

            //在通知栏是否显示下载通知，有 VISIBILITY_VISIBLE,VISIBILITY_VISIBLE_NOTIFY_COMPLETED, VISIBILITY_HIDDEN三个值， 后面的需执行android.permission.DOWNLOAD_WITHOUT_NOTIFICATION 权限
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);

            //在系统下载管理界面中显示
            request.setVisibleInDownloadsUi(true);

            // A millisecond-timestamp name keeps each download's file name distinct.
            String fileName = System.currentTimeMillis() + ".apk";
            File dir = new File(StoragePaths.DOWNLOAD_DIR);
            if (!dir.exists()) {
                // An existing directory has its files deleted first, so only the new download
                // remains; this happens even when the storage check below fails.
                dir.mkdirs();
            } else {
                for (File f : dir.listFiles()) {
                    f.delete();
                }
            }

            if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

                request.setDestinationInExternalPublicDir("/Exampleco/app/", fileName);
                //设置一些基本显示信息
                request.setTitle(ColorfulApplication.getAppContext().getString(R.string.colorful_try_new));

                //将下载请求放入队列
                long downloadId = downloadManager.enqueue(request);
                // checkDownloadComplete reads these two keys; a new download overwrites them, so
                // only the latest one is tracked.
                PrefsUtils.putLong("downmanager_id", downloadId);
                PrefsUtils.putString("downmanager_name", fileName);

                // The receiver is registered only after the request has been enqueued.
                ColorfulApplication.getAppContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            } else {
                AppHelper.showToastSafe(ColorfulApplication.getAppContext(), "没有检测到SD卡");
            }
        } catch (Exception e) {
            // Any exception is only logged under the tag "mm", and the caller gets no result.
            LogUtils.log("mm", "message = " + e.getMessage());
        }
    }
}
