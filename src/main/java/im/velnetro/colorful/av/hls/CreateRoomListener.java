/*
 * Switches the screen from setup into live mode when the create-room request answers. On success
 * it stores the room number and binds the comment views to it. It then stops location updates,
 * reshapes the navigation bar, locks the title and hides the keyboard before calling startLive.
 * Otherwise it shows a retry toast and leaves the screen unchanged.
 */
package im.velnetro.colorful.av.hls;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.av.hls.request.CreateRoomResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CreateRoomListener extends ApiCallback<CreateRoomResponse> {
    final HLSRecorderActivity activity;

    CreateRoomListener(HLSRecorderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(CreateRoomResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            LogUtils.log("HLSRecorderActivity", "create room success " + activity.roomNo);
            // Must run before bindRoom and setRoomTitle, which both read activity.roomNo.
            activity.roomNo = response.getOnline_video().getRoomNo();

            activity.commentFragment.bindRoom(activity.roomNo, ColorfulApplication.getCurrentUserRole().getId());
            activity.commentEditFragment.setRoomTitle(activity.roomNo, ColorfulApplication.getCurrentUserRole().getNickname() + "的视频直播");

            // The activity itself is the registered location listener; nulling the client after
            // stopping it keeps later null checks from reaching a stopped client.
            if (activity.locationClient != null) {
                activity.locationClient.unRegisterLocationListener(activity);
                activity.locationClient.stop();
                activity.locationClient = null;
            }

            // hide location spinner
            View locationSpinnerLayout = activity.findViewById(R.id.location_spinner_layout);
            locationSpinnerLayout.setVisibility(View.GONE);

            activity.setNavigationLeftText("结束直播", R.drawable.ic_cannel_x, 0);
            activity.setNavigationTitle("");
            activity.titleEdit.setEnabled(false);
            AppHelper.hideSoftInput(activity);
            // change the soft input mode after a short delay
            final Handler handler = new Handler();
            // SoftInputModeTask applies the hidden, adjust-resize mode one second later, after
            // hideSoftInput has already been issued.
            handler.postDelayed(new SoftInputModeTask(this), 1000);

            activity.startLive();
        } else {
            Toast.makeText(activity, "直播房间创建失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }
}
