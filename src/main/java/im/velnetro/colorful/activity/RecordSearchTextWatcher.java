package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Searches the chat records as the keyword is typed; a blank keyword shows the whole record.
 */
class RecordSearchTextWatcher implements TextWatcher {

    final ChatRecordSearchActivity activity;

    RecordSearchTextWatcher(ChatRecordSearchActivity activity) {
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
        activity.showSearchResults(s.toString());
    }
}
