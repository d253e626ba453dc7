/*
 * Click handler that switches AddPhoneContactsActivity into search entry: it hides the search
 * panel, shows the clear button and makes the search input's cursor visible.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class ShowSearchClickListener implements android.view.View.OnClickListener {

    ShowSearchClickListener(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchPanel.setVisibility(8);
        activity.clearButton.setVisibility(0);
        activity.searchInput.setCursorVisible(true);
    }

    final AddPhoneContactsActivity activity;
}
