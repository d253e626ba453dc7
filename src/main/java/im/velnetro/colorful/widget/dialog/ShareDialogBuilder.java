/*
 * Fluent builder for a standard dialog with an optional title, an optional message and a row of
 * equal-width buttons. showOn must be called first: it creates and shows the dialog and sets the
 * inflater, root view and button container that the other methods use, so calling them earlier
 * throws a NullPointerException. Later calls change the already visible dialog in place. dismiss
 * clears the dialog reference, so the methods that touch the dialog need a new showOn afterwards.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

public class ShareDialogBuilder {

    private LayoutInflater inflater;

    private ViewGroup rootView;

    private Dialog dialog;

    private LinearLayout buttonContainer;

    public ShareDialogBuilder() {
    }

    /**
     * Adds a button to the row and puts a 1-pixel, full-height divider before every button except
     * the first; a null text keeps the text from the button layout.
     */
    private void appendButton(TextView button, String text, View.OnClickListener listener) {
        button.setOnClickListener(listener);
        if (text != null) {
            button.setText(text);
        }

        if (buttonContainer.getChildCount() == 0) {
            buttonContainer.addView(button);
        } else {
            View divider = inflater.inflate(R.layout.dialog_divider, null);
            buttonContainer.addView(divider);
            // Read after addView, because the container assigns LinearLayout.LayoutParams to a
            // view added without any.
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams)divider.getLayoutParams();
            dividerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            dividerParams.width = 1;
            divider.setLayoutParams(dividerParams);
            buttonContainer.addView(button);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)button.getLayoutParams();
        layoutParams.weight = 1;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Zero width with weight 1 splits the row evenly: three buttons give button, divider,
        // button, divider, button, each button taking a third of the width left after the two
        // 1-pixel dividers.
        layoutParams.width = 0;
        button.setLayoutParams(layoutParams);
    }

    public ShareDialogBuilder showOn(Activity activity) {
        dialog = new Dialog(activity, R.style.LogoDialog);
        inflater = activity.getLayoutInflater();
        rootView = (ViewGroup)inflater.inflate(R.layout.layout_standard_dialog, null);
        buttonContainer = (LinearLayout)rootView.findViewById(R.id.button_container);
        dialog.setContentView(rootView);
        // Window width is 80% of the screen width, truncated to int; height wraps the content.
        dialog.getWindow().setLayout((int)(AppHelper.getDisplayMetrics(activity).widthPixels * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new BuilderDismissListener(this));
        dialog.show();
        return this;
    }

    public ShareDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener listener) {
        dialog.setOnKeyListener(listener);
        return this;
    }

    public ShareDialogBuilder setTitle(String title) {
        TextView titleView = (TextView)rootView.findViewById(R.id.item_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public ShareDialogBuilder addButton(String text, View.OnClickListener listener) {
        TextView button = (TextView)inflater.inflate(R.layout.dialog_button, null);
        appendButton(button, text, listener);
        return this;
    }

    public ShareDialogBuilder addColoredButton(String text, View.OnClickListener listener, int color) {
        TextView button = (TextView)inflater.inflate(R.layout.dialog_button, null);
        button.setTextColor(color);
        appendButton(button, text, listener);
        return this;
    }

    public ShareDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void dismiss() {
        // The null check and reset make a second dismiss call do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public ShareDialogBuilder setMessage(String content) {
        TextView messageView = (TextView)rootView.findViewById(R.id.message_view);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(content);
        return this;
    }

    public ShareDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

}
