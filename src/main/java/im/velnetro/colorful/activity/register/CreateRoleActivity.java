/*
 * Collects a nickname, gender and avatar for a new role, which can be pre-filled from a Weibo
 * profile or from an existing role, and validates them on submit. A local image goes to
 * AvatarUploader first, while an image-host URL or the Weibo avatar goes straight to submitRole.
 * With no interest id in the intent, submitRole passes the form to ChooseInterestActivity under
 * request code 2 and finishes with result -1 when that returns OK; with an id, it sends a
 * one-interest role-creation request itself.
 */
package im.velnetro.colorful.activity.register;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.RoleCreateCall;
import com.velnetro.api.request.RoleCreateRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.adapter.UserRoleAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.login.WeiboUser;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.MessageDialog;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateRoleActivity extends NavigationBarActivity {
	/**
	 * Placeholder avatars; submit is refused while avatarPath still equals either of them, so an
	 * image has to be chosen first.
	 */
	final String defaultMaleAvatar = "http://imgcache.app.example/images/common/default_avatar_man.png";
	final String defaultFemaleAvatar = "http://imgcache.app.example/images/common/default_avatar_woman.png";
	long uid;
	String username;
	EditText nicknameEdit;
	private RadioButton maleButton;
	private RadioButton femaleButton;
	boolean firstRole;
	private String invitationCode;
	public static boolean creatingRole = false;
	/**
	 * Holds the male placeholder, a remote URL (Weibo or an existing role) or a local path from
	 * the picker; submit branches on which of these it holds.
	 */
	String avatarPath = defaultMaleAvatar;
	private ImageView avatarImage;
	Button submitButton;
	ImageView clearButton;
	AsyncTask task;
	WeiboUser weiboUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_role);
		// uid falls back to 0 and firstRole to true when the extras are absent.
		uid = getIntent().getLongExtra("extra_uid", 0);
		username = getIntent().getStringExtra("extra_username");
		firstRole = getIntent().getBooleanExtra("extra_first_role", true);
		invitationCode = getIntent().getStringExtra("extra_invitation_code");
		weiboUser = (WeiboUser) getIntent().getSerializableExtra("weibo_user");

		if (firstRole) {
			setNavigationLeftTextVisible(false);
			setNavigationTitle("注册");
		} else {
			setNavigationTitle("创建角色");
		}

		String interestName = getIntent().getStringExtra(
				"extra_interest_name");
		// The welcome line needs a non-empty interest name, and the existing-roles link is also
		// limited to a role that is not the first.
		if (interestName != null && !interestName.isEmpty()) {
			TextView welcomeText = (TextView) findViewById(R.id.textViewWelcome);
			welcomeText.setText("欢迎来到" + interestName + "世界，请设定你在这个世界的角色信息");
			welcomeText.setVisibility(View.VISIBLE);

			if (!firstRole) {
				TextView existingRolesView = (TextView) findViewById(R.id.textViewExistingRoles);
				existingRolesView.setVisibility(View.VISIBLE);
				existingRolesView.setOnClickListener(this);
			}
		}

		nicknameEdit = (EditText) findViewById(R.id.editTextNickname);
		maleButton = (RadioButton) findViewById(R.id.radioButtonMale);
		femaleButton = (RadioButton) findViewById(R.id.radioButtonFemale);
		nicknameEdit.setOnClickListener(this);

		avatarImage = (ImageView) findViewById(R.id.avatarImage);
		avatarImage.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.buttonSubmit);
		submitButton.setOnClickListener(this);
		clearButton = (ImageView) findViewById(R.id.imageViewClearText);
		clearButton.setOnClickListener(this);

		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.genderGroup);
		radioGroup.setOnCheckedChangeListener(new GenderCheckListener(this));

		if (weiboUser != null) {
			// The Weibo nickname is cut to its first 10 characters, e.g. a 14-character name keeps
			// characters 1 to 10; the cursor goes to the end and submit is enabled at once.
			if (weiboUser.nickname != null && weiboUser.nickname.length() > 10)
				nicknameEdit.setText(weiboUser.nickname.substring(0, 10));
			else
				nicknameEdit.setText(weiboUser.nickname);
			nicknameEdit.setSelection(nicknameEdit.getText().length());
			submitButton.setEnabled(true);
			avatarPath = weiboUser.avatar;
			com.f.c.al.a(this)
					.a(AppHelper.transformImageUrl(avatarPath, getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
							getResources().getDimensionPixelSize(R.dimen.avatar_size_normal)))
					.placeholder(R.drawable.default_avatar144).fit().centerCrop()
					.transform(new ImageTransform(R.drawable.mask144)).tag(this).into(avatarImage);
			// Gender "m" checks male; any other value checks female.
			if (weiboUser.gender.equals("m"))
				((RadioButton) findViewById(R.id.radioButtonMale)).setChecked(true);
			else
				((RadioButton) findViewById(R.id.radioButtonFemale)).setChecked(true);
		}

		findViewById(R.id.createRoleScrollView).setOnTouchListener(new ScrollTouchListener(this));
		nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textViewExistingRoles:
			showExistingRoles();
			break;
		case R.id.editTextNickname:
			ScrollView scrollView = (ScrollView) findViewById(R.id.createRoleScrollView);
			// Posts the scroll to the nickname field 180 ms later rather than running it now.
			scrollView.postDelayed(new ScrollToNicknameRunnable(this,
					scrollView), 180);
			break;
		case R.id.avatarImage:
			AppHelper.startCropImagePicker(this, 1, 1, 1);
			break;
		case R.id.imageViewClearText:
			nicknameEdit.setText("");
			break;
		case R.id.buttonSubmit:
			AppHelper.hideSoftInput(this);
			String nickname = nicknameEdit.getText().toString();
			// Leading or trailing ASCII or full-width spaces are rejected; these branches break
			// out of the switch, so super.onClick still runs.
			if (nickname.startsWith(" ") || nickname.startsWith("　")) {
				AppHelper.showToastSafe(this, "昵称输入不规范");
				break;
			}
			if (nickname.endsWith(" ") || nickname.endsWith("　")) {
				AppHelper.showToastSafe(this, "昵称输入不规范");
				break;
			}
			// Rejects @, #, % or / in half- or full-width form anywhere in the name; this check
			// and the placeholder check return, which skips super.onClick.
			if (nickname.matches(".*@.*|.*#.*|.*%.*|.*/.*|.*％.*|.*＃.*|.*＠.*|.*／.*")) {
				AppHelper.showToastSafe(this, "昵称含有特殊字符");
				return;
			}
			// Sex is 1 for male and 2 for female.
			int sex = maleButton.isChecked() ? 1 : 2;
			// Remote avatars are submitted directly; local images are uploaded first
			if (avatarPath.equals(defaultMaleAvatar)
					|| avatarPath.equals(defaultFemaleAvatar)) {
				AppHelper.showToastSafe(this, "请设置头像后，再进行下一步");
				return;
			} else if (AppHelper.isImageHostUrl(avatarPath)
					|| (weiboUser != null && avatarPath.equals(weiboUser.avatar))) {
				submitRole(nickname, sex, avatarPath);
			} else {
				uploadAvatar(nickname, sex, avatarPath);
			}
			break;
		}
		// Runs after each case that breaks and for every id not matched above.
		super.onClick(v);
	}

	private void showExistingRoles() {
		// The dialog is shown first, then its list is filled from the cached roles; the click
		// listener shares the same roles list and the dialog.
		MessageDialog dialog = new MessageDialog(this);
		dialog.inflateCustomView(R.layout.custom_dialog_choose_existing_roles);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage("使用已有角色");
		dialog.show();

		ListView rolesList = (ListView) dialog.getCustomView().findViewById(
				R.id.list);
		ArrayList<UserRole> roles = new ArrayList<UserRole>();
		UserRoleAdapter roleAdapter = new UserRoleAdapter(this, roles);
		rolesList.setAdapter(roleAdapter);
		rolesList.setOnItemClickListener(new ExistingRoleClickListener(this,
				roles, dialog));
		loadExistingRoles(roles, roleAdapter);
	}

	final void fillRole(UserRole role) {
		nicknameEdit.setText(role.getNickname());
		// A null nickname puts the cursor at 0; sex 1 checks male and any other value female.
		nicknameEdit
				.setSelection((role.getNickname() == null) ? 0 : role
						.getNickname().length());
		if (role.getSex().intValue() == 1)
			maleButton.setChecked(true);
		else
			femaleButton.setChecked(true);
		// A null image leaves avatarPath and the current picture unchanged.
		if (role.getImgPath() != null) {
			avatarPath = role.getImgPath();
			com.f.c.al.a(this)
					.a(AppHelper.transformImageUrl(role.getImgPath(), getResources().getDimensionPixelSize(R.dimen.avatar_size_normal),
							getResources().getDimensionPixelSize(R.dimen.avatar_size_normal)))
					.placeholder(R.drawable.default_avatar144).fit().centerCrop()
					.transform(new ImageTransform(R.drawable.mask144)).tag(this).into(avatarImage);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				// The picked local path replaces avatarPath and is shown from the file with the
				// same mask used for remote avatars.
				avatarPath = data.getStringExtra("extra_single_image_path");
				com.f.c.al.a(this).a(new File(avatarPath)).fit().centerCrop()
						.transform(new ImageTransform(R.drawable.mask144)).tag(this)
						.into(avatarImage);
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				// -1 equals RESULT_OK and goes back to the screen that started this one once the
				// interest choice succeeded.
				setResult(-1);
				finish();
			}
			break;
		}
	}

	// Roles with the same nickname and image are listed only once
	private void loadExistingRoles(ArrayList<UserRole> roles,
			UserRoleAdapter roleAdapter) {
		// A null cache leaves the list as it is; otherwise the first role for each
		// nickname-plus-image string is kept in original order, e.g. two roles "Ann" with "a.png"
		// keep only the first.
		List<UserRole> existingRoles = ColorfulApplication.getUserRoles();
		if (existingRoles == null)
			return;
		roles.clear();
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < existingRoles.size(); i++) {
			UserRole role = existingRoles.get(i);
			String key = role.getNickname() + role.getImgPath();
			if (!map.containsKey(key)) {
				map.put(key, null);
				roles.add(role);
			}
		}
		roleAdapter.notifyDataSetChanged();
	}

	private void uploadAvatar(final String nickname, final int sex,
			final String path) {
		// Progress is shown before the upload starts; the listener carries the nickname and sex.
		showProgress();
		uploadDownloadWithAutoCancel(AvatarUploader.upload(path,
				new AvatarUploadListener(this, nickname, sex), 0, 4, 0));
	}

	final void submitRole(String nickname, int sex, String imagePath) {
		// A missing interest id reads as 0 and picks the interest-choosing path; register_type is
		// 1 with a Weibo user and 0 otherwise.
		long interestId = getIntent().getLongExtra("extra_interest_id", 0);
		if (interestId == 0) {
			Intent intent = new Intent(this, ChooseInterestActivity.class);
			intent.putExtra("extra_uid", uid);
			intent.putExtra("extra_username", username);
			intent.putExtra("extra_first_role", firstRole);
			intent.putExtra("register_type", weiboUser != null ? 1 : 0);
			intent.putExtra("extra_nickname", nickname);
			intent.putExtra("extra_sex", sex);
			intent.putExtra("extra_avatar_url", imagePath);
			startActivityForResult(intent, 2);
		} else {
			RoleCreateRequest request = new RoleCreateRequest(
					ColorfulApplication.getAccessToken());
			request.setInterestIds("" + interestId);
			request.setNickname(nickname);
			request.setSex(Integer.valueOf(sex));
			request.setImgPath(imagePath);
			request.setUid(Long.valueOf(uid));
			// The invitation code is sent only when it is non-empty.
			if (invitationCode != null && !invitationCode.isEmpty())
				request.setInvitationCode(invitationCode);
			RoleSaveSuccessListener listener = new RoleSaveSuccessListener(this,
					this, false, imagePath);
			CreateRoleCallback errorListener = new CreateRoleCallback(this,
					this);
			RoleCreateCall task = new RoleCreateCall(request, listener, errorListener);
			executeRequest(task);
		}
	}

	@Override
	protected void onDestroy() {
		if (task != null)
			task.cancel(true);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// On the first role, back asks for confirmation in a dialog with cancel and confirm
		// buttons instead of leaving at once.
		if (firstRole) {
			ShareDialogBuilder shareDialog = new ShareDialogBuilder()
				.showOn(this);
			shareDialog.setTitle("退出操作将在下次登录时引导你完成未完成的操作\n\n确定要退出操作吗？")
			.addButton("取消", new CancelExitListener(this, shareDialog))
			.addButton("确定", new CancelClickListener(this, shareDialog));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired across onResume and onPause under the same page name.
		MobclickAgent.onPageStart("CreateRolePage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CreateRolePage");
	}
}
