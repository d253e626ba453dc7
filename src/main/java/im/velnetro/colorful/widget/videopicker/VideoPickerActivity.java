/*
 * Lets the user pick an MP4 from the device's MediaStore or record a new video. The path is
 * returned under "extra_video_path" and the duration in milliseconds under "extra_video_time".
 * Each time the screen resumes, the list is reset to the single take-video entry and a background
 * load fills it again. The adapter, the load task and the thumbnail tasks all share this
 * activity's videos list and bitmap cache.
 */
package im.velnetro.colorful.widget.videopicker;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.util.AppHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class VideoPickerActivity extends NavigationBarActivity {
    /**
     * Package-private so the item click listener can look videos up through it.
     */
    VideoAdapter adapter;
    private BitmapCache bitmapCache;
    private String videoPath;
    private AsyncTask loadTask;
    ArrayList<VideoItem> videos;

    /**
     * Cancelling the earlier load keeps its results from being appended: a cancelled AsyncTask
     * calls onCancelled rather than onPostExecute.
     */
    private void startVideoLoad() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        loadTask = new VideoLoadTask(this);
        AppHelper.executeAsyncTask(loadTask, new Object[0]);
    }

    /**
     * time is in milliseconds; the activity finishes with RESULT_OK as soon as the result is set.
     */
    void returnResult(String path, int time) {
        Intent intent = new Intent();
        intent.putExtra("extra_video_path", path);
        intent.putExtra("extra_video_time", time);
        setResult(RESULT_OK, intent);
        finish();
    }

    final ArrayList<VideoItem> loadVideos() {
        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        // Rows come sorted by ascending _ID; the list is reversed at the end, so the highest IDs
        // come first.
        String orderBy = MediaStore.Video.Media._ID;
        ArrayList<VideoItem> item_libs = new ArrayList<>();
        try {
            Cursor mCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, null, null, orderBy);
            if (mCursor != null && mCursor.getCount() > 0) {
                while (mCursor.moveToNext()) {
                    VideoItem item = new VideoItem();
                    int path_Id = mCursor.getColumnIndex(MediaStore.Video.Media.DATA);
                    String temp = mCursor.getString(path_Id);
                    // Only paths ending in ".mp4", in any mix of upper and lower case, are kept;
                    // all other rows are skipped.
                    if (temp.endsWith(".mp4") || temp.endsWith(".MP4") || temp.endsWith(".mP4") || temp.endsWith(".Mp4")) {
                        item.setPath(mCursor.getString(path_Id));
                    } else {
                        continue;
                    }
                    // MediaStore gives milliseconds, which are cut to whole seconds: 75500 becomes
                    // 75.
                    int tempDuration = (int) mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    if (tempDuration == 0) {
                        tempDuration = 0;
                    } else {
                        tempDuration /= 1000;
                    }
                    item.setDuration(tempDuration);
                    // The byte size is cast to int.
                    int tempSize = (int) mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    item.setSize(tempSize);
                    item_libs.add(item);
                }
            }
            if (mCursor != null) {
                // 查询结束后关闭 Cursor
                mCursor.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Collections.reverse(item_libs);
        return item_libs;
    }

    public Bitmap getCachedBitmap(String path) {
        return bitmapCache.get(path);
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // An existing entry for the key is kept, and a null bitmap is never stored.
        if (getCachedBitmap(key) == null && bitmap != null) {
            bitmapCache.put(key, bitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                // After the file is scanned, its duration is read with MediaPlayer; if that read
                // fails, 0 is returned.
                if (resultCode == RESULT_OK) {
                    AppHelper.scanMediaFile(this, videoPath);
                    MediaPlayer player = new MediaPlayer();
                    int videoTime = 0;
                    try {
                        player.setDataSource(videoPath);
                        player.prepare();
                        videoTime = player.getDuration();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        player.release();
                    }
                    returnResult(videoPath, videoTime);
                }
                break;

            case 2:
                if (resultCode == RESULT_OK) {
                    String path = data.getStringExtra("extra_video_path");
                    // The player is released in finally, whether or not preparing it succeeds.
                    MediaPlayer player = new MediaPlayer();
                    int videoTime = 0;
                    try {
                        player.setDataSource(path);
                        player.prepare();
                        videoTime = player.getDuration();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        player.release();
                    }
                    // MediaPlayer reports -1 when no duration is available; in that case, or when
                    // it reports 0, the recorder's own extra is used.
                    if (videoTime == -1 || videoTime == 0) {
                        videoTime = data.getIntExtra("extra_video_time", 0);
                    }
                    returnResult(path, videoTime);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_picker);
        setNavigationTitle("选择视频");
        // 获取当前应用被分配的最大内存
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 缓存大小为可用内存的1/8
        int cacheSize = maxMemory / 8;
        // maxMemory is in kilobytes to match sizeOf: a 256 MB limit gives 262144 KB, so the cache
        // holds 32768 KB.
        bitmapCache = new BitmapCache(this, cacheSize);
        GridView mGridView = (GridView) findViewById(R.id.gridView);
        videos = new ArrayList<>();
        adapter = new VideoAdapter(this, videos);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new VideoItemClickListener(this));
        // The take-video entry must stay at position 0, because the click listener treats position
        // 0 as the recorder.
        VideoItem item = new VideoItem();
        item.setType(1);
        videos.add(item);
    }

    @Override
    protected void onDestroy() {
        // Cancels a load that may still be running.
        loadTask.cancel(true);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the list leaves the thumbnail cache as it is, so thumbnails already created are
        // reused after resume.
        videos.clear();
        VideoItem item = new VideoItem();
        item.setType(1);
        videos.add(item);
        startVideoLoad();
    }
}
