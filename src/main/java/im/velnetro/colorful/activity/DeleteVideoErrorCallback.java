/*
 * Error handler for video deletion in MyVideoActivity: its a override first hands the Volley error
 * to ApiErrorCallback, then shows a short failure toast on the activity.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;

class DeleteVideoErrorCallback extends ApiErrorCallback {

    DeleteVideoErrorCallback(MyVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        Toast.makeText(activity, "删除视频失败", 0).show();
    }

    final MyVideoActivity activity;
}
