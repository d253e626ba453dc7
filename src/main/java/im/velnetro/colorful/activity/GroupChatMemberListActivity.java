/*
 * Lets the user pick one member of a chat to remind and returns that choice to the caller. Type 2
 * (a channel) and type 3 (a club group) each show locally cached members first and then refresh
 * them from the network. Type 2 refreshes through ColorfulMessageService.getChannelInfo, and type
 * 3 through a GroupMemberListRequest for up to 150 members. Both paths rebuild the shared members
 * list with an all-members entry on top and the logged-in user removed, then post to
 * MemberHandler. The header search box feeds filterMembers, which copies matches into
 * filteredMembers for a second adapter.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.GroupMemberListParams;
import com.velnetro.api.request.GroupMemberListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.db.dao.GroupInfoDao;
import im.velnetro.colorful.db.dao.LocalClubDao;
import im.velnetro.colorful.service.ColorfulMessageService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 成员信息查看提醒选择列表
 */
public class GroupChatMemberListActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {

    GroupMemberAdapter memberAdapter;

    GroupMemberAdapter filteredMemberAdapter;
    /**
     * 成员列表
     */
    private ArrayList<GroupChatMember> members = new ArrayList<GroupChatMember>();
    private ArrayList<GroupChatMember> filteredMembers = new ArrayList<GroupChatMember>();
    /**
     * 列表显示view
     */
    ListView listView;
    /**
     * A pseudo-member placed first in each rebuilt list. Its uid is -1, so removeSelfFromMembers
     * skips it unless the login id is -1, and tapping it returns user_id -1.
     */
    private GroupChatMember allMembersItem;
    /**
     * 界面类型参数
     */
    private int type;
    /**
     * 当前
     */
    private long roleId;
    /**
     * 参数传递
     */
    private String channelId;
    /**
     * 参数传递
     */
    private long groupId;
    /**
     * 搜索输入框
     */
    EditText searchInput;
    /**
     * 搜索取消消问号
     */
    ImageView clearButton;
    /**
     * 根据搜索状态展示搜索取消按钮和搜索提示
     */
    boolean filtering;
    /**
     * 搜索提示
     */
    TextView searchHint;
    /**
     * Both apply methods post an empty message 0 here after changing members.
     */
    private Handler handler = new MemberHandler(this);

    /**
     * 区分界面调用加载数据
     */
    private void loadMembers() {
        // Any other type, including the default of -1, loads nothing.
        switch (type) {
            case 2:
                // The cached JSON is applied with update false, so it is not written back, and a
                // null cache is ignored. Any exception in this block is dropped, leaving the list
                // as it was.
                try {
                    String cachedJson = GroupInfoDao.getGroupJson(roleId,
                            channelId);
                    applyMembersResult(cachedJson, false);
                    JSONObject body = new JSONObject().put("cid", channelId);
                    ColorfulMessageService.getChannelInfo(body,
                            new MemberSendSuccessListener(this));
                } catch (Exception e) {

                }
                break;
            case 3:
                // Local members appear at once, with storage false. The network call then asks for
                // up to 150 members as of now, with an empty start index and no offset.
                List<ClubMember> clubMembers2 = LocalClubDao.getMembers(groupId);
                applyClubMembers(clubMembers2, false);
                requestGroupMembers(new Date().getTime(), "", null, 150);
                break;
        }
    }

    /**
     * Passes the paging values to the server unchanged; the outcome goes to the member success and
     * error listener objects.
     */
    private void requestGroupMembers(long time, final String startIndex, final Integer offset, int limit) {
        GroupMemberListParams tribeRequest = new GroupMemberListParams(
                ColorfulApplication.getAccessToken());
        tribeRequest.setGroupId(groupId);
        tribeRequest.setLimit(limit);
        tribeRequest.setTime(time);
        tribeRequest.setStartIndex(startIndex);
        tribeRequest.setOffset(offset);
        GroupMemberListRequest request = new GroupMemberListRequest(tribeRequest,
                new MemberRequestSuccessListener(this, this), new MemberRequestErrorListener(this, this));
        executeRequest(request, false);
    }

    /**
     * 根据名称搜索用户
     */
    final void filterMembers(String keyword) {
        // Does a case-sensitive substring match on nick_name and skips null names; an empty
        // keyword matches every other entry. For "an", "Dan" matches but "DAN" does not. The
        // all-members entry is kept only when its name contains the keyword.
        filtering = true;
        filteredMembers.clear();
        for (GroupChatMember item : members) {
            if (item.nick_name != null && item.nick_name.contains(keyword)) {
                filteredMembers.add(item);
            }
        }
        filtering = false;
    }

    /**
     * 应用返回处理结果
     */
    void applyMembersResult(String jsonRes, boolean update) {
        // A null string changes nothing, and only code 200 replaces members. The all-members entry
        // goes to index 0 before self-removal. With update true, the raw JSON is saved under the
        // result's id for the next cached load.
        if (jsonRes != null) {
            MessageGroupCreateResult result = GsonUtils.gson.fromJson(jsonRes,
                    MessageGroupCreateResult.class);
            if (result.code == 200) {
                members.clear();
                members.addAll(result.members);
                members.add(0, allMembersItem);
                removeSelfFromMembers();
                handler.sendEmptyMessage(0);
                if (update) {
                    GroupInfoDao.saveGroupJson(roleId, result.id,
                            jsonRes);
                }
            }
        }
    }

    void applyClubMembers(List<ClubMember> clubMembers, boolean storage) {

        // A null or empty list leaves the current members untouched. With storage true, the local
        // copy for groupId is deleted before insertion, so it is replaced rather than appended to.
        if (clubMembers != null && clubMembers.size() > 0) {
            members.clear();
            GroupChatMember item;
            for (ClubMember clubMember : clubMembers) {
                item = new GroupChatMember();
                item.avatar = clubMember.getRole().getImgPath();
                item.nick_name = clubMember.getRole().getNickname();
                item.rid = clubMember.getRole().getId();
                item.uid = clubMember.getRole().getUid();
                members.add(item);
            }
            members.add(0, allMembersItem);
            removeSelfFromMembers();
            handler.sendEmptyMessage(0);
            if (storage) {
                LocalClubDao.deleteMembers(groupId);
                LocalClubDao.insertMembers(clubMembers, groupId);
            }
        }
    }

    private void removeSelfFromMembers() {
        // Removes only the first entry whose uid equals the login id. The break right after remove
        // keeps the for-each loop from taking another step, which would throw
        // ConcurrentModificationException.
        for (GroupChatMember item : members) {
            if (ColorfulApplication.getLoginUserId().longValue() == item.uid) {
                members.remove(item);
                break;
            }
        }
    }

    /**
     * 监听事件
     */
    private void bindListeners() {
        listView.setOnItemClickListener(this);
        // 滑动事件，，搜索和，列表滑动
        listView.setOnScrollListener(new MemberScrollListener(this));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        memberAdapter = new GroupMemberAdapter(this, this, 0,
                members);
        // The header is added before setAdapter because older ListView versions reject
        // addHeaderView once an adapter is set.
        initHeaderView();
        listView.setAdapter(memberAdapter);
        filteredMemberAdapter = new GroupMemberAdapter(this, this, 0,
                filteredMembers);
    }

    /**
     * 列表头布局搜索展示
     */
    private void initHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_search_group_info_new, null);
        searchInput = (EditText) headerView.findViewById(R.id.searchInput);
        clearButton = (ImageView) headerView.findViewById(R.id.clearButton);
        searchHint = (TextView) headerView.findViewById(R.id.searchHint);
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        searchInput.setOnTouchListener(new SearchTouchListener(this));
        searchInput.addTextChangedListener(new MemberSearchTextWatcher(this));
        listView.addHeaderView(headerView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_member_list);
        setNavigationTitle("选择提醒的人");
        Intent intent = getIntent();
        // A missing type or id gives -1, and only the key that matches the type is read.
        type = intent.getIntExtra("type", -1);
        roleId = intent.getLongExtra("role_id", -1L);
        switch (type) {
            case 2:
                channelId = intent.getStringExtra("channel_id");
                break;
            case 3:
                groupId = intent.getLongExtra("id", -1L);
                break;
        }
        // Built before loadMembers because both apply methods insert it into the list.
        allMembersItem = new GroupChatMember();
        allMembersItem.uid = -1L;
        allMembersItem.rid = -1L;
        allMembersItem.avatar = "";
        allMembersItem.nick_name = "全体成员";
        initViews();
        bindListeners();
        loadMembers();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppHelper.hideSoftInput(this);
        // parent's adapter counts the header row, so position maps to the right member, including
        // the all-members entry.
        GroupChatMember member = (GroupChatMember) parent.getAdapter().getItem(position);
        Intent data = new Intent();
        data.putExtra("name", member.nick_name);
        data.putExtra("user_id", member.uid);
        // -1 is Activity.RESULT_OK. The caller gets the chosen nick name and uid in the "name" and
        // "user_id" extras.
        setResult(-1, data);
        finish();
    }
}
