/*
 * Form for creating a club. The user picks an avatar image and a location from other activities
 * and types a name. The navigation-bar confirm button is enabled only once the avatar path, the
 * location and the name are all non-empty. On confirm, the inputs are checked and the avatar is
 * uploaded with a progress dialog shown. createClub sends the create request with the portrait
 * string it is given, the stored name, the user's interest id and the coordinates.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.api.request.CreateClubParams;
import com.velnetro.api.request.CreateClubRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.util.AppHelper;

import java.io.File;

public class CreateClubActivity extends NavigationBarActivity {

	private final String tag = "CreateClubActivity";
	/**
	 * Starts empty, so the enable checks fail until an image is picked. The same holds for
	 * location.
	 */
	String avatarPath = "";
	private ImageView avatarView;
	private EditText nameInput;
	private TextView locationText;
	private ImageView locationIcon;
	private final int avatarRequestCode = 100;
	private final int locationRequestCode = 101;
	private String clubName;
	String location = "";
	/**
	 * These stay 0 until a location result arrives. They are narrowed to float in the request.
	 */
	private double lat, lng;

	private void initViews(){
		avatarView = (ImageView) findViewById(R.id.club_avatar);
		avatarView.setOnClickListener(this);
		locationIcon = (ImageView)findViewById(R.id.club_location_icon);
		locationIcon.setOnClickListener(this);
		nameInput = (EditText) findViewById(R.id.club_name_input);
		locationText = (TextView) findViewById(R.id.club_location_item);
		locationText.setOnClickListener(this);
		// ClubNameWatcher gets this activity, so name edits can also change the confirm state.
		nameInput.addTextChangedListener(new ClubNameWatcher(this));
	}

	final void createClub(String portrait) {
		CreateClubParams request = new CreateClubParams(ColorfulApplication.getAccessToken());
		request.setName(clubName);
		request.setImgPath(portrait);
		request.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());
		request.setLat((float) lat);
		request.setLng((float) lng);

		// The request receives this activity for both its response and error callbacks.
		executeRequest(new CreateClubRequest(request, new CreateClubResponseCallback(this,
				this), new CreateClubErrorCallback(this,
				this)),false);
	}

	private void uploadAvatar() {
		showProgress();
		// Shows the progress dialog before the upload. The callback gets this activity, and the
		// upload is passed to uploadDownloadWithAutoCancel.
		uploadDownloadWithAutoCancel(AvatarUploader.upload(avatarPath, new CreateClubAvatarUploadCallback(this),0,0, 5));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK && requestCode == avatarRequestCode) {
			// The picker returns the chosen file's path in "extra_single_image_path". A RESULT_OK
			// without that extra would make the path null.
			String path = data.getStringExtra("extra_single_image_path");
			File file = new File(path);
			com.f.c.al.a(this).a(file).fit()
					.centerCrop()
					.transform(new ImageTransform(R.drawable.roundeddefault_headmask))
					.tag(this)
					.into(avatarView);
			avatarPath = path;
			// The same three-way check appears after each result, because either result can be the
			// last input needed to enable confirm.
			if (TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(location)
					||nameInput.getText().length() <= 0) {
				setNavigationRightEnable(false);
			} else {
				setNavigationRightEnable(true);
			}
		} else if (resultCode == Activity.RESULT_OK && requestCode == locationRequestCode) {
			location = data.getStringExtra("location");
			// The coordinates default to 0 when the picker leaves them out.
			lat = data.getDoubleExtra("lat", 0);
			lng = data.getDoubleExtra("lng", 0);
			locationText.setText(location);
			if (TextUtils.isEmpty(avatarPath) || TextUtils.isEmpty(location)||nameInput.getText().length() <= 0) {
				setNavigationRightEnable(false);
			} else {
				setNavigationRightEnable(true);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.club_avatar:
				AppHelper.startCropImagePicker(this, 1, 1, avatarRequestCode);
				break;
			case R.id.club_location_item:
			// The location text and its icon both open the same picker with the same request code.
			case R.id.club_location_icon:
				Intent intent = new Intent(this, LocationSendActivity.class);
				startActivityForResult(intent, locationRequestCode);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_club);
		setNavigationTitle(getString(R.string.create_club_title));
		setNavigationRightText("确定");
		setNavigationRightEnable(false);
		initViews();
	}

	@Override
	public void onNavigationRightClick() {
		// The checks run in a fixed order: avatar, name, location, then length. Only the first
		// failing check shows a toast.
		if (TextUtils.isEmpty(avatarPath)) {
			AppHelper.showToastSafe(getApplicationContext(), "请设置俱乐部头像");
			return;
		}
		clubName = nameInput.getText().toString();
		if (TextUtils.isEmpty(clubName)) {
			AppHelper.showToastSafe(getApplicationContext(), "请输入俱乐部名称");
			return;
		}
		if (TextUtils.isEmpty(location)) {
			AppHelper.showToastSafe(getApplicationContext(), "请选择俱乐部地址");
			return;
		}
		// The length is counted in Java chars. For example, an 11-character name is rejected
		// before any upload starts.
		if(clubName.length()>10){
			AppHelper.showToastSafe(getApplicationContext(), "俱乐部名称不能超过10个字。创建俱乐部失败");
			return;
		}
		clubName = nameInput.getText().toString();
		if (TextUtils.isEmpty(clubName) || TextUtils.isEmpty(avatarPath)) {
			AppHelper.showToastSafe(getApplicationContext(),
					getString(R.string.create_group_chat_path_failed));
			return;
		}

		// The request is only built after the upload, using the portrait string passed to
		// createClub rather than the local path.
		uploadAvatar();

	}
}
