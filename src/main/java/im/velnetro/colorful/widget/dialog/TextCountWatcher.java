/*
 * Keeps EditTextDialog's counter in step with its input by reading maxLength, inputView and
 * countView directly from the owner on each change.
 */
package im.velnetro.colorful.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import im.velnetro.colorful.R;

class TextCountWatcher implements TextWatcher {

    final EditTextDialog owner;

    TextCountWatcher(EditTextDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remaining characters, shown in red below zero: with maxLength 20, 23 characters show -3
        // in red, and 18 characters show 2 in the normal content color.
        int left = owner.maxLength - owner.inputView.getText().length();
        if (left < 0) {
            owner.countView.setTextColor(owner.getContext().getResources().getColor(R.color.red));
        } else {
            owner.countView.setTextColor(owner.getContext().getResources().getColor(R.color.contentTextColor));
        }
        owner.countView.setText(String.valueOf(left));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
