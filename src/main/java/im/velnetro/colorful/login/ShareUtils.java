/*
 * Shares a link to QQ or to Qzone through the Tencent SDK. Both methods fill a Bundle with the
 * title, target URL, summary and image, falling back to a default image when imgUrl is null or
 * empty. They set req_type to 1, create a Tencent instance from the app's qq_app_id, and pass the
 * bundle and listener to the SDK.
 */
package im.velnetro.colorful.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.util.ArrayList;

public class ShareUtils {
    public static void shareToQq(Activity activity, String targetUrl, String title,
                                 String imgUrl, String summary, IUiListener listener) {
        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://imgcache.example/images/common/default_share_img.png";
        }
        params.putString("imageUrl", imgUrl);
        params.putInt("req_type", 1);
        String appId = activity.getResources().getString(R.string.qq_app_id);
        // A new Tencent instance is created on each share call, using the application context.
        Tencent mTencent = Tencent.createInstance(appId, ColorfulApplication.getAppContext());

        mTencent.a(activity, params, listener);
    }

    public static void shareToQzone(Activity activity, String targetUrl, String title,
                                    String imgUrl, String summary, IUiListener listener) {

        final Bundle params = new Bundle();
        params.putString("title", title);
        params.putString("targetUrl", targetUrl);
        params.putString("summary", summary);
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "http://imgcache.example/images/common/default_share_img.png";
        }
        // Qzone takes the image as a list of URLs under imageUrl, while the QQ share puts a single
        // string there.
        ArrayList<String> imgUrlList = new ArrayList<String>();
        imgUrlList.add(imgUrl);
        params.putStringArrayList("imageUrl", imgUrlList);
        params.putInt("req_type", 1);

        String appId = activity.getResources().getString(R.string.qq_app_id);
        Tencent mTencent = Tencent.createInstance(appId,
                ColorfulApplication.getAppContext());
        mTencent.b(activity, params, listener);
    }
}
