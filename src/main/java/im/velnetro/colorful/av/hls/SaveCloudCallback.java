/*
 * Handles the cloud-save response for the recorder activity. On success it shows a toast,
 * dismisses liveDialog and finishes the activity 300 ms later. Otherwise the loading view fades
 * out, and the message "200" or "400" brings up a dialog that cannot be cancelled and leads back
 * into the save options.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import im.velnetro.colorful.av.hls.request.VideoSaveResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class SaveCloudCallback extends ApiCallback<VideoSaveResponse> {


    final HLSRecorderActivity activity;

    SaveCloudCallback(HLSRecorderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VideoSaveResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            LogUtils.log("HLSRecorderActivity", "save to cloud success");
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            activity.liveDialog.dismiss();
            // The Handler is bound to the looper of the thread that runs this callback.
            new Handler().postDelayed(new FinishActivityRunnable(this), 300);
        } else {
            activity.loadingView.startAnimation(activity.fadeOutAnim);
            // Any message other than "200" or "400" gets no dialog, only the fade-out.
            if (response.getMessage().equals("200")) {
                ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("星河云存储容量不足");
                // Both buttons dismiss this dialog. The first toggles the to_my_cloud option in
                // liveDialog, and the second opens the purchase screen.
                dialog.addButton("稍后再说", new ViewStoreClickListener(this, dialog));
                dialog.addButton("去购买", new BuyRolesClickListener(this, dialog));
            } else if (response.getMessage().equals("400")) {
                ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(activity);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setTitle("世界存储容量不足，请在星河开放平台申请扩容");
                // The single button dismisses this dialog and toggles the view_live_info option in
                // liveDialog.
                dialog.addButton("确定", new ViewInfoClickListener(this, dialog));
            }
        }
    }
}
