package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The confirm button is enabled while the text differs from the description it started with.
 */
class DescTextWatcher implements TextWatcher {

    final EditClubDescActivity activity;

    DescTextWatcher(EditClubDescActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.setNavigationRightEnable(!s.toString().equals(activity.getIntent().getStringExtra("club_desc")));
    }
}
