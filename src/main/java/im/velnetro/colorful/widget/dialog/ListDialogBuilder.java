/*
 * Builds and shows a single-choice list dialog whose rows come from ListAdapter, which reads the
 * items, selected and inflater fields kept here. setItems and setSelected only update fields and
 * notify the adapter, so they work before or after show(). setTitle and setOnItemClickListener use
 * views created in show() and must follow it.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class ListDialogBuilder {

	List<String> items = new ArrayList<String>();;
	String selected = "";
	private ViewGroup contentView;
	private Dialog dialog;
	private ListView listView;
	LayoutInflater inflater;
	private BaseAdapter adapter = new ListAdapter(this);

	public ListDialogBuilder show(final Activity activity) {
		inflater = activity.getLayoutInflater();
		dialog = new Dialog(activity, R.style.DialogStyle);
		contentView = (ViewGroup) inflater.inflate(R.layout.list_dialog, null);
		listView = (ListView) contentView
				.findViewById(R.id.list);
		listView.setAdapter(adapter);

		dialog.setContentView(contentView);
		dialog.getWindow().setLayout(
				(int) (AppHelper.getDisplayMetrics(activity).widthPixels * (0.8)),
				ViewGroup.LayoutParams.WRAP_CONTENT);

		dialog.setCanceledOnTouchOutside(true);

		dialog.setOnDismissListener(new ListDismissListener(this));
		dialog.show();
		return this;
	}

	public ListDialogBuilder setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
		return this;
	}

	public ListDialogBuilder setTitle(String title) {
		TextView view = (TextView) contentView.findViewById(R.id.title);
		if (title != null) {
			view.setVisibility(View.VISIBLE);
			view.setText(title);
		} else {
			view.setVisibility(View.GONE);
		}
		return this;
	}

	public ListDialogBuilder setItems(List<String> items) {
		// Keeps the caller's list itself, so later edits to it appear on the next refresh; a null
		// list makes getCount throw.
		this.items = items;
		adapter.notifyDataSetChanged();
		return this;
	}

	public void dismiss() {
		// Clearing the field makes repeated calls do nothing.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

    public ListDialogBuilder setSelected(String selected) {
        this.selected = selected;
        adapter.notifyDataSetChanged();
        return this;
    }









}
