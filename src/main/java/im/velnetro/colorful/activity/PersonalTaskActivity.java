/*
 * Shows the current user's task list under a header built from intent extras (name, level, sex,
 * avatar URL). onCreate creates empty task and task-type lists, builds an adapter around them and
 * sends a task-list request with the access token. The callbacks receive this activity and its
 * lists.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.Task;
import com.velnetro.api.domain.TaskType;
import com.velnetro.api.request.TaskListParams;
import com.velnetro.api.request.TaskListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.TaskAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PersonalTaskActivity extends NavigationBarActivity {

    /**
     * Created empty in onCreate and shared with the adapter, so they are ready before the
     * request's callbacks run.
     */
    ArrayList<Task> tasks;
    ArrayList<TaskType> taskTypes;
    TaskAdapter adapter;

    StickyListHeadersListView listView;

    private void loadTasks() {
        TaskListParams params = new TaskListParams(ColorfulApplication.getAccessToken());
        TaskListRequest request = new TaskListRequest(params,new PersonalTaskCallback(this,this), new PersonalTaskErrorCallback(this,this));
        executeRequest(request);
    }

    /**
     * Fills the header from intent extras; the level defaults to 0 and the sex defaults to 1.
     */
    final void setupHeader() {

        View view = LayoutInflater.from(this).inflate(R.layout.task_header, null);

        listView.a(view);

        ((TextView) view.findViewById(R.id.nick)).setText(getIntent().getStringExtra("extra_name"));
        ((TextView) view.findViewById(R.id.lv)).setText(String.valueOf(getIntent().getLongExtra("extra_level", 0)));
        // Only sex 1 gets the boy icon; any other value, including an unknown one, gets the girl
        // icon.
        int iconRid = getIntent().getIntExtra("extra_sex", 1)==1 ? R.drawable.sex_boy : R.drawable.sex_girl;
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconRid);
        al.a(ColorfulApplication.getAppContext())
                .a(AppHelper.transformImageUrlByDp(getIntent().getStringExtra("extra_avatar_url"), 60, 60))
                .placeholder(R.drawable.icon_default)
                .fit()
                .centerCrop()
                .transform(new ImageTransform(R.drawable.logo_mask))
                .tag(this)
                .into(((ImageView) view.findViewById(R.id.avatar)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_task);
        setNavigationTitle("我的任务");

        listView = ((StickyListHeadersListView) findViewById(R.id.sticky_list));

        tasks = new ArrayList<Task>();
        taskTypes = new ArrayList<TaskType>();

        // The adapter holds the same list instances that the callbacks fill, so filling the lists
        // in place is enough for the adapter to see the data.
        adapter = new TaskAdapter(tasks, taskTypes);

        loadTasks();
    }
}
