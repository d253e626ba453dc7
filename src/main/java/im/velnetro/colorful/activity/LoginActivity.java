/*
 * Shows the sign-in form and drives the account login. onCreate ends any current session, fills in
 * the avatar and username left by the last login, and wires the inputs, links and third-party
 * login button. Pressing submit calls login(), which encrypts the credentials and runs a
 * LoginTask. selectRole, loadAccountInfo, showConfirmDialog and onLoginSuccess are the follow-up
 * steps around a login; onLoginSuccess opens MainActivity and closes this page. Register,
 * forgot-password and third-party login screens report back through onActivityResult.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.f.c.al;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.FriendListRequest;
import com.velnetro.api.request.FriendListTask;
import com.velnetro.api.request.LoginRequest;
import com.velnetro.api.request.LoginTask;
import com.velnetro.api.request.UseRoleUpdateRequest;
import com.velnetro.api.request.UseRoleUpdateTask;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.forgetpassword.ForgetPasswordActivity;
import im.velnetro.colorful.activity.register.RegisterActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.login.ActionMenu;
import im.velnetro.colorful.login.WeiboLoginManager;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.Base64Utils;
import im.velnetro.colorful.util.DesUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.LoginButton;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

public class LoginActivity extends NavigationBarActivity implements OnFocusChangeListener {

	// UI references.
	EditText usernameInput;
	EditText passwordInput;
	ImageView clearButton;
	Button submitButton;

	AsyncTask backgroundTask;
	AsyncTask loginTask;
	/**
	 * Read once in onCreate; it also decides in onClick whether the sign-up button opens
	 * RegisterActivity or just closes this page.
	 */
	int fromSource; // 进入登录页的来源
	                // 0：默认
	                // 1：从注册页进入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		fromSource = getIntent().getIntExtra("from", 0);
		// With no "from" extra the default 0 applies, so removeAllActivity runs before
		// super.onCreate; a page opened from registration (1) keeps the pages below it.
		if (fromSource == 0) {
			removeAllActivity();
		}
		ColorfulMessageService.cancelNotifications();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		setNavigationBarVisible(false);

		// Entering this page ends any current session: the in-memory token is cleared and
		// logout=true is stored before any input is possible.
		ColorfulApplication.setAccessToken(null);
		PrefsUtils.putBoolean("logout", true);

		// Set up the login form.
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		clearButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btn_submit);
		submitButton.setOnClickListener(this);
		findViewById(R.id.btn_sign_up).setOnClickListener(this);
		findViewById(R.id.btn_issues).setOnClickListener(this);
		findViewById(R.id.btn_forget_password).setOnClickListener(this);

		usernameInput.setOnClickListener(this);
		usernameInput.setOnFocusChangeListener(this);

		passwordInput.setOnClickListener(this);
		passwordInput.setOnFocusChangeListener(this);

		final ImageView avatarView = (ImageView) findViewById(R.id.avatar);
		String avatarUrl = PrefsUtils.getString("avatar_url", null);
		// A saved avatar URL is requested at 80 dp square, converted to pixels for this screen;
		// with no saved URL the default avatar drawable is used.
		if (avatarUrl != null) {
			try {
				avatarView.setBackgroundResource(R.drawable.bg_photo);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}

			// 加载上次登录用户的头像
			al.a(this) //
					.a(AppHelper.transformImageUrl(avatarUrl, ScreenUtils.dpToPx(80.0F), ScreenUtils.dpToPx(80.0F))) //
					.fit() //
					.centerCrop() //
					.tag(this).into(avatarView);
		} else {
			try {
				avatarView.setImageResource(R.drawable.ic_default_avatar);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		// Touching this area scrolls to the top and hides the keyboard; returning false leaves the
		// touch unconsumed so other handlers still see it.
		findViewById(R.id.toucmar).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollToTop();
				AppHelper.hideSoftInput(LoginActivity.this);
				return false;
			}
		});

		usernameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		passwordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (count > 0) {
					submitButton.setEnabled(true);
				} else {
					submitButton.setEnabled(false);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// A "user_name" extra takes priority over the last stored login name; the cursor goes to
		// the end, and a missing stored name clears the field with the cursor at 0.
		String userName = getIntent().getStringExtra("user_name");
		if (!TextUtils.isEmpty(userName)) {
			usernameInput.setText(userName);
			usernameInput.setSelection(userName != null ? userName.length() : 0);
		} else {
			String login_username = PrefsUtils.getString("login_username", null);
			usernameInput.setText(login_username);
			usernameInput.setSelection(login_username != null ? login_username.length() : 0);
		}

		// The third-party login button is bound to a WeiboLoginManager; its activity result
		// reaches the button through onActivityResult.
		initLoginButton();

	}

	private LoginButton loginButtonView;
	private WeiboLoginManager loginHelper;

	private void initLoginButton() {
		loginButtonView = (LoginButton) findViewById(R.id.loginButton);
		loginHelper = new WeiboLoginManager(this, loginButtonView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the RegisterActivity started from the sign-up button; a successful register
		// (like request 2) closes this page. Request 3 is the forgot-password page.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
			break;
		// Only RESULT_OK results for this request code are handed to the login button view;
		// cancelled ones are dropped here.
		case 32973: {
			if (resultCode == Activity.RESULT_OK) {
				loginButtonView.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				finish();
			}
			break;

		case 3:
			if (resultCode == Activity.RESULT_OK) {
				// 找回密码页面传回的用户名
				String userName = data.getStringExtra("extra_username");
				usernameInput.setText(userName);
				if (userName != null && !userName.isEmpty()) {
					usernameInput.setSelection(userName.length());
				}
			}
			break;
		default:
			break;
		}
	}

	// 延迟滚动 ScrollView
	private void scrollToTop() {
		final ScrollView layout = (ScrollView) findViewById(R.id.activity_sign_in);
		// The scroll is posted 180 ms later on the view's queue rather than done at once, so it
		// runs after the current touch or focus event has been handled.
		layout.postDelayed(new Runnable() {
			@Override
			public void run() {
				layout.smoothScrollTo(0, 0);
			}
		}, 180);
	}

	private void login() {
		final String username = usernameInput.getText().toString();
		String password = passwordInput.getText().toString();
		AppHelper.hideSoftInput(this);

		// No access token exists before login, so the request is built with an empty one.
		LoginRequest loginRequest = new LoginRequest("");
		loginRequest.setUsername(username);

		try {
			// The username and password are joined with a fixed separator, DES-encrypted with a
			// fixed key, Base64-encoded and sent in the password field instead of the plain
			// password.
			String data = username + "&EXAMPLE&" + password;
			String key = "YOUR_16_BYTE_KEY";

			String encryptData = Base64Utils.encode(DesUtils.desEncrypt(data.getBytes(), key));

			loginRequest.setPassword(encryptData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The username is handed to the success callback along with this activity; failures go to
		// a separate callback.
		executeRequest(new LoginTask(loginRequest, new LoginResponseCallback(this, this, false, username),
				new LoginFailureCallback(this, this)));
	}

	/**
	 * Switches the session to the chosen role using the token that is current at call time; the
	 * callback receives the role itself.
	 */
	final void selectRole(UserRole role) {
		UseRoleUpdateRequest userRoleSelectRequest = new UseRoleUpdateRequest(ColorfulApplication.getAccessToken());
		userRoleSelectRequest.setRoleId(role.getId());
		executeRequest(new UseRoleUpdateTask(userRoleSelectRequest, new RoleUseCallback(this, this, false, role),
				new LoginErrorHandler(this, this)));
	}

	/**
	 * Builds a two-button dialog: cancel only dismisses it, and yes passes the username to
	 * RegisterClickListener.
	 */
	final void showConfirmDialog(String title, final String username) {
		final ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(this);
		dialog.setTitle(title) //
				.addButton(getString(R.string.basic_cancel), new DialogDismissListener2(this, dialog))
				.addButton(getString(R.string.basic_yes), new RegisterClickListener(this, dialog, username));
	}

	/**
	 * Clears the first_login flag, reports RESULT_OK to any caller, then opens MainActivity and
	 * finishes.
	 */
	final void onLoginSuccess() {
		PrefsUtils.putBoolean("first_login", false);
		setResult(Activity.RESULT_OK);
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void loadAccountInfo() {
		// Loads the friend list with the current token; the false argument is the flag that
		// MyClubActivity's loadClubs calls modal.
		executeRequest(new FriendListTask(new FriendListRequest(ColorfulApplication.getAccessToken()),
				new FriendsLoadCallback(this, this, false), new LoginErrorCallback(this, this)), false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_clear:
			usernameInput.setText("");
			break;
		case R.id.btn_submit:
			// 登录
			login();
			break;
		case R.id.et_username:
			scrollToTop();
			break;
		case R.id.et_password:
			scrollToTop();
			break;
		case R.id.btn_sign_up:
			// 注册
			switch (fromSource) {
			case 0:
				Intent registerIntent = new Intent(this, RegisterActivity.class);
				registerIntent.putExtra("from", 1);
				startActivityForResult(registerIntent, 1);
				break;
			case 1:
				finish();
				break;
			default:
				break;
			}
			break;
		case R.id.btn_issues:
			// 遇到问题
			new ActionMenu().show(this);
			break;
		case R.id.btn_forget_password: {
			// The current username text, possibly empty, is prefilled on the forgot-password page,
			// and request 3 brings a username back.
			final String userName = usernameInput.getText().toString();
			Intent forgetPasswordIntent = new Intent(this, ForgetPasswordActivity.class);
			forgetPasswordIntent.putExtra("from", 1);
			forgetPasswordIntent.putExtra("extra_username", userName);
			startActivityForResult(forgetPasswordIntent, 3);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Gaining focus scrolls to the top; losing focus does nothing.
		if (hasFocus) {
			scrollToTop();
		}
	}

	@Override
	protected void onDestroy() {
		// Any AsyncTask still held in these fields is cancelled with interruption before the base
		// teardown.
		if (loginTask != null) {
			loginTask.cancel(true);
		}

		if (backgroundTask != null) {
			backgroundTask.cancel(true);
		}

		super.onDestroy();
	}

}
