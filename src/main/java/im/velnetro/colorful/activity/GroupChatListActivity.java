/*
 * Shows group chats and, depending on the int extra "type", turns a chosen conversation into a
 * yes/no dialog for sending something to it. onCreate stores the intent, shows an empty-list
 * adapter, wires the click listeners and starts LoadChatListTask through AppHelper.
 * requestGroupChats separately queries the server for chats tied to the current role's nickname.
 * showActionDialog builds a dialog whose confirm listener carries the payload, and onDestroy
 * cancels the load task.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velnetro.api.request.GroupChatListParams;
import com.velnetro.api.request.GroupChatListRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 聊天列表
 */
public class GroupChatListActivity extends NavigationBarActivity {
    String interestName;
    /**
     * 数据列表
     */
    List<GroupChatListItem> items = new ArrayList<GroupChatListItem>();

    /**
     * 界面动作标识
     */
    int type = 0;
    /**
     * 显示列表
     */
    private ListView listView;
    /**
     * 数据异步加载
     */
    private AsyncTask loadTask;
    /**
     *
     * 空列表适配
     */
    BaseAdapter adapter = new EmptyChatListAdapter(GroupChatListActivity.this);

    /**
     * 界面转递参数
     */
    Intent intent;

    /**
     * 启动异步加载数据
     */
    private void startLoadTask() {
        // Keeps the task in loadTask so onDestroy can cancel it.
        AppHelper.executeAsyncTask(loadTask = new LoadChatListTask(GroupChatListActivity.this));
    }

    /**
     * 提示弹出框
     */

    final void showActionDialog(final MessageConversation item, final int type) {
        if (item != null) {
            switch (type) {
                case 2:
                    // Needs the intent field that onCreate stores. The "feed_string" extra is null
                    // if the launcher did not set it, and it goes to the confirm listener as read.
                    final String feedString = intent.getStringExtra("feed_string");
                    ShareDialogBuilder dialog2 = new ShareDialogBuilder().showOn(
                            GroupChatListActivity.this);
                    dialog2.setTitle("确定发送给：" + item.getName());
                    dialog2.addButton("否", new ShareCancelListener(GroupChatListActivity.this, dialog2));
                    dialog2.addButton("是", new ShareConfirmListener(GroupChatListActivity.this,
                            dialog2, feedString, item));
                    break;
                case 3:
                    // 转发资讯
                    final String infoString = intent.getStringExtra("news");
                    ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(
                            GroupChatListActivity.this);
                    dialog.setTitle("确定发送给：" + item.getName());
                    dialog.addButton("否", new ShareCancelListener2(GroupChatListActivity.this, dialog));
                    dialog.addButton("是", new ShareConfirmListener2(GroupChatListActivity.this,
                            dialog, infoString, item));
                    break;
                case 4:
                    // Cases 4 to 6 read no extra here; their confirm listener gets only the dialog
                    // and the conversation.
                    ShareDialogBuilder dialognew = new ShareDialogBuilder().showOn(this);
                    dialognew.setTitle("确定发送给：" + item.getName());
                    dialognew.addButton("否", new ForwardCancelListener(this, dialognew));
                    dialognew.addButton("是", new ForwardConfirmListener(this,
                            dialognew, item));
                    break;
                case 5:
                    ShareDialogBuilder cardDialog = new ShareDialogBuilder().showOn(this);
                    cardDialog.setTitle("确定发送给：" + item.getName());
                    cardDialog.addButton("否", new CardCancelListener(this, cardDialog));
                    cardDialog.addButton("是", new CardConfirmListener(this,
                            cardDialog, item));
                    break;
                case 6:
                    ShareDialogBuilder inviteDialog = new ShareDialogBuilder().showOn(this);
                    inviteDialog.setTitle("确定发送给：" + item.getName());
                    inviteDialog.addButton("否", new InviteCancelListener(this, inviteDialog));
                    inviteDialog.addButton("是", new InviteConfirmListener(this,
                            inviteDialog, item));
                    break;
            }
        }
    }

    final void requestGroupChats() {
        GroupChatListParams listRequest = new GroupChatListParams(ColorfulApplication.getAccessToken());
        // The query is keyed by the current role's nickname, and its outcome goes to the success
        // and error listener objects, both given this activity.
        listRequest.setNickname(ColorfulApplication.getCurrentUserRole().getNickname());
        GroupChatListRequest request = new GroupChatListRequest(listRequest, new ChatListSuccessListener(this, this),
                new ChatListErrorListener(this, this));
        executeRequest(request, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat_list2);
        setNavigationTitle(getString(R.string.chats));
        intent = getIntent();
        interestName = intent.getStringExtra("interest_name");
        type = intent.getIntExtra("type", 0);
        listView = (ListView) findViewById(R.id.chatListView);

        listView.setAdapter(adapter);
        // Types 2, 3, 4 and 5 get no long-click listener, while 0, 6 and any other value do.
        if (type != 4 && type != 2 && type != 3 && type != 5) {
            listView.setOnItemLongClickListener(new ChatItemLongClickListener(
                    GroupChatListActivity.this));
        }
        listView.setOnItemClickListener(new ChatItemClickListener(this));
        startLoadTask();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) allows the running load to be interrupted. loadTask is null only if
        // startLoadTask was never reached.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }
}
