package im.velnetro.colorful.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The live recorder started from this chat has its first part online: the chat is told the room
 * number in a text message. A broadcast with another time flag belongs to another chat screen.
 */
class ChatVideoLiveReceiver extends BroadcastReceiver {

	final ChatActivity activity;

	ChatVideoLiveReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getLongExtra("current_time_flag", 0) == activity.liveTimeFlag) {
			activity.sendTextBody(1, "我正在视频直播，房间号：" + intent.getStringExtra("video_live_room_number"));
		}
	}
}
