/*
 * Fills PersonalTaskActivity from a task list response. On success the task types are stored, the
 * header is built, a divider footer is added, and each type's tasks are flattened into the
 * activity's tasks list before the adapter is attached and refreshed. An unsuccessful response
 * changes nothing here.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velnetro.api.domain.TaskType;
import com.velnetro.api.response.TasksListResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;

class PersonalTaskCallback extends ApiCallback<TasksListResponse> {

    PersonalTaskCallback(PersonalTaskActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(TasksListResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            activity.taskTypes.addAll(response.getTaskTypes());
            activity.setupHeader();
            View view = LayoutInflater.from(activity).inflate(R.layout.divider, null);
            activity.listView.addFooter(view);
            // Tasks from all types are joined in response order, so two types with 3 and 2 tasks
            // give 5 entries.
            for (TaskType tasktype : response.getTaskTypes()) {
                activity.tasks.addAll(tasktype.getTasks());
            }

            activity.listView.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        }
    }

    final PersonalTaskActivity activity;
}
