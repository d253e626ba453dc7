/*
 * Click handler that dismisses the EditTextDialog it was created with.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.EditTextDialog;

class EditClubInfoDismissListener implements View.OnClickListener {
    final EditClubInfoActivity activity;
    final EditTextDialog dialog;

    EditClubInfoDismissListener(EditClubInfoActivity activity, EditTextDialog dialog){
        super();
        this.activity = activity;
        this.dialog = dialog;
        return;
    }

    @Override
    public void onClick(View view){
        this.dialog.dismiss();
        return;
    }
}
