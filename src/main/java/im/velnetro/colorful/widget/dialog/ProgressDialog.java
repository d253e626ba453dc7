/*
 * Progress dialog with a fixed layout that neither back nor a touch outside can close, so the code
 * that shows it must also dismiss it.
 */
package im.velnetro.colorful.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import im.velnetro.colorful.R;

public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context, R.style.LogoDialog);
        initLayout();
    }

    private void initLayout() {
        setContentView(R.layout.layout_progress_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
