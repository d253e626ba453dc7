/*
 * Shows the user's collected items, loads them through a background task and paged list requests,
 * and plays voice items. onCreate sets up the list with scroll and item click listeners and,
 * unless the "from" extra is 2, a long-click listener, then starts CollectLoadTask.
 * loadCollectsFrom sends a list request from a given since id. playVoice plays local files
 * directly and downloads remote ones first, and onDestroy cancels the load task and releases the
 * player.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velnetro.api.request.CollectDeleteParam;
import com.velnetro.api.request.CollectDeleteRequest;
import com.velnetro.api.request.CollectListParam;
import com.velnetro.api.request.CollectListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.net.download.FileDownloader;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.widget.VoiceImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 收藏页
 */
public class CollectActivity extends NavigationBarActivity {

    private final String TAG = CollectActivity.class.getSimpleName();
    ListView collectList;
    VoiceImageView voiceView;
    AsyncTask loadTask;
    MediaPlayer mediaPlayer;
    List<CollectBean> collects = new ArrayList<>();
    /**
     * Value of the "from" extra; 2 leaves items without a long-click listener.
     */
    int fromSource = 1;
    BaseAdapter adapter = new CollectAdapter(this);
    boolean isLoading = false;
    boolean hasMore = true;
    boolean isFirstPage = true;
    private Intent resultIntent;
    private int collectCount;

    private AbsListView.OnScrollListener scrollListener = new CollectScrollListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new CollectItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        setNavigationTitle("收藏");
        fromSource = getIntent().getIntExtra("from", 1);
        collectList = (ListView) findViewById(R.id.collect_list);
        collectList.setOnScrollListener(scrollListener);
        collectList.setOnItemClickListener(itemClickListener);
        collectList.setAdapter(adapter);
        if (fromSource != 2) {
            collectList.setOnItemLongClickListener(new CollectLongClickListener(this));
        }
        initLoader();
    }

    private void initLoader() {
        AppHelper.executeAsyncTask(loadTask = new CollectLoadTask(this), new Object[0]);
    }

    /**
     * Increments a running count and rewrites the same result Intent each time, so three calls
     * leave "count" at 3.
     */
    final void setResultCount() {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        collectCount++;
        resultIntent.putExtra("count", collectCount);
        setResult(RESULT_OK, resultIntent);
    }

    void deleteCollect(final CollectBean collect) {
        CollectDeleteParam request = new CollectDeleteParam(ColorfulApplication.getAccessToken());
        request.setCollectId(collect.getId());

        CollectDeleteRequest req = new CollectDeleteRequest(request, new CollectDeleteCallback(this, this, collect), new CollectErrorCallback2(this, this));
        executeRequest(req);
    }

    final void playVoice(CollectBean collect) {
        String sourcePath;
        // Remote URLs use the cached local path from VoiceCacheDao; a missing entry or missing
        // file starts a download and returns without playing.
        if (collect.getVoiceUrl().startsWith("http")) {
            sourcePath = VoiceCacheDao.getLocalPathByServerUrl(collect.getVoiceUrl());
            if (sourcePath == null || !new File(sourcePath).exists()) {
                downloadVoice(collect);
                return;
            }
        } else {
            // Any other value is treated as a local file path.
            sourcePath = collect.getVoiceUrl();
        }
        // Only one player exists at a time; the previous one is released before being replaced.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(new File(sourcePath).getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Needs voiceView set before playing, since the animation is started on it.
            voiceView.startAnimation();
            mediaPlayer.setOnCompletionListener(new CollectCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void downloadVoice(CollectBean collect) {
        // Saved in the voice directory under a name built from TimeUtils.now();
        // VoiceDownloadCallback2 is given the collect item.
        uploadDownloadWithAutoCancel(FileDownloader.download(collect.getVoiceUrl(),
                StoragePaths.VOICE_DIR + TimeUtils.now(),
                new VoiceDownloadCallback2(this, collect)));
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }


    /**
     * Results go to CollectGetCallback on success or CollectErrorCallback on failure.
     */
    public void loadCollectsFrom(long sinceId) {
        CollectListParam request = new CollectListParam(ColorfulApplication.getAccessToken());
        request.setSinceId(sinceId);
        CollectListRequest req = new CollectListRequest(request, new CollectGetCallback(this, this), new CollectErrorCallback(this, this));
        executeRequest(req, false);

    }
}
