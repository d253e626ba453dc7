package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.TimeUtils;

class PlayerEventHandler extends Handler {

	final VideoFragment fragment;

	PlayerEventHandler(VideoFragment videoFragment) {
		fragment = videoFragment;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		String toastText = null;
		switch (message.what) {
		case 115: {
			if (fragment.videoUrl.startsWith("http")) {
				boolean flag = com.g.a.a.a.g.a(fragment.getActivity());
				toastText = fragment.getString(R.string.network_error);
				if (flag) {
					if ((fragment.videoStatus.getStatus() != null)
							&& (fragment.videoStatus.getStatus().intValue() == 0)) {
						toastText = fragment
								.getString(R.string.video_not_exist);
						Toast.makeText(fragment.getActivity(), toastText, 0)
								.show();
						fragment.overlayTop.setVisibility(View.VISIBLE);
						fragment.overlayBottom.setVisibility(View.VISIBLE);
						fragment.overlayCenter.setVisibility(View.VISIBLE);
						if ((null != fragment.wakeLock)
								&& (fragment.wakeLock.isHeld()))
							fragment.wakeLock.release();
						return;
					}
				} else
					toastText = fragment.getString(R.string.network_disabled);
			} else {
				toastText = "视频加载失败";
			}
			Toast.makeText(fragment.getActivity(), toastText, 0).show();
			if ((null != fragment.wakeLock) && (fragment.wakeLock.isHeld()))
				fragment.wakeLock.release();
			break;
		}
		case 221: {
			if ((fragment.networkVideo)
					&& (!com.g.a.a.a.g.a(ColorfulApplication.getAppContext()))) {
				Toast.makeText(fragment.getActivity(),
						fragment.getString(R.string.network_disabled),
						Toast.LENGTH_SHORT).show();
			} else {
				if (!fragment.paused) {
					if (!fragment.networkVideo) {
						fragment.statusText.setText(R.string.playing);
						fragment.playPauseButton
								.setImageResource(R.drawable.play);
						if (fragment.rememberPosition) {
							PrefsUtils.putInt(fragment.videoUrl, 0);
						}
					} else {
						fragment.statusText
								.setText(R.string.preparing_playback);
						fragment.statusText.setVisibility(View.VISIBLE);
					}
					fragment.prepared = true;
					fragment.startPlayback();
				}
				fragment.bufferingView.setVisibility(View.GONE);
			}
			if ((null != fragment.wakeLock) && (fragment.wakeLock.isHeld())) {
				fragment.wakeLock.release();
			}
			break;
		}
		case 701: {
			fragment.bufferingView.setVisibility(View.VISIBLE);
			break;
		}
		case 702: {
			fragment.bufferingView.setVisibility(View.GONE);
			break;
		}
		case 113: {
			fragment.playPauseButton.setImageResource(R.drawable.video_pb_btn_pause);
			if ((null != fragment.wakeLock) && (!fragment.wakeLock.isHeld())) {
				fragment.wakeLock.acquire();
			}
			break;
		}
		case 119: {
			fragment.progressBar.setMax(fragment.videoView.getDuration());
			Log.e("VideoTime", fragment.videoView.getDuration() + "");
			fragment.progressBar.setProgress(fragment.videoView
					.getCurrentPosition());
			fragment.currentTimeText.setText(TimeUtils
					.formatMinutesSeconds(fragment.videoView
							.getCurrentPosition()));
			fragment.totalTimeText.setText(TimeUtils
					.formatMinutesSeconds(fragment.totalDuration));
			break;
		}
		case 112: {
			fragment.refreshControls();
			break;
		}
		case 223: {
			Integer percent = (Integer) (message.obj);
			fragment.downloadProgress.setProgress(percent.intValue());
			fragment.downloadPercent.setText(percent + "%");
			break;
		}
		default:
			break;
		}
	}
}
