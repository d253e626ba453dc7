/*
 * Click handler for the save-options dialog. Tapping one of the two option rows flips its selected
 * state and restyles it. The confirm button turns the selections into a save type for
 * saveVideoToCloud. With nothing selected, confirm instead closes the dialog and finishes the
 * activity.
 */
package im.velnetro.colorful.av.hls;

import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.LogUtils;

class ToggleOptionClickListener implements View.OnClickListener {

    final HLSRecorderActivity activity;

    ToggleOptionClickListener(HLSRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_my_cloud:
            case R.id.view_live_info:
                ImageView icon = null;
                TextView title = null;
                TextView subtitle = null;
                // Each row looks up its own icon and text views inside the clicked view, so the
                // same styling code below serves both rows.
                switch (v.getId()) {
                    case R.id.to_my_cloud:
                        icon = (ImageView) v.findViewById(R.id.my_cloud_icon);
                        title = (TextView) v.findViewById(R.id.to_my_cloud_text);
                        subtitle = (TextView) v.findViewById(R.id.to_my_cloud_subtext);
                        break;
                    case R.id.view_live_info:
                        icon = (ImageView) v.findViewById(R.id.live_info_icon);
                        title = (TextView) v.findViewById(R.id.view_live_info_text);
                        subtitle = (TextView) v.findViewById(R.id.view_live_info_subtext);
                        break;
                }
                // Styling goes by the state before the flip. A selected row is drawn as deselected
                // (lighter grey, icon cleared), and an unselected row as selected (darker grey,
                // select icon).
                if (v.isSelected()) {
                    assert title != null;
                    title.setTextColor(Color.parseColor("#8c8c8c"));
                    subtitle.setTextColor(Color.parseColor("#998c8c8c"));
                    icon.setImageBitmap(null);
                } else {
                    assert title != null;
                    title.setTextColor(Color.parseColor("#606060"));
                    subtitle.setTextColor(Color.parseColor("#99606060"));
                    icon.setImageResource(R.drawable.share_item_select_btn);
                }
                // The flip comes last so that the check above sees the old state.
                v.setSelected(!v.isSelected());
                break;
            case R.id.confirm:
                boolean toMyCloud = this.activity.liveDialog.findViewById(R.id.to_my_cloud).isSelected();
                boolean viewLiveInfo = this.activity.liveDialog.findViewById(R.id.view_live_info).isSelected();
                LogUtils.log("HLSRecorderActivity", "toMyCloud " + toMyCloud + ", toInfo " + viewLiveInfo);
                // The save type is 3 with both options, 2 with only to_my_cloud, and 1 with only
                // view_live_info. With neither selected it stays 0.
                int saveOption = 0;
                if (toMyCloud && viewLiveInfo) {
                    saveOption = 3;
                } else if (toMyCloud && !viewLiveInfo) {
                    saveOption = 2;
                } else if (!toMyCloud && viewLiveInfo) {
                    saveOption = 1;
                }
                if (saveOption != 0) {
                    LogUtils.log("HLSRecorderActivity", "save2Cloud type " + saveOption);
                    HLSRecorderActivity.saveVideoToCloud(this.activity, this.activity.roomNo, saveOption);
                } else {
                    // With nothing chosen, the dialog is dismissed and the activity finishes 300
                    // ms later without saving.
                    this.activity.liveDialog.dismiss();
                    new Handler().postDelayed(new FinishActivityRunnable2(this), 300);
                }
                break;
        }
    }
}
