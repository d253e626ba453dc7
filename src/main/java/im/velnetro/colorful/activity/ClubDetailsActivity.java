/*
 * Shows the settings of a club chat: notification and pin toggles, clearing history, searching
 * records and leaving the club. onCreate reads the channel id, club id and role from the launching
 * Intent. It then loads the stored conversation for the current role, or uses a placeholder with
 * id -1 when none exists. Toggle clicks write to ConversationDao and, for a stored conversation,
 * notify every ClubChangeListener held by ItemRegistry. Leaving and clearing go through
 * confirmation dialogs, and both back paths end in finishWithResult so the caller receives the
 * clearMessages and quitGroup flags.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velnetro.api.request.ClubLeaveParam;
import com.velnetro.api.request.ClubLeaveRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.listener.ClubChangeListener;
import im.velnetro.colorful.listener.ItemRegistry;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.util.Collection;

/**
 * 俱乐部详情页
 */
public class ClubDetailsActivity extends NavigationBarActivity {
    /**
     * Role from the "club_role" extra, defaulting to 1 when absent; 1 keeps the exit button hidden
     * and any other value shows it.
     */
    private int clubRole = 1;
    private boolean isPendingSave = false;
    /**
     * Reported back by finishWithResult as "isClearMsgs" and "isQuitGroup"; this class only reads
     * them, so they stay false unless other code in the package sets them before finishing.
     */
    boolean clearMessages;
    boolean quitGroup;
    private boolean notifyEnabled = false;
    private boolean topEnabled = false;
    /**
     * Either the stored conversation for the current role and channel, or a placeholder whose id
     * is -1; the toggle handlers test that -1 to skip listener notification.
     */
    MessageConversation conversation;
    long clubId;
    String channelId;
    private ImageView notifyToggle;
    private ImageView topToggle;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);
        setNavigationTitle(getString(R.string.club_details));
        channelId = getIntent().getStringExtra("channel_id");

        conversation = ConversationDao.findConversation(ColorfulApplication.getCurrentUserRole().getId(), channelId);

        // No stored row: both toggles start off, and the placeholder keeps later toggle clicks
        // from being broadcast to listeners.
        if (conversation == null) {
            conversation = new MessageConversation();
            conversation.setId(-1L);
            notifyEnabled = false;
            topEnabled = false;
        } else {
            notifyEnabled = conversation.getIsNotify();
            // Pinned means a positive top order, so 0 or a negative value shows the pin toggle
            // off.
            topEnabled = conversation.getTopOrder() > 0;
        }

        clubId = getIntent().getLongExtra("apiCid", 0);
        clubRole = getIntent().getIntExtra("club_role", 1);

        if (clubRole != 1) {

            findViewById(R.id.btn_exit).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_exit).setOnClickListener(this);
        }


        notifyToggle = (ImageView) findViewById(R.id.more_notify_toggle);
        notifyToggle.setOnClickListener(this);
        setNotifyIcon(notifyEnabled);

        topToggle = (ImageView) findViewById(R.id.more_top_toggle);
        topToggle.setOnClickListener(this);
        setTopIcon(topEnabled);


        findViewById(R.id.more_search_record_button).setOnClickListener(this);
        findViewById(R.id.more_dismiss_button).setOnClickListener(this);
        findViewById(R.id.more_notify_button).setOnClickListener(this);
        findViewById(R.id.more_top_button).setOnClickListener(this);

    }

    private void setNotifyIcon(boolean visible) {
        if (visible) {
            notifyToggle.setImageResource(R.drawable.ic_message_notify_selected);
        } else {
            notifyToggle.setImageResource(R.drawable.ic_message_notify_unselected);
        }
    }

    /**
     * Uses the same selected and unselected drawables as the notify toggle.
     */
    private void setTopIcon(boolean visible) {
        if (visible) {
            topToggle.setImageResource(R.drawable.ic_message_notify_selected);
        } else {
            topToggle.setImageResource(R.drawable.ic_message_notify_unselected);
        }
    }

    /**
     * Shared by the hardware back press and the navigation back button, so the result Intent with
     * both flags is set before every finish along those paths.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("isClearMsgs", clearMessages);
        intent.putExtra("isQuitGroup", quitGroup);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onNavigationLeftClick() {
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Sends a ClubLeaveRequest for clubId with the current access token; ClubLeaveCallback and
     * ClubLeaveErrorCallback handle the outcome.
     */
    final void loadClubInfo() {
        ClubLeaveParam request = new ClubLeaveParam(ColorfulApplication.getAccessToken());
        request.setClubId(clubId);

        ClubLeaveRequest req = new ClubLeaveRequest(request, new ClubLeaveCallback(this, this), new ClubLeaveErrorCallback(this, this));
        executeRequest(req);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_exit:
                // Nothing is sent here; the dialog's two buttons get ClubDialogCancelListener and
                // ClubLeaveClickListener, each given this builder.
                final ShareDialogBuilder b2 = new ShareDialogBuilder().showOn(this);
                b2.setTitle("如果退出，本地聊天记录将会被删除？");
                b2.addButton("取消", new ClubDialogCancelListener(this, b2));
                b2.addButton("确定", new ClubLeaveClickListener(this, b2));
                break;

            case R.id.more_dismiss_button:
                final ShareDialogBuilder b3 = new ShareDialogBuilder().showOn(this);
                b3.setTitle("确定清空当前聊天记录？");
                b3.addButton("否", new ClubDismissListener(this, b3));
                b3.addButton("是", new ClearChatRecordListener(this, b3));
                break;


            case R.id.more_top_button:
            case R.id.more_top_toggle:
                // The flag flips first, so the icon and the value written to the DAO both reflect
                // the new state.
                topEnabled = !topEnabled;
                setTopIcon(topEnabled);
                ConversationDao.setTop(ColorfulApplication.getCurrentUserRole().getId(), channelId, topEnabled);

                // For a stored conversation it is re-read from the DAO so listeners receive the
                // updated top order rather than the old copy; if the re-read returns null the old
                // object is kept.
                if (conversation.getId() != -1) {
                    MessageConversation stored = ConversationDao.findConversation(ColorfulApplication.getCurrentUserRole().getId(), channelId);
                    if (stored != null) {
                        conversation = stored;
                    }
                    Collection<ClubChangeListener> list = ItemRegistry.getInstance().getItems();

                    for (ClubChangeListener listener : list) {
                        listener.onConversationChanged(conversation);
                    }
                }

                break;

            case R.id.more_notify_button:
            case R.id.more_notify_toggle:

                notifyEnabled = !notifyEnabled;
                setNotifyIcon(notifyEnabled);
                // Unlike the pin case, the flag is set on the in-memory object directly, which
                // also covers the placeholder, and no re-read is done.
                conversation.setIsNotify(notifyEnabled);
                ConversationDao.setNotify(ColorfulApplication.getCurrentUserRole().getId(), channelId, notifyEnabled);

                if (conversation.getId() != -1) {
                    Collection<ClubChangeListener> listeners = ItemRegistry.getInstance().getItems();

                    for (ClubChangeListener listener : listeners) {
                        listener.onConversationChanged(conversation);
                    }
                }
                break;

            case R.id.more_search_record_button:
                Intent search = new Intent();
                search.putExtra("channel_id", channelId);
                // A role id of 0 on the conversation falls back to the current user's role id.
                search.putExtra("role_id", conversation.getRoleId() != 0 ? conversation.getRoleId() : ColorfulApplication.getCurrentUserRole().getId());


                startActivityWithNormalAnimation(this, ChatRecordSearchActivity.class, search);

                break;

            default:
                super.onClick(v);

        }

    }
}
