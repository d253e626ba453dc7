/*
 * Modal text-entry dialog built from one inflated layout: the constructor looks up the title,
 * emoji-capable input, counter, two buttons and divider, and callers configure them through
 * setters before showing it. onCreate runs on first show. It sizes the window and, if setMaxLength
 * has already made the counter visible, attaches a TextCountWatcher that reads maxLength,
 * inputView and countView directly. Because of that visibility check, setMaxLength must be called
 * before the first show for the counter to update while typing.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.emojilibrary.EmojiconEditText;

import im.velnetro.colorful.R;

public class EditTextDialog extends Dialog {

    private View contentView;
    private TextView titleView;
    /**
     * Package-private so TextCountWatcher can read the current length; holds the EmojiconEditText
     * from the layout.
     */
    EditText inputView;
    TextView countView;
    private Button cancelButton;
    Button confirmButton;
    private View buttonDivider;

    /**
     * Assigned only by setMaxLength; onCreate and TextCountWatcher use it only when the counter is
     * visible.
     */
    int maxLength;

    public EditTextDialog(Context context) {
        super(context, R.style.LogoDialog);
        initViews(context);
    }

    private void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_edit_text_dialog, null);
        titleView = (TextView)contentView.findViewById(R.id.title_view);
        EmojiconEditText emojiconEditText = (EmojiconEditText)contentView.findViewById(R.id.input_view);
        inputView = emojiconEditText;
        countView = (TextView)contentView.findViewById(R.id.count_view);
        cancelButton = (Button)contentView.findViewById(R.id.cancel_button);
        confirmButton = (Button)contentView.findViewById(R.id.confirm_button);
        buttonDivider = contentView.findViewById(R.id.button_divider);
        setContentView(contentView);
        // A touch outside the window does not cancel the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void addTextWatcher() {
        inputView.addTextChangedListener(new EditTextWatcher(this));
    }

    public void setMaxLength(int length) {
        maxLength = length;
        // The filter caps input at length characters, and the counter made visible next to it
        // reports length minus the current text length.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(length);
        inputView.setFilters(new InputFilter[]{lengthFilter});
        countView.setVisibility(View.VISIBLE);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setTitleText(String s) {
        titleView.setText(s);
    }

    public String getText() {
        String result = ((TextView)inputView).getText().toString();
        return result;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
        // The confirm button and its divider are made visible only when a listener is set here.
        confirmButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
    }

    public void setHint(String s) {
        inputView.setHint(s);
    }

    public void setText(String s) {
        inputView.setText(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int pixels = displayMetrics.widthPixels;
        // Width is 80% of the screen width, truncated to int, so a 1080-pixel-wide screen gives
        // 864 pixels; height follows the content.
        layoutParams.width = (int)(pixels * 0.8);
        getWindow().setAttributes(layoutParams);
        // Asks for the soft keyboard to open together with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Selects any text placed by setText, so the first keystroke replaces it.
        inputView.selectAll();
        if (countView.getVisibility() == View.VISIBLE) {
            inputView.addTextChangedListener(new TextCountWatcher(this));
            // Seeds the counter before the first edit, e.g. maxLength 20 with 5 preset characters
            // shows 15.
            countView.setText("" + (maxLength - inputView.length()));
        }
    }

}
