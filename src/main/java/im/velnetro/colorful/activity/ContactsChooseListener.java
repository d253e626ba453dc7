/*
 * Opens the contacts picker for a result under request code 101. It passes from set to 3, maxCount
 * equal to the current number of selected contacts, and the selected list itself.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ContactsChooseListener implements View.OnClickListener {

    final CirclePublishActivity activity;

    ContactsChooseListener(CirclePublishActivity circlepublishactivity) {
        activity = circlepublishactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ContactsChooseActivity.class);
        intent.putExtra("from", 3);
        intent.putExtra("maxCount", activity.selectedContacts.size());
        // The cast needs selectedContacts to be an ArrayList at runtime; any other List type
        // throws ClassCastException here.
        intent.putExtra("list", (ArrayList) activity.selectedContacts);
        activity.startActivityForResult(intent, 101);
    }
}
