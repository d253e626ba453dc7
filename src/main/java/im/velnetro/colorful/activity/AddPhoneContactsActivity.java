/*
 * Matches the phone's address book against the server and lets the user befriend matches or change
 * a role's public flag. onCreate shows progress and then either syncs straight from the server,
 * when contacts were already read for the same user, or runs PhoneContactsLoadTask.
 * uploadContactList sends contacts as comma-joined strings keyed by the device id. Each network
 * step is a request object with callback objects that receive this activity. Results from child
 * screens update the row at selectedIndex in selectedContacts and then refresh contactAdapter.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnetro.api.domain.UserContacts;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendApplyParam;
import com.velnetro.api.request.FriendApplyRequest;
import com.velnetro.api.request.UpdateRolePublicParams;
import com.velnetro.api.request.UpdateRolePublicRequest;
import com.velnetro.api.request.SyncContactsParam;
import com.velnetro.api.request.SyncContactsRequest;
import com.velnetro.api.request.UploadContactsParam;
import com.velnetro.api.request.UploadContactsRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.LocalUserContacts;
import im.velnetro.colorful.db.bean.PhoneContact;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.TipViewFactory;

import java.util.ArrayList;
import java.util.List;

public class AddPhoneContactsActivity extends NavigationBarActivity {

    ArrayList<LocalUserContacts> allContacts = new ArrayList<LocalUserContacts>();
    ListView contactList;
    AutoCompleteTextView searchInput;
    /**
     * Rows addressed by selectedIndex in onActivityResult; that index must lie within this list
     * whenever a RESULT_OK arrives.
     */
    ArrayList<LocalUserContacts> selectedContacts = new ArrayList<LocalUserContacts>();
    /**
     * Created during field initialisation, before onCreate runs. It is attached to contactList in
     * onCreate and refreshed after each handled result.
     */
    BaseAdapter contactAdapter = new PhoneContactsAdapter(this);
    View clearButton;
    LinearLayout contactContainer;
    int selectedIndex;
    View searchPanel;
    /**
     * Kept so onDestroy can cancel the load. It stays null when onCreate takes the direct sync
     * path.
     */
    private AsyncTask syncTask;

    /**
     * The sync is keyed by the device id from TelephonyManager.getDeviceId(). No extra progress is
     * requested here because onCreate has already shown it.
     */
    final void syncPhoneContacts() {
        SyncContactsParam request = new SyncContactsParam(ColorfulApplication.getAccessToken());
        TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        request.setDeviceId(phoneManager.getDeviceId());
        executeRequest(new SyncContactsRequest(request, new SyncContactsCallback(this, this), new SyncContactsErrorCallback(this, this)), false);
    }

    /**
     * Applies to the contact's role id with an empty message, using the executeRequest overload
     * without a progress flag. The contact itself is handed to AddFriendCallback.
     */
    void sendFriendRequest(UserContacts uc) {
        FriendApplyParam request = new FriendApplyParam(ColorfulApplication.getAccessToken());
        request.setRoleId(uc.getRid());
        request.setMessage("");
        executeRequest(new FriendApplyRequest(request, new AddFriendCallback(this, this, uc), new AddContactsErrorCallback(this, this)));
    }

    /**
     * Sends the inverse of the role's current flag, so a role with rolePublic true is sent false.
     * The role, the row and its position go to RolePublicCallback.
     */
    final void toggleRolePublic(UserRole role, LocalUserContacts lc, int position) {
        UpdateRolePublicParams request = new UpdateRolePublicParams(ColorfulApplication.getAccessToken());
        request.setRoleId(role.getId());
        request.setRolePublic(!role.getRolePublic());
        executeRequest(new UpdateRolePublicRequest(request, new RolePublicCallback(this, this, role, lc, position), new AddPhoneContactsErrorCallback(this, this)));
    }

    /**
     * Builds two parallel strings, each ending in a comma, in list order. For contacts ("A", " 12
     * ") and ("B", "34") the names become "A,B," and the numbers "12,34,". Numbers are trimmed and
     * names are not. An empty list sends two empty strings.
     */
    public void uploadContactList(List<PhoneContact> contacts) {
        UploadContactsParam request = new UploadContactsParam(ColorfulApplication.getAccessToken());
        TelephonyManager phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        request.setDeviceId(phoneManager.getDeviceId());
        String phoneNum = "";
        String contactName = "";
        for (PhoneContact contact : contacts) {
            phoneNum += contact.getPhoneNum().trim() + ",";
            contactName += contact.getName() + ",";
        }
        request.setNames(contactName);
        request.setPhoneNums(phoneNum);
        executeRequest(new UploadContactsRequest(request, new ContactsUploadCallback2(this, this), new AddPhoneContactsErrorCallback(this, this)), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results change a row. Code 100 marks the row as waiting. Code 101 reads
        // the type extra: 1 marks the row as a friend, 2 marks it as waiting, and any other value
        // leaves it unchanged. Other request codes are ignored.
        if (resultCode == RESULT_OK) {
            int type;
            switch (requestCode) {
                case 100:
                    selectedContacts.get(selectedIndex).isWait = true;
                    contactAdapter.notifyDataSetChanged();
                    break;
                case 101:
                    type = data.getIntExtra("type", 0);
                    if (type == 1) {
                        selectedContacts.get(selectedIndex).setIsFriend(true);
                        contactAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        selectedContacts.get(selectedIndex).isWait = true;
                        contactAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.search_clear) {
            searchInput.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_contacts);
        setNavigationTitle("添加手机联系人");
        contactList = (ListView) findViewById(R.id.contact_list);
        contactContainer = (LinearLayout) findViewById(R.id.contact_container);
        // The invite tip, whose button is handled by a HofAdapter bound to this activity, is added
        // to contactContainer at wrap-content size.
        View tipView = TipViewFactory.createTipViewWithButton(mLayoutInflater, R.drawable.contact_tip_icon, "手机通讯录中的朋友没有加入当前世界，去邀请他加入吧", new HofAdapter(this), "邀请");
        clearButton = findViewById(R.id.search_clear);
        clearButton.setOnClickListener(this);
        searchPanel = findViewById(R.id.search_panel);
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
        searchInput.setOnClickListener(new ShowSearchClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contactContainer.addView(tipView, layoutParams);
        contactList.setAdapter(contactAdapter);
        contactList.setOnItemClickListener(new AddPhoneContactsItemClickListener(this));
        showProgress();
        // Direct server sync happens only when read_contact_first is false and last_uid equals the
        // current user id. On a first run (the default is true) or for a different user, the phone
        // book is read by the async task instead.
        if (!PrefsUtils.getBoolean("read_contact_first", true) && ColorfulApplication.getLoginUserId().longValue() == PrefsUtils.getLong("last_uid", 0L)) {
            syncPhoneContacts();
        } else {
            syncTask = new PhoneContactsLoadTask(this);
            AppHelper.executeAsyncTask(syncTask, new Object[0]);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the contact load with interruption requested, so it is not left running for a
        // destroyed activity.
        if (syncTask != null) {
            syncTask.cancel(true);
        }
        super.onDestroy();
    }
}
