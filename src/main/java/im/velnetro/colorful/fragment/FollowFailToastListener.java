/*
 * Reacts to a failed follow request. After the base error callback handles the error, it shows a
 * short "操作失败" toast from the fragment's activity, but only while NetworkDetectorReceiver reports
 * that a network is available.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.Toast;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.receiver.NetworkDetectorReceiver;

class FollowFailToastListener
        extends ApiErrorCallback {
    final ProfileFragment fragment;

    FollowFailToastListener(ProfileFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        // 只有网络连接时才显示错误提示
        if (NetworkDetectorReceiver.isNetworkAvailable()) {
            Toast.makeText(fragment.getActivity(), "操作失败", Toast.LENGTH_SHORT).show();
        }
    }
}
