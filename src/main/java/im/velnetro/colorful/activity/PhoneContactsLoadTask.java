package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.util.PhoneContactReader;
import im.velnetro.colorful.util.PrefsUtils;

import java.util.List;

/**
 * Reads the phone book off the main thread and uploads it; later visits sync from the server
 * (see "read_contact_first" in onCreate).
 */
class PhoneContactsLoadTask extends AsyncTask<Object, Object, List<PhoneContact>> {

    final AddPhoneContactsActivity activity;

    PhoneContactsLoadTask(AddPhoneContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<PhoneContact> doInBackground(Object... params) {
        return PhoneContactReader.readPhoneContacts(activity);
    }

    @Override
    protected void onPostExecute(List<PhoneContact> contacts) {
        PrefsUtils.putBoolean("read_contact_first", false);
        activity.uploadContactList(contacts);
    }
}
