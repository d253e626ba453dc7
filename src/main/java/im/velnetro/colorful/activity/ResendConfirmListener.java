package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the failed message again the way sendMessage sends a new one: a local image, voice or
 * video is uploaded first; anything else is queued again (an uploaded video with its task
 * listener registered again).
 */
class ResendConfirmListener implements View.OnClickListener {

    final ChatActivity activity;
    final ShareDialogBuilder dialog;
    final MessageObj message;

    ResendConfirmListener(ChatActivity activity, ShareDialogBuilder dialog, MessageObj message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        message.content.body.isShowFailureIcon = false;
        activity.adapter.notifyDataSetChanged();
        switch (message.content.body.type) {
            case 2:
                if (!message.content.body.imageUrl.startsWith("http")) {
                    activity.downloadImage(message);
                    return;
                }
                break;
            case 3:
                if (!message.content.body.voiceUrl.startsWith("http")) {
                    activity.downloadVoiceFile(message);
                    return;
                }
                break;
            case 4:
                if (!message.content.body.videoUrl.startsWith("http")) {
                    activity.startVideoUpload(message);
                    return;
                }
                activity.registerVideoListener(message);
                break;
            default:
                break;
        }
        activity.resendMessage(message);
    }
}
