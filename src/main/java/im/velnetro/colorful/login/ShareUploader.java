package im.velnetro.colorful.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import im.velnetro.colorful.util.AppHelper;

/**
 * Shares a link to WeChat (scene 0 a chat, 1 the moments) from the screen given to init. No WeChat
 * SDK is in the app, so the texts go to the WeChat app as a plain text share; the thumbnail stays
 * with the app.
 */
public class ShareUploader {
    private static ShareUploader instance;
    private Activity activity;

    public static synchronized ShareUploader getInstance() {
        if (instance == null) {
            instance = new ShareUploader();
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    /**
     * The three texts (a title, a link or description, in the order each caller has them) are
     * sent joined by line breaks, empty ones left out.
     */
    public void share(String first, String second, String third, Bitmap thumbnail, int scene) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] { first, second, third }) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.tencent.mm");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.putExtra("scene", scene);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            AppHelper.showToastSafe(activity, "未安装微信");
        }
    }
}
