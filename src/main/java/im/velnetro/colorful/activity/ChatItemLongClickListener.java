/*
 * The confirm button builds an UnsaveGroupRequest with the access token and the row's channel id
 * and runs it through activity.executeRequest. The success callback removes the captured row and
 * redraws the list; the error callback only logs. Returning true consumes the long press, so
 * onItemClick does not also fire for it.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.velnetro.api.request.UnsaveGroupRequest;
import com.velnetro.api.request.UnsaveGroupRequester;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.GroupChatListItem;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Long-pressing a group asks to take it off the list: once confirmed it is no longer saved to the
 * contacts (the toggle of the group's settings) and leaves the list when the server agrees.
 */
class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final GroupChatListActivity activity;

    ChatItemLongClickListener(GroupChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // item is final so the dialog and answer callbacks can use it later; removing by object
        // rather than position still finds the row if the list has shifted meanwhile.
        final GroupChatListItem item = activity.items.get(position);
        final ShareDialogBuilder dialog = new ShareDialogBuilder().showOn(activity);
        dialog.setTitle("删除此群聊？");
        dialog.addButton("取消", new ShareCancelListener(activity, dialog));
        dialog.addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request is sent, so it does not wait for the
                // server.
                dialog.dismiss();
                UnsaveGroupRequest request = new UnsaveGroupRequest(ColorfulApplication.getAccessToken());
                request.setCid(item.getChannelId());
                activity.executeRequest(new UnsaveGroupRequester(request, new ApiCallback<UnsaveGroupRequester.RespUnsaveGroup>(activity) {
                    @Override
                    public void a(UnsaveGroupRequester.RespUnsaveGroup response) {
                        super.a(response);
                        // A failed answer leaves the row in the list.
                        if (response.isSuccess()) {
                            activity.items.remove(item);
                            activity.adapter.notifyDataSetChanged();
                        }
                    }
                }, new ApiErrorCallback(activity) {
                    @Override
                    public void a(VolleyError error) {
                        super.a(error);
                        LogUtils.log("GroupChatListActivity", "error = " + error.getMessage());
                    }
                }));
            }
        });
        return true;
    }
}
