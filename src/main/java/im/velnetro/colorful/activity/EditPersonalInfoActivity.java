/*
 * Shows a role's profile (avatar, nickname, signature, sex, level) from Intent extras. When the
 * viewer owns the role, it lets them edit each field, toggle whether the role is public, and
 * switch to an existing role's identity. Editing is allowed only when "extra_other_people" is
 * false; it defaults to true, so a missing extra gives the read-only view. Changes go through
 * updateRole, which sends one request for either the single role id or every id in roleIds, and
 * through updateRolePublic; their callbacks receive this activity and the changed values.
 * saveRoleLocal writes confirmed changes into the stored UserRole. The sex radio buttons call
 * updateRole when checked, so code that checks them must detach the listener first, as checkSex
 * does.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.UpdateRoleParams;
import com.velnetro.api.request.UpdateRolePublicParams;
import com.velnetro.api.request.UpdateRolePublicRequest;
import com.velnetro.api.request.UpdateRoleRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.UserRoleAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.EditTextDialog;
import im.velnetro.colorful.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditPersonalInfoActivity extends NavigationBarActivity implements
        CompoundButton.OnCheckedChangeListener {
    ImageView avatarView;

    TextView signatureView;

    TextView nicknameView;

    RadioButton femaleButton;

    RadioButton maleButton;

    String title;

    /**
     * Id sent by updateRole when roleIds is null or empty; it defaults to 0 if the extra is
     * missing.
     */
    long roleId;

    long[] roleIds;

    boolean otherPeople;

    private String avatarUrl;

    /**
     * Cancelled with interruption in onDestroy when set.
     */
    AsyncTask task;

    private ImageView publicIcon;

    private void showRoleSwitchDialog() {
        MessageDialog dialog = new MessageDialog(this);

        // The dialog is shown before its list is filled. roleList is shared by the adapter and
        // RoleItemClickListener, so loadRoles fills the same list that clicks index into.
        dialog.inflateCustomView(R.layout.dialog_listview);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage("使用已有角色");
        dialog.show();

        ListView lv = (ListView) dialog.getCustomView().findViewById(
                R.id.dialog_listview);

        ArrayList<UserRole> roleList = new ArrayList<UserRole>();
        UserRoleAdapter adapter = new UserRoleAdapter(this, roleList);

        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new RoleItemClickListener(this, roleList,
                dialog));

        loadRoles(roleList, adapter);
    }

    void checkSex(int sex) {
        // Value 1 checks femaleButton and 2 checks maleButton; any other value changes nothing.
        // The listener is detached around setChecked so that this change sends no updateRole
        // request.
        if (sex == 1) {
            femaleButton.setOnCheckedChangeListener(null);
            femaleButton.setChecked(true);
            femaleButton.setOnCheckedChangeListener(EditPersonalInfoActivity.this);
        } else if (sex == 2) {
            maleButton.setOnCheckedChangeListener(null);
            maleButton.setChecked(true);
            maleButton.setOnCheckedChangeListener(EditPersonalInfoActivity.this);
        }
    }

    final void saveRoleLocal(long roleId, String nick, int sex, String avatar,
            String signature) {

        // roleId must belong to a stored role; the result is used without a null check.
        UserRole role = ColorfulApplication.findUserRoleById(roleId);

        // A null string or sex 0 means "leave unchanged", so only the supplied fields overwrite
        // the stored role.
        if (nick != null) {
            role.setNickname(nick);
        }

        if (sex != 0) {
            role.setSex(sex);
        }

        if (avatar != null) {
            role.setImgPath(avatar);
        }

        if (signature != null) {
            role.setSignature(signature);
        }

        ColorfulApplication.saveUserRole(role);
    }

    final void updateRole(long primaryId, long[] roleIds, String nickname,
            String imgPath, String signature, final int sex, String imgName) {

        UpdateRoleParams request = new UpdateRoleParams(
                ColorfulApplication.getAccessToken());

        // With no roleIds only primaryId is updated; otherwise every id in roleIds is joined into
        // one parameter and primaryId is not added.
        if (roleIds == null || roleIds.length == 0) {
            request.setRoleIds(String.valueOf(primaryId));
        } else {
            request.setRoleIds(AppHelper.joinLongs(roleIds));
        }

        if (nickname != null) {
            request.setNickname(nickname);
        }

        if (signature != null) {
            request.setSignature(signature);
        }

        if (sex != 0) {
            request.setSex(sex);
        }

        // imgName has three cases: null leaves the image alone, "" sets clearImg, and any other
        // value becomes the new image name.
        if (imgName != null) {
            if (imgName.equals("")) {
                request.setClearImg(true);
            } else {
                request.setImgName(imgName);
            }
        }

        // The callbacks get every value sent, plus imgPath and primaryId, so a success can be
        // applied locally and a failure can restore the nickname, signature and sex.
        UpdateRoleRequest responses = new UpdateRoleRequest(request,
                new UpdateRoleResponseCallback(this, this, false, roleIds,
                        signature, sex, nickname, imgName, primaryId, imgPath),
                new UpdateRoleErrorCallback(this, this, nickname, signature, sex));

        executeRequest(responses);
    }

    private void updateRolePublic(UserRole userRole) {

        UpdateRolePublicParams request = new UpdateRolePublicParams(
                ColorfulApplication.getAccessToken());

        request.setRoleId(userRole.getId());

        // Requests the opposite of the role's current flag; the local flag and icon are not
        // changed here but left to the callback, which receives userRole.
        boolean userPublic = !userRole.getRolePublic();

        request.setRolePublic(userPublic);

        UpdateRolePublicRequest responses = new UpdateRolePublicRequest(request,
                new UpdateRolePublicResponseCallback(this, this, userRole),
                new UpdateRolePublicErrorCallback(this, this));

        executeRequest(responses);
    }

    private void showNicknameDialog(String oldNickname) {
        EditTextDialog editDialog = new EditTextDialog(this);

        editDialog.setTitleText("昵称");
        // Nicknames are limited to 10 characters in the dialog.
        editDialog.setMaxLength(10);

        editDialog.setHint("输入你的昵称");
        editDialog.setText(oldNickname);

        editDialog
                .setCancelListener(new NicknameCancelListener(this, editDialog));

        editDialog.setConfirmListener(new NicknameConfirmListener(this,
                editDialog, oldNickname));

        editDialog.show();
    }

    private void loadRoles(ArrayList<UserRole> list, UserRoleAdapter adapter) {
        List<UserRole> roles = ColorfulApplication
                .getUserRoles();

        // If there are no stored roles, the list stays as it was and the adapter is not notified.
        if (roles != null) {
            list.clear();

            // The map serves only as a set of seen keys. A key is nickname + imgPath + sex as
            // plain concatenation, and the first role with each key is kept in order. For example,
            // two roles named "Ann" with "x.png" and sex 2 both give "Annx.png2", so only the
            // first is listed.
            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < roles.size(); i++) {
                UserRole role = roles.get(i);

                String key = role.getNickname() + role.getImgPath() + role.getSex();
                if (!map.containsKey(key)) {
                    map.put(key, null);

                    list.add(role);
                }
            }

            adapter.notifyDataSetChanged();
        }

    }

    void setPublicIcon(boolean userPublic) {
        if (userPublic) {
            publicIcon
                    .setImageResource(R.drawable.common_icon_universe_34x34);
        } else {
            publicIcon
                    .setImageResource(R.drawable.common_icon_universe_disable_34x34);
        }
    }

    private void showSignatureDialog(String oldSignature) {
        EditTextDialog editDialog = new EditTextDialog(this);

        editDialog.setTitleText("签名");
        // Signatures are limited to 15 characters in the dialog.
        editDialog.setMaxLength(15);
        editDialog.setHint("输入你的个性签名");

        // "编辑签名" is the placeholder set in onCreate for an empty own signature, so it opens as an
        // empty field rather than as text to edit.
        if (oldSignature.equals("编辑签名")) {
            editDialog.setText("");
        } else {
            editDialog.setText(oldSignature);
        }
        editDialog
                .setCancelListener(new SignatureCancelListener(this, editDialog));

        editDialog.setConfirmListener(new SignatureConfirmListener(this,
                editDialog));

        editDialog.show();

    }

    private void uploadAvatar(String filePath) {
        showProgress();
        // Progress is shown first; UploadAvatarCallback receives the local file path.
        uploadDownloadWithAutoCancel(AvatarUploader.upload(
                filePath, new UploadAvatarCallback(this, filePath), 0,
                4, 0));
    }

    // 重载方法区
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only request code 1 with RESULT_OK is acted on: the picked image path is uploaded. super
        // is not called here.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String path = data
                            .getStringExtra("extra_single_image_path");
                    uploadAvatar(path);
                }
                break;
            default:
                break;
        }
    }

    // 回调方法区
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Unchecked events are ignored, so a change sends a request only for the newly checked
        // button: male sends 1 and female sends 2.
        if (!isChecked) {
            return;
        }

        switch (compoundButton.getId()) {
            case R.id.male:
                updateRole(roleId, roleIds, null, null, null, 1, null);
                break;
            case R.id.female:
                updateRole(roleId, roleIds, null, null, null, 2, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only ids that no case here matches reach super.onClick.
        switch (view.getId()) {
            case R.id.update_role_switch:
                showRoleSwitchDialog();
                break;

            case R.id.role_id:
                showNicknameDialog(nicknameView.getText().toString());
                break;
            case R.id.layout_signature:
                showSignatureDialog(signatureView.getText().toString());
                break;
            case R.id.update_role_public:
                // Toggles the current user role, not the role given by roleId.
                updateRolePublic(ColorfulApplication.getCurrentUserRole());
                break;
            case R.id.avatar_layout:
                if (otherPeople) {
                    AppHelper.viewSingleImage(this, AppHelper.transformImageUrl(
                            avatarUrl, getResources().getDimensionPixelSize(
                                    R.dimen.common_small_avatar_size),
                            getResources().getDimensionPixelSize(
                                    R.dimen.common_small_avatar_size)),
                            avatarUrl, 0, true);
                } else {
                    AppHelper
                            .startCropImagePicker(this, 1, 1,
                                    1);
                }
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_role_info);

        // Defaults to true, so without the extra the screen is read-only.
        otherPeople = getIntent().getBooleanExtra(
                "extra_other_people", true);

        title = getIntent().getStringExtra("extra_title");

        // Title order: an explicit title, then "详情" for others, then personal info followed by the
        // current role's interest name.
        if (title != null) {
            setNavigationTitle(title);
        } else if (otherPeople) {
            setNavigationTitle("详情");
        } else {
            setNavigationTitle("个人信息("
                    + ColorfulApplication.getCurrentUserRole()
                            .getInterestName() + ")");
        }

        // The notice is built from the current user role even when viewing others, so a current
        // role must exist.
        String roleNotice = "关闭后，在\"" + ColorfulApplication.getCurrentUserRole().getInterestName()
                + "\"世界你的手机联系人将不能通过\"添加手机联系人\"添加你为朋友";

        ((TextView) findViewById(R.id.update_role_switch_notice)).setText(roleNotice);

        avatarView = (ImageView) findViewById(R.id.avatar);
        signatureView = (TextView) findViewById(R.id.signature);
        nicknameView = (TextView) findViewById(R.id.nick_name);
        femaleButton = (RadioButton) findViewById(R.id.female);
        maleButton = (RadioButton) findViewById(R.id.male);
        publicIcon = (ImageView) findViewById(R.id.update_role_public);
        if (!otherPeople) {
            // 自己
            findViewById(R.id.role_id).setOnClickListener(this);

            findViewById(R.id.layout_signature).setOnClickListener(this);

            findViewById(R.id.update_role_public_layout).setVisibility(
                    View.VISIBLE);

            publicIcon.setOnClickListener(this);

            setPublicIcon(ColorfulApplication.getCurrentUserRole()
                    .getRolePublic());
        } else {
            // 别人
            nicknameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
            signatureView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);

            nicknameView.setClickable(false);
            signatureView.setClickable(false);
        }

        findViewById(R.id.avatar_layout).setOnClickListener(this);

        roleId = getIntent().getLongExtra("extra_role_id", 0L);

        roleIds = getIntent().getLongArrayExtra("extra_role_ids");

        avatarUrl = getIntent().getStringExtra("extra_avatar_url");

        String signature = getIntent().getStringExtra(
                "extra_signature");

        String nickName = getIntent().getStringExtra(
                "extra_name");

        int cLevel = getIntent().getIntExtra("extra_level", 1);
        // An empty or missing signature shows "暂无签名" for others and the editable placeholder
        // "编辑签名" for the owner.
        if (signature != null && !signature.isEmpty()) {

            signatureView.setText(signature);

        } else {
            if (otherPeople) {
                signatureView.setText("暂无签名");
            } else {
                signatureView.setText("编辑签名");
            }
        }

        nicknameView.setText(nickName);

        // Sex defaults to 1. Value 1 checks maleButton and any other value checks femaleButton.
        int sex = getIntent().getIntExtra("extra_sex", 1);

        if (sex == 1) {
            maleButton.setChecked(true);
        } else {
            femaleButton.setChecked(true);
        }

        // Listeners are attached only after the initial check above, so loading the screen sends
        // no updateRole. Others instead see only the checked button, without its drawable.
        if (!otherPeople) {
            femaleButton.setOnCheckedChangeListener(this);
            maleButton.setOnCheckedChangeListener(this);
        } else {
            if (maleButton.isChecked()) {
                femaleButton.setVisibility(View.GONE);
                maleButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        null, null);
            } else {
                maleButton.setVisibility(View.GONE);
                femaleButton.setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
            }
        }

        TextView levelView = (TextView) findViewById(R.id.level);

        // The level defaults to 1 and shows as "1级".
        levelView.setText(cLevel + "级");

        // Any explicit title hides the country, signature and public rows, even for the owner.
        if (title != null) {
            findViewById(R.id.country_layout).setVisibility(View.GONE);
            findViewById(R.id.layout_signature).setVisibility(View.GONE);
            findViewById(R.id.update_role_public_layout).setVisibility(
                    View.GONE);
        }

        TextView roleSwitch = (TextView) findViewById(R.id.update_role_switch);
        if (!otherPeople) {

            List<UserRole> userRoles = ColorfulApplication.getUserRoles();

            // iter role: name+avatar
            HashMap<String, List<UserRole>> roleMap = new HashMap<>();
            int roleSize = 0;

            // Counts distinct nickname + imgPath keys, without sex, unlike loadRoles. Roles
            // (n1,p1), (n1,p1) and (n2,p1) give the keys "n1p1" and "n2p1", so roleSize is 2 and
            // the switch is shown. Only roleSize is read afterwards.
            for (int i = 0; i < userRoles.size(); i++) {
                UserRole role = userRoles.get(i);
                String key = role.getNickname() + role.getImgPath();
                if (roleMap.containsKey(key)) {

                    List<UserRole> roles = roleMap.get(key);

                    roles.add(role);

                } else {
                    List<UserRole> list = new ArrayList<>();
                    list.add(role);
                    roleMap.put(key, list);
                    roleSize++;
                }
            }

            // The switch appears only when at least two distinct identities exist.
            if (roleSize > 1) {
                roleSwitch.setVisibility(View.VISIBLE);
                roleSwitch.setOnClickListener(this);
            }
        }

        com.f.c.al
                .a(this)
                .a(AppHelper.transformImageUrl(
                        avatarUrl,
                        ColorfulApplication.getAppContext().getResources().
                                getDimensionPixelSize(
                                        R.dimen.common_small_avatar_size),
                        ColorfulApplication.getAppContext().getResources()
                                .getDimensionPixelSize(
                                        R.dimen.common_small_avatar_size)))
                .placeholder(R.drawable.common_icon_default_role_avatar).fit().centerCrop()
                .transform(new ImageTransform(R.drawable.round_corner_default_role_avatar))
                .tag(this).into(avatarView);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels with interruption only if a task was assigned.
        if (task != null) {
            task.cancel(true);
        }
    }
}
