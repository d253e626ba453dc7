/*
 * Shows a club's name, avatar, description, announcement and location, decoded from the JSON
 * "club" extra, and lets a member whose club role value is 1 edit them. The avatar, description,
 * announcement and location are chosen in other activities started for a result and handled in
 * onActivityResult. The name is edited in an EditTextDialog with ClubNameConfirmListener. After
 * each accepted change the in-memory club is updated and returnResult puts the whole club back
 * into the result Intent, so the caller receives its latest state. updateClubAvatar and
 * updateClubField send the server requests, and their callbacks receive this activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.api.domain.Club;
import com.velnetro.api.request.UpdateClubAvatarParams;
import com.velnetro.api.request.UpdateClubAvatarRequest;
import com.velnetro.api.request.UpdateClubFieldParams;
import com.velnetro.api.request.UpdateClubFieldRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.EditTextDialog;

public class EditClubInfoActivity extends NavigationBarActivity {
    /**
     * Request codes matched in onActivityResult; each must stay distinct.
     */
    final private int REQUEST_AVATAR = 1;

    final private int REQUEST_DESC = 2;

    final private int REQUEST_ANNOUNCEMENT = 3;

    final private int REQUEST_LOCATION = 4;

    TextView nameView;

    ImageView avatarView;

    Club club;

    private TextView locationView;

    private TextView descView;

    private TextView announcementView;

    // 私有方法区
    final void returnResult() {
        // The whole club is re-serialized and set with RESULT_OK each time, so the last call wins;
        // the activity is not finished here.
        Intent data = new Intent();
        data.putExtra("club", GsonUtils.gson.toJson(club));
        setResult(RESULT_OK, data);
    }

    final void updateClubAvatar(String path) {
        // The same path goes into the request and into the response callback, which can then apply
        // it to the club.
        UpdateClubAvatarParams request = new UpdateClubAvatarParams(ColorfulApplication.getAccessToken());
        request.setClubId(club.getId());
        request.setImgPath(path);
        UpdateClubAvatarRequest response = new UpdateClubAvatarRequest(request,
                new UpdateClubAvatarResponseCallback(this, this, path), new UpdateClubAvatarErrorCallback(
                this, this));
        executeRequest(response);
    }

    final void updateClubField(String fieldPargram, String fieldVelue) {
        // Only the club id and value go into the request; fieldPargram reaches only the response
        // callback, together with the value.
        UpdateClubFieldParams request = new UpdateClubFieldParams(ColorfulApplication.getAccessToken());

        request.setClubId(club.getId());
        request.setValue(fieldVelue);
        UpdateClubFieldRequest response = new UpdateClubFieldRequest(
                request, new UpdateClubFieldResponseCallback(this,
                this, fieldPargram, fieldVelue),
                new UpdateClubFieldErrorCallback(this, this));
        executeRequest(response);
    }

    private void uploadAvatar(String path) {
        // Progress is shown before the upload starts; the upload handle goes to
        // uploadDownloadWithAutoCancel with UploadClubAvatarCallback, which carries the local
        // path.
        showProgress();
        uploadDownloadWithAutoCancel(
                AvatarUploader.upload(
                        path, new UploadClubAvatarCallback(this, path), 0, 5, 0));
    }

    // 重载方法区
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed child activity changes nothing, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AVATAR:
                    String path = data
                            .getStringExtra("extra_single_image_path");
                    uploadAvatar(path);
                    break;
                case REQUEST_DESC:
                    // The description is accepted even when empty, so a cleared description
                    // reaches the club and the result; announcement and location below ignore
                    // empty values.
                    String desc = data.getStringExtra("club_desc");
                    descView.setText(desc);
                    club.setClubDesc(desc);
                    returnResult();
                    break;
                case REQUEST_ANNOUNCEMENT:
                    String announcement = data
                            .getStringExtra("club_ANN");
                    if (!TextUtils.isEmpty(announcement)) {
                        announcementView.setText(announcement);
                        club.setAnnouncement(announcement);
                        returnResult();
                    }
                    break;
                case REQUEST_LOCATION:
                    String location = data.getStringExtra("location");
                    if (!TextUtils.isEmpty(location)) {
                        locationView.setText(location);
                        club.setLoc(location);
                        returnResult();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 回调方法区
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.layout_name:
                EditTextDialog editDialog = new EditTextDialog(this);
                editDialog.setTitleText("名称");
                // Club names are limited to 10 characters in the dialog.
                editDialog.setMaxLength(10);
                editDialog.setHint("输入俱乐部的名称");
                editDialog.setText(club.getClubName());
                editDialog.setCancelListener(new EditClubInfoDismissListener(this,
                        editDialog));
                editDialog.setConfirmListener(new ClubNameConfirmListener(this,
                        editDialog));
                editDialog.addTextWatcher();
                editDialog.show();
                break;
            case R.id.avatar_layout:
                // Role 1 picks and crops a new avatar. Anyone else views the current one, passing
                // a 60x60 dp thumbnail URL along with the full URL.
                if (club.getUseRoleClubRole() == 1) {
                    AppHelper
                            .startCropImagePicker(this, 1, 1,
                                    1);
                } else {
                    String imgUrl = club.getImgPath();
                    String viewUrl = AppHelper.transformImageUrlByDp(
                            imgUrl, 60.0F, 60.0F);
                    AppHelper.viewSingleImage(this,
                            viewUrl, imgUrl, 0,
                            true);
                }

                break;
            case R.id.locaton_layout:

                Intent loacationIntent = new Intent(this, LocationSendActivity.class);
                // Type 2 and the club id tell LocationSendActivity what to edit; its "location"
                // result is handled under REQUEST_LOCATION.
                loacationIntent.putExtra("type", 2);
                loacationIntent.putExtra("apiCid", club.getId());
                startActivityForResult(loacationIntent, REQUEST_LOCATION);
                break;
            case R.id.layout_desc:
                Intent intent = new Intent(this, EditClubDescActivity.class);
                intent.putExtra("apiCid", club.getId());
                intent.putExtra("club_desc", club.getClubDesc());
                startActivityForResult(intent, REQUEST_DESC);
                break;
            case R.id.announcement_layout:

                Intent mannceInten = new Intent(this, PublishClubActivity.class);
                mannceInten.putExtra("apiCid", club.getId());
                startActivityForResult(mannceInten, REQUEST_ANNOUNCEMENT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_club_info);

        setNavigationTitle("详情");

        descView = (TextView) findViewById(R.id.club_desc);
        announcementView = (TextView) findViewById(R.id.club_annoucement);
        locationView = (TextView) findViewById(R.id.club_location);
        avatarView = (ImageView) findViewById(R.id.club_avatar);
        nameView = (TextView) findViewById(R.id.club_name);

        String clubText = getIntent().getStringExtra("club");
        // The "club" extra must hold Club JSON. Gson returns null for a null string, and the role
        // check on the next line would then fail.
        club = GsonUtils.gson.fromJson(clubText, Club.class);

        // Only role 1 gets listeners on the description, announcement, location and name rows.
        // Others have the arrows hidden, and the rows stay without listeners.
        if (club.getUseRoleClubRole() == 1) {
            findViewById(R.id.layout_desc).setOnClickListener(this);
            findViewById(R.id.announcement_layout).setOnClickListener(this);
            findViewById(R.id.locaton_layout).setOnClickListener(this);
            findViewById(R.id.layout_name).setOnClickListener(this);
        } else {
            findViewById(R.id.desc_arr).setVisibility(View.GONE);
            findViewById(R.id.location_arr).setVisibility(View.GONE);
            findViewById(R.id.name_arr).setVisibility(View.GONE);
            findViewById(R.id.desc_arr).setClickable(false);
            findViewById(R.id.location_arr).setClickable(false);
            findViewById(R.id.name_arr).setClickable(false);
        }

        // The avatar row is always clickable, because non-editors can still open the image.
        findViewById(R.id.avatar_layout).setOnClickListener(this);

        com.f.c.al.a(getApplicationContext())
                .a(AppHelper.transformImageUrl(club.getImgPath(),
                        getResources().getDimensionPixelSize(
                                R.dimen.common_small_avatar_size),
                        getResources().getDimensionPixelSize(
                                R.dimen.common_small_avatar_size)))
                .placeholder(R.drawable.common_icon_default_role_group_avatar).fit()
                .centerCrop()
                .transform(new ImageTransform(R.drawable.round_corner_default_role_avatar))
                .tag(this).into(avatarView);

        descView.setText(club.getClubDesc());
        announcementView.setText(club.getAnnouncement());

        locationView.setText(club.getLoc());
        nameView.setText(club.getClubName());
    }

}
