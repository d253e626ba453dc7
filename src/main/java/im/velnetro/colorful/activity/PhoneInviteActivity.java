/*
 * Invites someone by phone number: it checks the number, shows a confirmation dialog, then opens
 * the SMS app with an invite text and reports the invite to the server with a chosen scope level.
 * In onCreate, the scopes kept are those whose level is below the current role's type; the last
 * kept scope is selected by default. The scope picker row is shown only when the role type is
 * above 2 and at least two scopes are kept. The picker's names are built lazily on its first
 * opening. The dialog and picker listeners receive this activity.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.api.domain.InterestScope;
import com.velnetro.api.request.InviteParams;
import com.velnetro.api.request.InviteRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ListDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class PhoneInviteActivity extends NavigationBarActivity {
    TextView scopeView;
    List<InterestScope> scopes = new ArrayList<InterestScope>();
    List<String> scopeNames = new ArrayList<String>();
    /**
     * Empty until onCreate selects the last kept scope; with no kept scopes it stays empty and the
     * picker opens with nothing selected.
     */
    String selectedScope = "";
    /**
     * Fallback level sent when no scope is kept.
     */
    int scopeLevel = 2;
    Button inviteButton;
    ListDialogBuilder scopePicker;
    private EditText phoneInput;

    private void requestInvite(String phone) {
        InviteParams params = new InviteParams(ColorfulApplication.getAccessToken());
        params.setPhones(phone);
        params.setScopeLevel(scopeLevel);

        InviteRequest request = new InviteRequest(params,new PhoneInviteCallback(this,this),new PhoneInviteErrorCallback(this,this));

        executeRequest(request);
    }

    /**
     * The SMS app is opened first and the server request is sent right after. The server request
     * does not wait for the user to actually send the text.
     */
    final void invite(String phone, String inviteCode) {
        sendSms(phone, inviteCode);
        requestInvite(phone);
    }

    private void sendSms(String phone, String inviteCode) {
        // The "smsto:" URI with the SENDTO action opens a messaging app with the recipient and
        // body filled in; the user still has to send it.
        Uri uri = Uri.parse("smsto:" + phone);
        Intent sendIntent = new Intent("android.intent.action.SENDTO", uri);
        sendIntent.putExtra("sms_body", inviteCode);
        startActivity(sendIntent);
    }

    private void showInviteDialog(String title, String phone, String inviteCode) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);

        ViewGroup contentView = (ViewGroup) mLayoutInflater.inflate(R.layout.layout_phone_invite_dialog, null);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(title);
        ((EditText) contentView.findViewById(R.id.et_phone)).setText(phone);
        contentView.findViewById(R.id.dismiss_button).setOnClickListener(new DismissDialogClickListener(this, dialog));
        contentView.findViewById(R.id.confirm_button).setOnClickListener(new InviteClickListener(this, phone, inviteCode, dialog));

        dialog.setContentView(contentView);
        // Dialog width is four fifths of the screen width, e.g. 1080 px gives 864 px; the height
        // wraps its content.
        dialog.getWindow().setLayout(AppHelper.getDisplayMetrics(this).widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.invite_button:
                String phone = phoneInput.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    // Accepts any 11-character string starting with "1"; "13800000000" passes, but
                    // "+8613800000000" and "1380000000" (10 characters) are rejected. The other
                    // characters are not checked to be digits.
                    if (phone.startsWith("1")&&phone.length()==11) {
                        showInviteDialog("邀请", phone, "我在" + getString(R.string.app_name) + "的" + ColorfulApplication.getCurrentUserRole().getInterestName() + "世界，下载" + getString(R.string.app_name) + "用手机号码注册，就可以找到我。APP下载地址http://www.app.example");
                    } else {
                        AppHelper.showToastSafe(getApplicationContext(), "请输入正确的手机号");
                    }
                } else {
                    AppHelper.showToastSafe(getApplicationContext(), "请输入手机号");
                }
                break;
            case R.id.scope_layout:
                // Names are built once, on the first opening of the picker, in the order of
                // scopes, so picker positions match scopes indexes.
                if (scopeNames.size() == 0) {
                    for (InterestScope interestScope : scopes) {
                        scopeNames.add(interestScope.getScope());
                    }
                }
                // A new builder is shown on each click; its title, items, selection and listener
                // are set after show.
                scopePicker = new ListDialogBuilder().show(this);
                scopePicker.setTitle("选择权限").setItems(scopeNames).setSelected(selectedScope).setOnItemClickListener(scopeClickListener);
                break;
        }
    }

    private AdapterView.OnItemClickListener scopeClickListener = new InterestScopeItemClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_invite);
        setNavigationTitle("通过手机号码邀请");

        phoneInput = (EditText) findViewById(R.id.phone);
        inviteButton = (Button) findViewById(R.id.invite_button);
        // The button starts disabled; the phone text watcher receives this activity.
        inviteButton.setEnabled(false);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        List<InterestScope> interestScopes = ColorfulApplication.getCurrentUserRole().getInterest().getScopes();
        if (interestScopes != null) {
            for (InterestScope interestScope : interestScopes) {
                // A role with a null type keeps no scopes, so scopeLevel stays 2 and the picker
                // row is hidden.
                if (ColorfulApplication.getCurrentUserRole().getType() != null && interestScope.getScopeLevel() < ColorfulApplication.getCurrentUserRole().getType()) {
                    scopes.add(interestScope);
                }
            }
        }

        scopeView = (TextView) findViewById(R.id.scope);
        if (scopes != null && scopes.size() > 0) {
            // The last kept scope becomes the default; e.g. with role type 4 and scopes at levels
            // 1, 2 and 3, all three are kept, so level 3 is selected and the row is shown.
            selectedScope = scopes.get(scopes.size() - 1).getScope();
            scopeView.setText(selectedScope);
            scopeLevel = scopes.get(scopes.size() - 1).getScopeLevel();
        }
        inviteButton.setOnClickListener(this);
        findViewById(R.id.scope_layout).setOnClickListener(this);

        // Role types of 2 or below never see the picker, whatever scopes exist.
        if (ColorfulApplication.getCurrentUserRole().getType() != null && ColorfulApplication.getCurrentUserRole().getType() > 2) {
            if (scopes == null || scopes.size() < 2) {
                findViewById(R.id.scope_layout).setVisibility(View.GONE);
                if (scopes != null && scopes.size() == 1) {
                    // With exactly one kept scope, its level is sent, which matches the default
                    // already chosen above.
                    scopeLevel = scopes.get(0).getScopeLevel();
                }
            } else {
                findViewById(R.id.scope_layout).setVisibility(View.VISIBLE);
            }
        } else {
            findViewById(R.id.scope_layout).setVisibility(View.GONE);
        }
    }

}
