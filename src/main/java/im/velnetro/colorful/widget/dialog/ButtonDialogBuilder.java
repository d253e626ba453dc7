/*
 * Builds and shows a dialog of clickable text rows. show() creates the dialog, inflates the
 * container and fixes the window width; setTitle and addButton use the container and inflater it
 * stores, so they must follow it. Each method returns the builder so calls chain.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

public class ButtonDialogBuilder {
    private ViewGroup contentView;

    private Dialog dialog;
    private LayoutInflater inflater;

    public ButtonDialogBuilder show(final Activity activity) {
        inflater = activity.getLayoutInflater();
        dialog = new Dialog(activity, R.style.DialogStyle);
        contentView = (ViewGroup) inflater.inflate(R.layout.button_dialog, null);
        dialog.setContentView(contentView);
        // Width is 80% of the display width, e.g. 864 px on a 1080 px screen; height wraps the
        // content.
        dialog.getWindow()
                .setLayout(
                        (int) (AppHelper.getDisplayMetrics(activity).widthPixels * (0.8)),
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new ButtonDismissListener(this));
        dialog.show();

        return this;
    }

    public ButtonDialogBuilder setTitle(String title) {
        TextView view = (TextView) contentView.findViewById(R.id.title);
        if (title != null) {
            view.setVisibility(View.VISIBLE);
            view.setText(title);
        } else {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public ButtonDialogBuilder addButton(String text, View.OnClickListener onClickListener){

        View view=inflater.inflate(R.layout.button_dialog_item, null);
        // The new row's divider is hidden only when the title is gone and the container holds
        // exactly one child, so setTitle must run before the first addButton for this check to see
        // the final title visibility.
        if (contentView.findViewById(R.id.title).getVisibility()==View.GONE&&contentView.getChildCount()==1) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
        TextView textView=(TextView)view.findViewById(R.id.button_text);
        textView.setText(text);

        view.setOnClickListener(onClickListener);
        contentView.addView(view);
        return this;
    }


	public void dismiss() {
		// Clearing the field makes a second call do nothing; a dismissal by touching outside
		// leaves it set, so getDialog can still return the closed dialog.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

    public Dialog getDialog() {
        return dialog;
    }
}
