/*
 * A dialog with message text, optional custom content and up to two buttons, built from one
 * inflated layout whose sub-views are looked up once in initViews. The setters fill text and
 * listeners and turn on the parts they need. rootView is package-visible so DialogResizer, posted
 * by inflateCustomView, can read its height. The dialog cannot be cancelled by back or outside
 * touch, so a button listener has to dismiss it.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;

public class MessageDialog extends Dialog {
	private Context context;
	private View customView;

	private TextView messageTextView;
	private View buttonDivider;
	private Button negativeButton;
	private Button positiveButton;
	private View negativeDivider;
	private View titleContainer;
	private View buttonBar;

    View rootView;

	public MessageDialog(Context context) {
		super(context, R.style.DialogStyle);
		this.context = context;
		initViews(context);
	}

	private void initViews(Context context) {

		rootView = LayoutInflater.from(context).inflate(
				R.layout.dialog_message, null);

		messageTextView = (TextView) rootView
				.findViewById(R.id.message_view);

		titleContainer = rootView.findViewById(R.id.title_container);

		positiveButton = (Button) rootView.findViewById(R.id.positive_button);

		negativeButton = (Button) rootView.findViewById(R.id.negative_button);

		negativeDivider = rootView.findViewById(R.id.negative_divider);

		buttonDivider = rootView.findViewById(R.id.divider);

		buttonBar = rootView.findViewById(R.id.button_bar);

		setContentView(rootView);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	public View getCustomView() {
		return customView;
	}

	public View inflateCustomView(int layout) {
		FrameLayout container = (FrameLayout) findViewById(R.id.custom_container);
		// With a container given, inflate attaches the layout and returns the container, so
		// customView holds the FrameLayout; its findViewById still reaches the inflated children.
		View customView = LayoutInflater.from(context).inflate(layout,
				container);
		this.customView = customView;

        rootView.post(new DialogResizer(this));
		return customView;
	}

	public void setMessage(String message) {
		messageTextView.setText(message);
		messageTextView.setVisibility(View.VISIBLE);
		titleContainer.setVisibility(View.VISIBLE);
	}

	public void setPositiveButton(String title, View.OnClickListener listener) {
		positiveButton.setText(title);
		positiveButton.setOnClickListener(listener);

		// The positive button's own visibility is left as the layout sets it; only the divider and
		// button bar are shown.
		buttonDivider.setVisibility(View.VISIBLE);
		buttonBar.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(String title, View.OnClickListener listener) {

		negativeButton.setText(title);
		negativeButton.setOnClickListener(listener);

		negativeButton.setVisibility(View.VISIBLE);
		negativeDivider.setVisibility(View.VISIBLE);
		buttonDivider.setVisibility(View.VISIBLE);
		buttonBar.setVisibility(View.VISIBLE);
	}

}
