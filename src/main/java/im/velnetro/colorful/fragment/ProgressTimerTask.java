package im.velnetro.colorful.fragment;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final VideoFragment fragment;

	ProgressTimerTask(VideoFragment videoFragment) {
		fragment = videoFragment;
	}

	@Override
	public void run() {
		// 119: 刷新播放进度
		fragment.handler.sendEmptyMessage(119);
	}
}
