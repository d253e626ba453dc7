package im.velnetro.colorful.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import im.velnetro.colorful.util.AppHelper;

/**
 * Shares a link to Sina Weibo from the screen given to init. No Weibo share SDK is in the app, so
 * the texts go to the Weibo app as a plain text share; the thumbnail stays with the app.
 */
public class QzoneUploader {
    private static QzoneUploader instance;
    private Activity activity;

    public static synchronized QzoneUploader getInstance() {
        if (instance == null) {
            instance = new QzoneUploader();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * The texts (title, description and link, in the order each caller has them) are sent joined
     * by spaces, empty ones left out.
     */
    public void share(String first, String second, Bitmap thumbnail, String third) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] { first, second, third }) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(' ');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.sina.weibo");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppHelper.showToastSafe(activity, "未安装微博");
        }
    }
}
