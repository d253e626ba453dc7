/*
 * Single shared share-target picker. showShareDialog records the title, URL and calling activity,
 * then shows a grid dialog whose taps reach onPlatformSelected through PlatformClickListener. The
 * first three targets close the picker, show the activity's progress indicator and start an
 * AsyncTask that reads activity, shareTitle and shareUrl from this object and hides the indicator
 * when it finishes. The last two call ShareUtils directly. Because one object is shared, those
 * fields hold the values from the most recent showShareDialog call.
 */
package im.velnetro.colorful.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.login.ShareUtils;
import im.velnetro.colorful.util.AppHelper;

@SuppressLint("NewApi")
public class ShareDialog2 {

    private static ShareDialog2 instance;

    private ShareDialog2() {
    }

    /**
     * Created on the first call; every later call returns that same object.
     */
    public static ShareDialog2 getInstance() {
        if (instance == null) {
            instance = new ShareDialog2();
        }
        return instance;
    }

    /**
     * Labels paired by index with platformIcons; the adapter takes its item count from this array.
     */
    String[] platformNames = {"微信朋友圈", "微信好友", "新浪微博", "QQ好友", "QQ空间"};

    int[] platformIcons = {R.drawable.share_wechat_moment_small_icon,
            R.drawable.share_wechat_small_icon, R.drawable.share_sina_small_icon, R.drawable.share_qq_small_icon, R.drawable.qzone_default_icon};

    /**
     * Created once with the singleton and reused by every grid this object inflates.
     */
    private BaseAdapter platformAdapter = new PlatformGridAdapter(this);

    BaseActivity activity;

    private Dialog dialog;

    String shareUrl;

    String shareTitle;

    /**
     * Requires a prior showShareDialog call, since each case dismisses the dialog field; an icon
     * id that matches no case does nothing.
     */
    public void onPlatformSelected(int platformIcon) {
        switch (platformIcon) {
            case R.drawable.share_wechat_moment_small_icon:
                dialog.dismiss();
                activity.showProgress();
                AppHelper.executeAsyncTask(new MomentShareTask(this), new Object[0]);
                break;
            case R.drawable.share_wechat_small_icon:
                dialog.dismiss();
                activity.showProgress();
                AppHelper.executeAsyncTask(new FriendShareTask(this), new Object[0]);
                break;
            case R.drawable.share_sina_small_icon:
                dialog.dismiss();
                activity.showProgress();
                AppHelper.executeAsyncTask(new WeiboShareTask(this), new Object[0]);
                break;
            case R.drawable.share_qq_small_icon:
                // QQ targets call ShareUtils at once, with no progress indicator or background
                // task.
                dialog.dismiss();
                ShareUtils.shareToQq(activity, shareTitle, shareUrl, "", "", null);
                break;
            case R.drawable.qzone_default_icon:
                dialog.dismiss();
                ShareUtils.shareToQzone(activity, shareTitle, shareUrl, "", "", null);
                break;
        }
    }

    public void showShareDialog(String title, String shareUrl,Context context) {
        shareTitle = title;
        this.shareUrl = shareUrl;
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity)context;
        dialog = new Dialog(activity, R.style.LogoDialog);
        GridView gridView = (GridView)activity.getLayoutInflater().inflate(R.layout.layout_platform_grid, null);
        gridView.setOnItemClickListener(new PlatformClickListener(this));
        gridView.setAdapter(platformAdapter);
        dialog.setContentView(gridView);
        // Width is three quarters of the screen width using integer math, e.g. 1080 pixels gives
        // 810; height wraps the grid.
        dialog.getWindow().setLayout(AppHelper.getDisplayMetrics(activity).widthPixels * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ShareDismissListener2(this));
        dialog.show();
    }

}
