/*
 * Lists a club's members with search and paging, and gives a viewer whose role is 1 the invite
 * button and member removal. onCreate wires the search box and list, reads the viewer's role and
 * club id, and requests the first batch. onScroll requests further pages of 20 when the bottom of
 * the list is reached. Removal is offered through a confirmation dialog and sent by removeMember,
 * and finish sets the loaded member count as this activity's result.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.ClubMember;
import com.velnetro.api.request.ClubMemberRemoveParam;
import com.velnetro.api.request.ClubMemberRemoveRequest;
import com.velnetro.api.request.ClubMembersParam;
import com.velnetro.api.request.ClubMembersRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;

/**
 * 俱乐部成员列表
 */
public class ClubMembersActivity extends NavigationBarActivity implements AbsListView.OnScrollListener {
    private final String TAG = ClubMembersActivity.class.getSimpleName();
    AutoCompleteTextView searchInput;
    TextView searchHint;
    ImageView clearSearchButton;
    BaseAdapter memberAdapter = new ClubMembersAdapter(this);
    ArrayList<ClubMember> members = new ArrayList<ClubMember>();
    ArrayList<ClubMember> selectedMembers = new ArrayList<ClubMember>();
    private long clubId;
    /**
     * Overwritten in onCreate from the "clubtype" extra, which defaults to 0 there.
     */
    int clubRole = 4;
    private ListView memberList;

    /**
     * Paging state: hasMore and isLoading gate onScroll, while lastMemberId and page are sent with
     * the next page request.
     */
    boolean hasMore = true;
    boolean isLoading = false;
    int pageSize = 20;
    long lastMemberId = 0;
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sea_record);
        setNavigationTitle("成员");
        searchInput = (AutoCompleteTextView) findViewById(R.id.edit_text);
        searchHint = (TextView) findViewById(R.id.search_hint);
        clearSearchButton = (ImageView) findViewById(R.id.clear_sea);

        searchInput.setOnClickListener(this);
        searchHint.setOnClickListener(this);

        searchInput.addTextChangedListener(new MemberSearchWatcher(this));

        clearSearchButton.setOnClickListener(this);

        memberList = (ListView) findViewById(R.id.list_all_result);
        memberList.setAdapter(memberAdapter);
        memberList.setOnScrollListener(this);

        clubRole = getIntent().getIntExtra("clubtype", 0);
        if (clubRole == 1) {
            setNavigationRightText("邀请");
            memberList.setOnItemClickListener(new MemberItemClickListener(this));
        }

        clubId = getIntent().getLongExtra("apiCid", 0);

        // First load starts from id 0 with no keyword, a null page and a page size of 150, larger
        // than the 20 used when scrolling.
        loadMembers(0, "", null, 150);
    }

    /**
     * Builds the request from its arguments rather than the paging fields, so each caller chooses
     * cursor, page and size; results go to ClubMembersLoadCallback.
     */
    final void loadMembers(long lastMemberId, String keyword, Integer page, int pageSize) {
        ClubMembersParam request = new ClubMembersParam(ColorfulApplication.getAccessToken());
        request.setClubId(clubId);
        request.setPageSize(pageSize);
        request.setSinceId(lastMemberId);
        request.setKeyword(keyword);
        request.setPage(page);

        ClubMembersRequest req = new ClubMembersRequest(request, new ClubMembersLoadCallback(this, this), new ClubMembersErrorCallback(this, this));
        executeRequest(req);
    }

    final void removeMember(final ClubMember member) {
        ClubMemberRemoveParam request = new ClubMemberRemoveParam(ColorfulApplication.getAccessToken());
        request.setClubId(clubId);
        request.setRoleId(member.getRole().getId());

        // The member is also given to the success callback.
        ClubMemberRemoveRequest req = new ClubMemberRemoveRequest(request, new ClubMemberRemoveCallback(this, this, member), new ClubMemberRemoveErrorCallback(this, this));

        executeRequest(req);

    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first for every view, before the cases below.
        super.onClick(v);

        switch (v.getId()) {


            case R.id.tv_action:
                ClubMember member = (ClubMember) v.getTag();
                if (member != null) {

                    // Removal is offered only when the viewer's role is 1 and the tapped member's
                    // role is 2 or 3; every other pair does nothing.
                    switch (clubRole) {
                        case 1:
                            switch (member.getClubRole()) {
                                case 2:
                                case 3:
                                    ShareDialogBuilder b3 = new ShareDialogBuilder().showOn(this);
                                    b3.setTitle("确定将" + member.getRole().getNickname() + "移出俱乐部？");
                                    b3.addButton("取消", new DialogCancelClickListener2(this, b3));
                                    b3.addButton("确定", new ClubMemberRemoveClickListener(this, member, b3));
                                    break;
                                default:
                                    break;
                            }
                            break;

                        default:
                            break;
                    }

                }
                break;

            case R.id.clear_sea:
                searchInput.setText("");
                break;

            case R.id.edit_text:
            case R.id.search_hint:
                clearSearchButton.setVisibility(View.VISIBLE);
                searchHint.setVisibility(View.GONE);
                searchInput.setCursorVisible(true);

                break;

            default:
                break;
        }
    }

    /**
     * Any path that calls finish sets the member count result first.
     */
    @Override
    public void finish() {
        returnMemberCount();
        super.finish();
    }

    private void returnMemberCount() {
        Intent returnCount = new Intent();
        // Size of the members list at finish time, so it counts only members held in the list.
        returnCount.putExtra("members", members.size());
        setResult(RESULT_OK, returnCount);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause keep the Umeng page timing paired.
        MobclickAgent.onPageStart("ClubMemberPage");

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ClubMemberPage");
    }

    @Override
    public void onNavigationRightClick() {
        Intent pick = new Intent(this, ContactsChooseActivity.class);
        pick.putExtra("from", 5);
        pick.putExtra("apiCid", clubId);
        // Role ids of every member in the list go to the contacts picker under "club_id".
        ArrayList me = new ArrayList();
        for (ClubMember member : members) {
            me.add(member.getRole().getId());
        }
        pick.putExtra("club_id", me);

        startActivity(pick);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last item is visible, e.g. first 10 plus 10 visible of 20 total. hasMore
        // is cleared before requesting, so repeated scroll callbacks send one request until other
        // code sets it true again; with no members loaded nothing is requested and paging stays
        // off.
        if ((firstVisibleItem + visibleItemCount) == totalItemCount && !isLoading && hasMore) {
            hasMore = false;
            if (members.size() > 0)
                loadMembers(lastMemberId, "", page, 20);

        }
    }
}
