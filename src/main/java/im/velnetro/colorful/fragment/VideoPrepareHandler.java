package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import im.velnetro.colorful.util.PrefsUtils;

class VideoPrepareHandler extends Handler {

	final VideoFragment fragment;

	public VideoPrepareHandler(VideoFragment videoFragment,
			Looper looper) {
		super(looper);
		fragment = videoFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			// 等待上一个播放器回到空闲状态
			synchronized (fragment.prepareLock) {
				if (fragment.playerState != PlayerState.PLAYER_IDLE) {
					try {
						fragment.prepareLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			fragment.prepared = false;
			fragment.videoView.setVideoPath(fragment.videoUrl);
			if (!fragment.networkVideo && fragment.rememberPosition) {
				fragment.savedPosition = PrefsUtils.getInt(fragment.videoUrl,
						0);
				if (fragment.savedPosition > 0) {
					fragment.videoView.seekTo(fragment.savedPosition);
				}
			}
			fragment.videoView.showCacheInfo(true);
			fragment.videoView.start();
			fragment.playerState = PlayerState.PLAYER_PREPARING;
			break;
		}
		default:
			break;
		}
	}
}
