/*
 * Share sheet for a feed: getInstance returns one lazily created object whose show() stores the
 * fragment, activity, feed and type, builds the dialog and decides whether a delete or report row
 * appears. onClick routes each row to a share target, an activity or a fragment callback, then
 * closes the dialog. Image shares load a thumbnail in a background task that reads the stored
 * activity; without an image, the scaled app icon is shared at once. Each show() overwrites the
 * fields, so one sheet is tracked at a time.
 */
package im.velnetro.colorful.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.activity.CircleDetailActivity;
import im.velnetro.colorful.activity.ReportActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.fragment.FeedListFragment;
import im.velnetro.colorful.login.QzoneUploader;
import im.velnetro.colorful.login.ShareContentHelper;
import im.velnetro.colorful.login.ShareUploader;
import im.velnetro.colorful.login.ShareUtils;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.Base64Utils;
import im.velnetro.colorful.util.DesUtils;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ShareStatHelper;
import im.velnetro.colorful.wxapi.WXEntryActivity;

import java.io.InputStream;
import java.net.URL;

@SuppressLint("NewApi")
public class ShareDialog implements View.OnClickListener {
    private static ShareDialog me = null;
    private Feed feed;
    private Dialog dialog;
    BaseActivity activity;
    private int shareType;
    QzoneUploader weiboHelper;
    private FeedListFragment fragment;

    private ShareDialog() {
    }

    /**
     * Reads an address starting with "http" from a network stream, blocking, so it belongs off the
     * UI thread, or else a file path; scales to exactly 150x150 regardless of aspect ratio and
     * recycles the original. A null url, a failed decode or an IO error returns null.
     */
    public static Bitmap decodeBitmap(String url) {
        Bitmap bitmap;
        try {
            if (url.startsWith("http")) {
                URL u = new URL(url);
                //读取网络图片
                InputStream in = u.openStream();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                bitmap = BitmapFactory.decodeFile(url);
            }
            if (bitmap == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        return bitmap2;
    }

    /**
     * Lazily created single instance; fields from one show() stay until the next.
     */
    public static ShareDialog getInstance() {
        if (ShareDialog.me == null) {
            ShareDialog.me = new ShareDialog();
        }
        return ShareDialog.me;
    }

    private String buildShareUrl(long feedId) {
        // The feed id's decimal digits are DES-encrypted by DesUtils, Base64-encoded and appended
        // to a fixed share path.
        return "http://api.app.example/v1/views/feeds/" + Base64Utils.encode(DesUtils.desEncrypt(String.valueOf(feedId).getBytes(), "DES_KEY_PLACEHOLDER"));
    }

    public void show(FeedListFragment fragment, BaseActivity activity, Feed feed, int type, boolean allowDelete) {
        this.shareType = type;
        this.fragment = fragment;
        this.activity = activity;
        weiboHelper = QzoneUploader.getInstance();
        this.feed = feed;
        dialog = new Dialog(activity, R.style.ShareDialogTheme);
        View view = activity.getLayoutInflater().inflate(R.layout.share_dialog, null);
        dialog.setContentView(view);
        dialog.findViewById(R.id.share_send_chat).setOnClickListener(this);
        dialog.findViewById(R.id.to_weixin_timeline_share).setOnClickListener(this);
        dialog.findViewById(R.id.to_weixin_contact_share).setOnClickListener(this);
        dialog.findViewById(R.id.to_weibo_share).setOnClickListener(this);
        // The report listener is set for every type, so type 1 and unlisted types keep the report
        // and delete rows as the layout defines them, with no delete listener.
        dialog.findViewById(R.id.report).setOnClickListener(this);
        dialog.findViewById(R.id.to_qq).setOnClickListener(this);
        dialog.findViewById(R.id.to_qzone).setOnClickListener(this);

        switch (type) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
                // && binds tighter than ||, so delete replaces report when the current user sent
                // the feed outside CircleDetailActivity, or when allowDelete is set for type 3
                // whoever sent it; a null sender or role id throws NullPointerException.
                if (feed.getSenderId().longValue()==ColorfulApplication.getCurrentUserRole().getId().longValue()&&(!(this.activity instanceof  CircleDetailActivity))||(allowDelete&&type==3)) {
                    dialog.findViewById(R.id.report).setVisibility(View.GONE);
                    dialog.findViewById(R.id.delete).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.delete).setOnClickListener(this);
                } else {
                    dialog.findViewById(R.id.report).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.delete).setVisibility(View.GONE);
                    dialog.findViewById(R.id.report).setOnClickListener(this);
                }
                break;
            case 1:
                break;
            case 2:
                // Type 2 shows delete for the user's own feed even inside CircleDetailActivity.
                if (feed.getSenderId().longValue()==ColorfulApplication.getCurrentUserRole().getId().longValue()) {
                    dialog.findViewById(R.id.report).setVisibility(View.GONE);
                    dialog.findViewById(R.id.delete).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.delete).setOnClickListener(this);
                } else {
                    dialog.findViewById(R.id.report).setVisibility(View.VISIBLE);
                    dialog.findViewById(R.id.delete).setVisibility(View.GONE);
                    dialog.findViewById(R.id.report).setOnClickListener(this);
                }
                break;
        }

        // Three quarters of the display width, multiplied before dividing: 1080 px gives 810.
        dialog.getWindow()
                .setLayout(
                        AppHelper.getDisplayMetrics(activity).widthPixels * 3 / 4,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ShareDismissListener(this));
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_weibo_share:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "ForwardFeedToWeibo", null, 1);
                ShareStatHelper.recordEvent(activity, "5", feed.getFeedId() + "_sinaweibo");
                // Index 0 of the built contents serves as the image source and index 1 as the
                // text, as the other share rows also pass them.
                String[] contents = ShareContentHelper.build(feed);
                // An empty text is replaced by a line ending with the app name.
                if (TextUtils.isEmpty(contents[1])) {
                    contents[1] = "多彩人生，尽在" + activity.getString(R.string.app_name);
                }
                String url = buildShareUrl(feed.getFeedId());
                if (!TextUtils.isEmpty(contents[0])) {
                    activity.showProgress();
                    AppHelper.executeAsyncTask(new ImageDownloadTask(this, contents, url), new Object[0]);
                } else {
                    // Without an image the app icon is scaled to 150x150, matching decodeBitmap's
                    // output, and the full-size bitmap recycled.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    weiboHelper.share(contents[1], "", bitmap2, url);
                }
                break;
            case R.id.to_weixin_contact_share:
                // Share type, feed id and channel go into WXEntryActivity's static fields before
                // sharing; the final share argument is 0 here and 1 for the timeline row.
                WXEntryActivity.shareType = "5";
                WXEntryActivity.shareId = feed.getFeedId() + "";
                WXEntryActivity.shareChannel = "weixinfriend";
                String[] contents1 = ShareContentHelper.build(feed);
                String url2 = buildShareUrl(feed.getFeedId());
                if (!TextUtils.isEmpty(contents1[0])) {
                    activity.showProgress();
                    AppHelper.executeAsyncTask(new ImageShareTask(this, contents1, url2), new Object[0]);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    ShareUploader.getInstance().share(url2, contents1[1], "", bitmap2, 0);
                }

                break;
            case R.id.to_qq:
                String[] contents3 = ShareContentHelper.build(feed);
                // QQ and Qzone shares pass the share URL, text and image address directly, with no
                // analytics event and no background loading.
                ShareUtils.shareToQq(activity, buildShareUrl(feed.getFeedId()), contents3[1], contents3[0], "", null);
                break;
            case R.id.to_qzone:
                String[] contents4 = ShareContentHelper.build(feed);
                ShareUtils.shareToQzone(activity, buildShareUrl(feed.getFeedId()), contents4[1], contents4[0], "", null);
                break;
            case R.id.to_weixin_timeline_share:
                com.umeng.analytics.MobclickAgent.onEvent(activity, "ForwardFeedToWeixin", null, 1);
                WXEntryActivity.shareType = "5";
                WXEntryActivity.shareId = feed.getFeedId() + "";
                WXEntryActivity.shareChannel = "weixinquan";
                String[] contents2 = ShareContentHelper.build(feed);
                String url1 = buildShareUrl(feed.getFeedId());
                if (!TextUtils.isEmpty(contents2[0])) {
                    activity.showProgress();
                    // ShareImageTask loads contents2[0] off the UI thread and calls
                    // dismissProgress whether or not loading succeeds.
                    AppHelper.executeAsyncTask(new ShareImageTask(this, contents2, url1), new Object[0]);
                } else {
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
                    Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                    bitmap.recycle();
                    ShareUploader.getInstance().share(url1, contents2[1], "", bitmap2, 1);
                }
                break;
            case R.id.share_send_chat:
                ShareStatHelper.recordEvent(activity, "4", feed.getFeedId() + "_appfriend");
                com.umeng.analytics.MobclickAgent.onEvent(activity, "ForwardFeedToFriend", null, 1);
                Intent intent = new Intent(activity, ChooseConversationActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("feed_string", GsonUtils.toJson(feed));
                activity.startActivity(intent);
                break;
            case R.id.report:
                Intent intent1 = new Intent(activity, ReportActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("aid", String.valueOf(feed.getFeedId()));
                activity.startActivity(intent1);
                break;
            case R.id.delete:
                // Delete branches dismiss and return themselves; type 1 cancels a collect, other
                // types ask the fragment to confirm a delete except inside CircleDetailActivity,
                // where only the dialog closes.
                switch (shareType) {
                    case 1:
                        fragment.confirmCancelCollect(feed);
                        dismiss();
                        return;
                    default:
                        if (!(activity instanceof CircleDetailActivity)) {
                            fragment.confirmDelete(feed);
                        }
                        dismiss();
                        return;
                }
        }
        // Closing only clears the dialog field, so background tasks still reach the stored
        // activity after the sheet is gone.
        dismiss();
    }
}
