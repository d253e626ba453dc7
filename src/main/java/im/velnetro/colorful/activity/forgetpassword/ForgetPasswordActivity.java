/*
 * Collects a phone number or e-mail address for password recovery and asks the server to send a
 * verification code to it. onCreate binds the views, sets the title from the "from" extra and
 * prefills the field from "extra_username". UsernameTextWatcher then enables the next button only
 * for input it accepts. Pressing next hides the keyboard and issues a SendCodeRequest whose
 * callbacks receive this activity. When a child screen returns result 1 under request code 1, the
 * result goes up as RESULT_OK and this screen closes.
 */
package im.velnetro.colorful.activity.forgetpassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnetro.api.request.SendCodeApi;
import com.velnetro.api.request.SendCodeRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;

public class ForgetPasswordActivity extends NavigationBarActivity {
	EditText usernameField;

	ImageView clearIcon;

	Button nextButton;

	/**
	 * The request is built from the field's current text. The username parameter goes only to
	 * RequestVerifyCallback.
	 */
	private void requestVerifyCode(final String username) {
		SendCodeApi api = new SendCodeApi(ColorfulApplication.getAccessToken());
		api.setUsername(usernameField.getText().toString());
		SendCodeRequest request = new SendCodeRequest(api, new RequestVerifyCallback(this, ForgetPasswordActivity.this, username), new RequestVerifyErrorCallback(this, ForgetPasswordActivity.this));
		executeRequest(request);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Result 1 is what UpdatePasswordCallback sets on success in ForgetPasswordActivity2. Any
		// other result leaves this screen open.
		case 1:
			if (resultCode == 1) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ivClear:
			usernameField.setText("");
			break;

		case R.id.btnNext: {
			String username = usernameField.getText().toString();

			AppHelper.hideSoftInput(ForgetPasswordActivity.this);

			requestVerifyCode(username);
			break;
		}

		default:
			super.onClick(v);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_forget_password);

		// A missing extra defaults to 1, titled "forgot password", and 2 titles the screen "change
		// password". Other values set no title here.
		int from = getIntent().getIntExtra("from", 1);
		switch (from) {
		case 1:
			setNavigationTitle("忘记密码");
			break;
		case 2:
			setNavigationTitle("修改密码");
			break;

		default:
			break;
		}
		usernameField = (EditText) findViewById(R.id.etUsername);
		nextButton = (Button) findViewById(R.id.btnNext);
		nextButton.setOnClickListener(this);
		clearIcon = (ImageView) findViewById(R.id.ivClear);
		clearIcon.setOnClickListener(this);
		mContentView.setOnTouchListener(new HideKeyboardTouchListener(this));

		usernameField.addTextChangedListener(new UsernameTextWatcher(this));

		// setText runs after the watcher is attached, so a prefilled value updates the clear icon
		// and next button at once. The cursor is then moved to the end of a non-empty value.
		String username = getIntent().getStringExtra("extra_username");
		usernameField.setText(username);
		if (username != null && !username.isEmpty()) {
			usernameField.setSelection(username.length());
		}
	}
}
