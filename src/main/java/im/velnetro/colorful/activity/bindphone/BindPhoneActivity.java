/*
 * First step of phone binding: the user types a number, and the submit button sends a bind-mobile
 * code request with the current access token. Success goes to SendCodeSuccessCallback and network
 * failure to SendCodeErrorCallback. A clear icon empties the field, and a PhoneTextWatcher follows
 * edits. When a later screen returns RESULT_OK with this activity's request code and non-null
 * data, that result is passed straight back to this activity's caller and the activity finishes.
 */
package im.velnetro.colorful.activity.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnetro.api.request.UsersBindmobileSendParam;
import com.velnetro.api.request.UsersBindmobileSendRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;

public class BindPhoneActivity extends NavigationBarActivity {

    EditText phoneInput;
    ImageView clearButton;
    Button submitButton;

    /**
     * Matched in onActivityResult; a result with any other request code, or with no data, is
     * ignored.
     */
    int requestCode = 0x00001101;

    @Override
    public void onNavigationLeftClick() {
        super.onNavigationLeftClick();
    }

    private void initViews() {
        setNavigationTitle(getString(R.string.bind_phone));
        phoneInput = (EditText) findViewById(R.id.edit_phone);
        clearButton = (ImageView) findViewById(R.id.edit_phone_clear);
        submitButton = (Button) findViewById(R.id.btn_submit_phone);
        submitButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
    }

    private void sendCode() {
        UsersBindmobileSendParam request = new UsersBindmobileSendParam(
                ColorfulApplication.getAccessToken());
        // The number is sent exactly as typed; nothing here checks its length or format.
        request.setMobile(phoneInput.getText().toString());
        executeRequest(new UsersBindmobileSendRequest(request, new SendCodeSuccessCallback(this, this),
                new SendCodeErrorCallback(this, this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode && data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.edit_phone_clear:
                phoneInput.getText().clear();
                break;
            case R.id.btn_submit_phone:
                sendCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views by id.
        this.setContentView(R.layout.activity_bind_phone);
        initViews();
    }
}
