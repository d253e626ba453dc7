/*
 * Full-screen video player built on VideoView. onCreate loads the layout, hides the navigation
 * bar, binds the seek bar and time labels, points the VideoView at the "path" intent extra and
 * shows a progress indicator. Once the player is prepared, the indicator is dismissed and a
 * one-second timer starts. Each tick posts UPDATE_PROGRESS to the Handler, which calls setProgress
 * on the UI thread to move the seek bar and time labels. Completion, destroy and each new start
 * cancel the timer and drop queued ticks.
 */
package im.velnetro.colorful.bean;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.util.TimeUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ComnVideoPlayActivity extends   NavigationBarActivity{
    private static final int UPDATE_PROGRESS = 1;

    private static final String TAG = "ComnVideoPlayActivity";
    VideoView mVideoView;
    private Timer mTimer;
    SeekBar mSbTime;
    TextView mTvVideoCurTime;
    private TextView mTvVideoTotalTime;
    private RelativeLayout bufControl;
    private TextView mTvBufPro;
    
    private void cancleTimer(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Removing queued UPDATE_PROGRESS messages also stops the Handler's self-rescheduled
        // ticks, not just the Timer's.
        handler.removeMessages(UPDATE_PROGRESS);
        Log.e(TAG, "关闭计时");
    }
    
    /**
     * Created on the UI thread along with the activity, so handleMessage runs there and view
     * updates stay off the Timer thread.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
            case 1:{
                int progress = setProgress();
                handler.removeMessages(UPDATE_PROGRESS);
                // Aligns the next update to the next whole second of playback: at position 2350 ms
                // the delay is 1000 − 350 = 650 ms. Removing pending messages first leaves one
                // delayed tick in the queue, though Timer ticks still arrive alongside it.
                handler.sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000 - progress % 1000);
            }
                break;
            }
        };
    };
    
    /**
     * Seek bar progress is the raw position in milliseconds, which matches the seekTo call in the
     * seek listener. The buffered mark is the buffer percentage of the duration, e.g. 40 % of
     * 90000 ms gives 36000. The position is returned so the Handler can align its next tick.
     */
    final int setProgress() {
            int currentPosition = mVideoView.getCurrentPosition();
            int duration = mVideoView.getDuration();
            // A non-positive duration means the length is not yet known, so the primary progress
            // is left alone.
            if (duration > 0) {
                mSbTime.setProgress((int) currentPosition);
            }
            int percent = (int) (mVideoView.getBufferPercentage()/100F * duration);
            mSbTime.setSecondaryProgress(percent);
            Log.e(TAG, "percent ："+ percent);
            if (mTvVideoTotalTime != null) {
                mTvVideoTotalTime.setText(TimeUtils.formatClock(duration));
            }
            if (mTvVideoCurTime != null) {
                mTvVideoCurTime.setText(TimeUtils.formatClock(currentPosition));
            }
            return currentPosition;
    }

    
    final void startTimer() {
        cancleTimer();
        mTimer = new Timer();
        // Starts at once and repeats every 1000 ms. The TimerTask runs on the Timer's own thread,
        // so it only posts a message.
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.sendEmptyMessage(UPDATE_PROGRESS);
            }
        }, 0, 1000);
        Log.e(TAG, "开始计时");
    }
    
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            // Only user drags seek; progress set by setProgress arrives here with fromUser false
            // and is ignored.
            if (fromUser) {
                mVideoView.seekTo(progress);
                if (mTvVideoCurTime != null) {
                    mTvVideoCurTime.setText(TimeUtils.formatClock(progress));
                }
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            setProgress();
        }
    };

    
    
    
    private void initView() {
        bufControl = (RelativeLayout) findViewById(R.id.rl_buf_control);
        mTvBufPro = (TextView) findViewById(R.id.tv_buf_pro);
        
        mTvVideoTotalTime = (TextView)findViewById(R.id.tv_video_total_time);
        mTvVideoCurTime = (TextView) findViewById(R.id.tv_video_cur_time);
        mSbTime = (SeekBar) findViewById(R.id.sb_time);
        mSbTime.setOnSeekBarChangeListener(mSeekListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_video_layout);
        setNavigationBarVisible(false);
        initView();
        mVideoView = (VideoView) findViewById(R.id.vv);

        String path = this.getIntent().getStringExtra("path");

        mVideoView.setVideoPath(path);

        showProgress();
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                dismissProgress();
                startTimer();
                Log.e(TAG, "视频资源准备好");
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                cancleTimer();
                Log.e(TAG, "视频播放完毕");
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "视频播放出现错误："+what+"|" + "extra ："+extra);
                // Returning false leaves the error unhandled, so the VideoView's default error
                // handling proceeds.
                return false;
            }
        });
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before playback is released, so no queued tick queries the stopped
        // VideoView.
        cancleTimer();
        mVideoView.stopPlayback();
    }
    
}
