/*
 * Shows the user's roles as rows, each grouping roles with the same nickname, avatar path and sex,
 * and lets the user create a new role. onCreate groups the roles cached in the application and
 * then requests the role list from the server, with callback objects that receive this activity.
 * The first grouping pass also copies the roles into a field, and results from role editing
 * regroup that copy. Creating a role goes through the pass dialog or the interest chooser, and a
 * successful creation closes this screen with RESULT_OK.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.velnetro.api.domain.UserRole;
import com.velnetro.api.request.RoleListParams;
import com.velnetro.api.request.RoleListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.register.ChooseInterestActivity;
import im.velnetro.colorful.adapter.RoleManageAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 角色管理
 */
public class RoleManageActivity extends NavigationBarActivity {

    /**
     * UI delegate
     */
    private RoleManageAdapter adapter;
    /**
     * user roles collected on the first refresh
     */
    private List<UserRole> roles;
    /**
     * Rows shown by the adapter. The adapter holds this same list object, so refreshRoles clears
     * and refills it in place rather than replacing it.
     */
    private List<List<UserRole>> groupedRoles;
    Boolean loaded = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        super.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_manage);

        setNavigationTitle("角色管理");
        String nickname = getIntent().getStringExtra("extra_nickname");
        // Sex defaults to 1 when the caller sends no extra.
        int sex = getIntent().getIntExtra("extra_sex", 1);
        String imgPath = getIntent().getStringExtra("extra_avatar_url");

        ListView listView = (ListView) findViewById(R.id.listRole);
        groupedRoles = new ArrayList<List<UserRole>>();
        adapter = new RoleManageAdapter(this, groupedRoles);
        listView.setAdapter(adapter);
        // Groups the application's cached roles at once, so the list is filled before the remote
        // load returns.
        refreshRoles(null, nickname, sex, imgPath);

        // The false flag is forwarded unchanged to the request and both of its callbacks.
        loadRoles(false);
    }

    /**
     * merge the user roles which have the same nickname, imgPath and sex
     * into a group
     * 
     * <pre>
     * if roles is null, the roles of the application are used
     * </pre>
     * 
     * @param roles
     */
    private void refreshRoles(List<UserRole> roles, String nickname, int sex, String imgPath) {
        if (roles == null) {
            roles = ColorfulApplication.getUserRoles();
        }
        boolean firstRefresh;
        // A null snapshot marks the first call. Only that call copies the grouped result into the
        // roles field, and later calls leave the copy as it is.
        if (this.roles == null) {
            this.roles = new ArrayList<UserRole>();
            firstRefresh = true;
        } else {
            firstRefresh = false;
        }
        // When neither the argument nor the application has roles, the rows and the adapter stay
        // as they were.
        if (roles != null) {
            groupedRoles.clear();
            Map<String, List<UserRole>> metadata = new HashMap<String, List<UserRole>>();
            for (int i = 0; i < roles.size(); i++) {
                UserRole userRole = roles.get(i);
                // The key joins the nickname, avatar path and sex as text. For example, "Amy",
                // "a.png" and 1 give "Amya.png1", and a null part becomes the text "null".
                String key = userRole.getNickname() + userRole.getImgPath() + userRole.getSex();
                if (metadata.containsKey(key)) {
                    metadata.get(key).add(userRole);

                } else {
                    List<UserRole> newList = new ArrayList<UserRole>();
                    newList.add(userRole);
                    metadata.put(key, newList);
                    // The map is only used to find existing groups. Row order comes from this
                    // list, so groups appear in the order of their first role.
                    groupedRoles.add(newList);
                }
            }
            if (firstRefresh) {
                // The copy is flattened group by group, so members of a group end up next to each
                // other.
                for (List<UserRole> lastRoles : groupedRoles) {
                    for (UserRole userRole2 : lastRoles) {
                        this.roles.add(userRole2);
                    }
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * load user roles from remote service
     * 
     * @param resetAdapter
     */
    private void loadRoles(final boolean resetAdapter) {
        RoleListParams request = new RoleListParams(ColorfulApplication.getAccessToken());
        // resetAdapter is passed unchanged to both callbacks and to executeRequest.
        executeRequest(new RoleListRequest(request, new RoleValidateCallback(this, this, resetAdapter), new RoleManageErrorCallback(this, this, resetAdapter)), resetAdapter);
    }

    /**
     * 显示购买通行证提示框
     */
    final void showBuyPassDialog() {
        ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
        builder.setMessage("提示");
        builder.setTitle("加入新的世界需要通行证，马上购买，开启更多世界的奇妙之旅");
        builder.addButton("取消", new RoleManageCancelListener(this, builder));
        builder.addButton("去购买", new RoleManageBuyListener(this, builder));
    }

    /**
     * 启动选择兴趣界面
     */
    final void startChooseInterest() {
        Intent intent = new Intent(this, ChooseInterestActivity.class);
        intent.putExtra("extra_uid", ColorfulApplication.getLoginUserId());
        intent.putExtra("extra_first_role", false);
        intent.putExtra("extra_username", PrefsUtils.getString("login_username", ""));
        // Started for REQUEST_CODE_CREATE_ROLE so that onActivityResult can close this screen when
        // creation succeeds.
        startActivityForResult(intent, REQUEST_CODE_CREATE_ROLE);
    }

    static final int REQUEST_CODE_CREATE_ROLE = 1;
    static final int REQUEST_CODE_UPDATE_ROLE = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_CODE_UPDATE_ROLE:
            // Both result branches regroup the copy taken on the first refresh, not the
            // application's current roles.
            if (resultCode == RESULT_OK) {
                refreshRoles(roles, null, 0, null);
            } else if (resultCode == 2) {
                String nickname = data.getStringExtra("extra_name");
                int sex = data.getIntExtra("extra_sex", 1);
                String imgPath = data.getStringExtra("extra_avatar_url");
                refreshRoles(roles, nickname, sex, imgPath);
            }
            break;
        case REQUEST_CODE_CREATE_ROLE:
            if (resultCode == RESULT_OK) {
                // Passes the successful creation on to this screen's caller before closing.
                setResult(RESULT_OK);
                finish();
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume, so time on this screen is recorded under
        // "RoleManagerPage".
        com.umeng.analytics.MobclickAgent.onPageEnd("RoleManagerPage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("RoleManagerPage");
    }

}
