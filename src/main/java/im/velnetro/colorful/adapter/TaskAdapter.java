/*
 * Lists the tasks flat and places each one under the header of the task type whose own task list
 * contains it. getHeaderId finds that type's index by scanning the types. getHeaderView then uses
 * the same index to pick the type name, so the type list must keep the order it had when the
 * adapter was built. Both lists are kept as passed in; the adapter does not copy them.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetro.api.domain.Task;
import com.velnetro.api.domain.TaskType;

import im.velnetro.colorful.R;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The user's tasks under a header for each task type: name, description, points and whether it
 * is done (status 1).
 */
public class TaskAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private final List<Task> tasks;
	private final List<TaskType> taskTypes;

	public TaskAdapter(List<Task> tasks, List<TaskType> taskTypes) {
		this.tasks = tasks;
		this.taskTypes = taskTypes;
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_task, parent, false);
		}
		Task task = tasks.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(task.getTaskName());
		((TextView) convertView.findViewById(R.id.content)).setText(task.getTaskDesc());
		((TextView) convertView.findViewById(R.id.score)).setText("+" + task.getScore());
		((TextView) convertView.findViewById(R.id.status)).setText(task.getStatus() != null && task.getStatus() == 1 ? "已完成" : "未完成");
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Headers use their own layout, separate from the task rows.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_personal_task, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(taskTypes.get((int) getHeaderId(position)).getTypeName());
		return convertView;
	}

	/**
	 * The index of the task type the task belongs to; the tasks come type after type.
	 */
	@Override
	public long getHeaderId(int position) {
		Task task = tasks.get(position);
		// Linear scan over the types on every call, with a contains check on each type's list, so
		// the cost grows with the number of types times their task counts.
		for (int i = 0; i < taskTypes.size(); i++) {
			// A type with a null task list is skipped. contains matches by Task.equals, so an
			// equal task object counts even when it is not the same instance.
			if (taskTypes.get(i).getTasks() != null && taskTypes.get(i).getTasks().contains(task)) {
				return i;
			}
		}
		// A task found in no type falls under the first header, index 0.
		return 0;
	}
}
