/*
 * Handles the cloud response to deleting selected upload tasks in MyVideoActivity. When isRet is
 * true, the tasks leave the activity's uploadTasks list and local storage, the popup's delete
 * label is reset, selection mode ends and the list is redrawn. When it is false, only a failure
 * toast appears and the selection stays.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudResponse;

import java.util.List;

class DeleteUploadTasksCallback extends ApiCallback<CloudResponse> {

    DeleteUploadTasksCallback(MyVideoActivity activity, Context context, List list) {
        super(context);
        this.activity = activity;
        tasks = list;
    }

    @Override
    public void a(CloudResponse response) {
        super.a(response);
        if (response.isRet()) {
            Toast.makeText(activity, "删除成功", 0).show();
            // The cast requires the list given to the constructor to hold only WrapUploadTask
            // items.
            for (WrapUploadTask task : (List<WrapUploadTask>) tasks) {
                activity.uploadTasks.remove(task);
            }

            activity.removeLocalTasks(tasks);
            ((TextView) activity.popupContentView.findViewById(R.id.tv_delete_label)).setText("删除");
            activity.setSelectMode(false);
            activity.refreshList();
        } else {
            Toast.makeText(activity, "删除失败", 0).show();
        }
    }

    final MyVideoActivity activity;
    final List tasks;
}
