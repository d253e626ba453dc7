/*
 * Video player that drives a MediaPlayer on a SurfaceView by hand. onCreate only reads the "path"
 * extra and registers a surface callback. When the surface exists, openVideo frees any previous
 * player, builds a new one with its listeners, attaches the surface and prepares it
 * asynchronously. Once prepared, playback starts and a one-second Timer posts ticks to the
 * Handler, which refreshes the seek bar and time labels on the UI thread. The seek bar is driven
 * on a 0–1000 scale for both playback and buffering. Completion finishes the activity, surface
 * loss stops the timer, and onDestroy also frees the player.
 */
package im.velnetro.colorful.bean;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.util.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ComnVideoPlayActivity1 extends   NavigationBarActivity{
    private static final int UPDATE_PROGRESS = 1;

    private static final String TAG = "ComnVideoPlayActivity1";
    SurfaceHolder mSurfaceHolder;
    MediaPlayer mMediaPlayer;
    private String path;
    private SurfaceHolderCallBack surfaceHolderCallBack;
    private Timer mTimer;
    SeekBar mSbTime;
    private TextView mTvVideoCurTime;
    private TextView mTvVideoTotalTime;
    SurfaceView mSurfaceView;
    private RelativeLayout bufControl;
    TextView mTvBufPro;
     int mVideoWidth ;
     int mVideoHeight ;
    /**
     * Last buffering percentage, 0 to 100, kept so each progress refresh can redraw the buffered
     * mark.
     */
    int videoBuf = 0;


    final void cancleTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Also drops any tick already queued, so none is handled after the timer stops.
        handler.removeMessages(UPDATE_PROGRESS);
        Log.e(TAG, "关闭计时");
    }
    
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            // Ticks come only from mTimer; a tick that arrives after the timer is cancelled is
            // ignored.
            case 1:{
                if (mTimer != null && mMediaPlayer != null) {
                    setProgress();
                }
            }
                break;
            }
        };
    };
    
    /**
     * Creates a new player on each call; openVideo calls release first so the previous one is
     * freed.
     */
    private void initMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        // Keeps the screen on during playback; the audio stream type must be set before the player
        // is prepared.
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                startTimer();
                Log.e(TAG, "onPrepared ");
                mp.start();
                // seekTo(0) right after start rewinds to the beginning; its completion is only
                // logged.
                mp.seekTo(0);
            }
        });
        
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                onVideoInfo(mp, what, extra);
                return false;
            }
        });
        
        
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                /* SecondaryProgress()不是百分比吗？？？？为什么按照0~1000的比例显示？？？？*/
                videoBuf = percent;
                // Buffering arrives as a percentage while setProgress uses per-mille, so it is
                // scaled by 10: 25 % becomes 250.
                mSbTime.setSecondaryProgress(percent * 10);
                Log.e(TAG, "percent : " + percent);
            }
        });
        
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                cancleTimer();
                // The end of playback, and any error left unhandled below, closes the activity.
                ComnVideoPlayActivity1.this.finish();
            }
        });

        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Only a timeout dismisses the progress indicator and stops the timer; the other
                // cases just show a short toast (0 is Toast.LENGTH_SHORT).
                switch (what) {
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                    dismissProgress();
                    cancleTimer();
                    Log.e(TAG, "MEDIA_ERROR_TIMED_OUT");
                    Toast.makeText(ComnVideoPlayActivity1.this, "视频播放超时", 0).show();
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Toast.makeText(ComnVideoPlayActivity1.this, "服务器错误", 0).show();
                    Log.e(TAG, "服务器错误");
                    break;
                default:
                    
                    Toast.makeText(ComnVideoPlayActivity1.this, "应该是API运行错误，建议登入系统的解码，版本，分辨率保守命令", 0).show();
                }
                // Returning false tells MediaPlayer the error was not handled, so it goes on to
                // call the OnCompletionListener, which stops the timer and finishes the activity.
                return false;
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                Log.e(TAG, "设置进度条进度成功");
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
    }

    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener  = new MediaPlayer.OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = width;
            mVideoHeight = height;
            // start is called again each time the video size is reported; the width and height are
            // only stored.
            mMediaPlayer.start();
            Log.e(TAG, "onVideoSizeChanged");
        }
    };
    
    private void initView() {
        
        mSurfaceView = (SurfaceView)findViewById(R.id.sv_video);
        mSurfaceHolder = mSurfaceView.getHolder();
        surfaceHolderCallBack = new SurfaceHolderCallBack();
        // The player is opened from surfaceCreated because setDisplay needs a live surface holder.
        mSurfaceHolder.addCallback(surfaceHolderCallBack);
        bufControl = (RelativeLayout) findViewById(R.id.rl_buf_control);
        mTvBufPro = (TextView) findViewById(R.id.tv_buf_pro);
        mTvVideoTotalTime = (TextView)findViewById(R.id.tv_video_total_time);
        mTvVideoCurTime = (TextView) findViewById(R.id.tv_video_cur_time);
        mSbTime = (SeekBar) findViewById(R.id.sb_time);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        setContentView(R.layout.view_video_layout1);
        // Read before initView so the path is already set when the surface callback opens the
        // video.
        path = this.getIntent().getStringExtra("path");
        initView();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the player is released so no tick reaches a released player;
        // the Handler also checks mMediaPlayer.
        cancleTimer();
        release();
        super.onDestroy();
    }

    final void openVideo() {
        try {
            // Frees any earlier player, e.g. when the surface is created again after the activity
            // returns to view.
            release();
            initMediaPlayer();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.setDisplay(mSurfaceHolder);
            // prepareAsync returns at once; onPrepared starts the timer and playback later.
            mMediaPlayer.prepareAsync();
            showProgress();

        } catch (Exception e) {
            Toast.makeText(this, "视频播放失败", 0).show();
        }
    }

    /**
     * Resets and frees the player, then nulls it so a second call does nothing. Unlike stop(),
     * reset() is allowed in every state, such as before preparation or after an error.
     */
    final void release(){
        if(mMediaPlayer != null){
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            Log.e(TAG, "释放播放资源");
        }
    }
    
    final int setProgress() {
            int currentPosition = mMediaPlayer.getCurrentPosition();
            int duration = mMediaPlayer.getDuration();
            if (duration > 0) {
            	// Computed as a long because 1000 × position overflows int past about 2,147,483
            	// ms: at 40 minutes, 2,400,000 × 1000 = 2.4 billion. For example, 30000 ms of
            	// 120000 ms gives 250 of 1000.
            	long pos = 1000L * currentPosition / duration;
            	mSbTime.setProgress((int)pos);
            }
            // Redrawn from the stored percentage on every tick, so the buffered mark stays in step
            // with the primary bar.
            mSbTime.setSecondaryProgress(videoBuf*10);
            
            if (mTvVideoTotalTime != null) {
                mTvVideoTotalTime.setText(TimeUtils.formatClock(duration));
            }
            if (mTvVideoCurTime != null) {
                mTvVideoCurTime.setText(TimeUtils.formatClock(currentPosition));
            }
            return currentPosition;
    }
    
    class SurfaceHolderCallBack implements SurfaceHolder.Callback{

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Log.e(TAG, "surfaceChanged");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            /* Surface 创建后再打开视频 */
            openVideo();
            Log.e(TAG, "surfaceCreated");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the timer stops here; the player is kept, and onDestroy or the next openVideo
            // frees it.
            cancleTimer();
            Log.e(TAG, "surfaceDestroyed");
        }
        
    }
    
    final void startTimer() {
        cancleTimer();
        mTimer = new Timer();
        // The first tick fires at once and the rest every 1000 ms on the Timer thread, which only
        // posts a message.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(UPDATE_PROGRESS);
            }
        }, 0, 1000);
        Log.e(TAG, "开始计时");
    }
    
    /**
     * Shows the buffering overlay between BUFFERING_START and BUFFERING_END; any other info code
     * hides it as well.
     */
    protected void onVideoInfo(MediaPlayer mp, int what, int extra) {

        switch (what) {
        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
            bufControl.setVisibility(View.VISIBLE);
            break;

        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
            bufControl.setVisibility(View.GONE);
            break;

        default: {
            bufControl.setVisibility(View.GONE);
        }
        }
    }
}
