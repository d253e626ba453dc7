package im.velnetro.colorful.fragment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.TimeUtils;

import java.util.List;

/**
 * fragment supplies the inflater and resources; owner is passed into the avatar chain in getView.
 */
class MessageAdapter extends ArrayAdapter<MessageConversation> {
    final ChatListFragment fragment;
    private final ChatListFragment owner;

    public MessageAdapter(ChatListFragment chatListFragment, ChatListFragment owner, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.fragment = chatListFragment;
        this.owner = owner;
    }

    /**
     * Rows are reused, so every visibility and text is set on each call; a branch that skips one
     * would show the previous row's state.
     */
    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        try {
            MessageConversation messageConversation = getItem(i);
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                viewHolder = new ViewHolder();
                convertView = fragment.inflater.inflate(R.layout.item_msg_conversation_list, null);
                convertView.setTag(viewHolder);
                viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                viewHolder.messageView = (TextView) convertView.findViewById(R.id.message);
                viewHolder.interestView = (TextView) convertView.findViewById(R.id.interest_tag);
                viewHolder.typeIcon = (ImageView) convertView.findViewById(R.id.type_icon);
                viewHolder.unreadView = (TextView) convertView.findViewById(R.id.unread);
                viewHolder.mentionIcon = (ImageView) convertView.findViewById(R.id.mention_icon);
                viewHolder.groupMark = (ImageView) convertView.findViewById(R.id.group_mark);
                viewHolder.rowLayout = (RelativeLayout) convertView;
            }
            // MessageHandler finds these views by the same prefixes plus channel id; they are
            // retagged on reuse, so only the current row matches.
            viewHolder.nameView.setTag("name" + messageConversation.getChannelId());
            viewHolder.avatar.setTag("avatar" + messageConversation.getChannelId());
            viewHolder.messageView.setTag("latestMsg" + messageConversation.getChannelId());
            // True only when there are no unread messages and the row is not the first. For
            // example, row 0 with no unread gives false, row 3 with 0 unread gives true, and row 3
            // with 2 unread gives false.
            boolean isCloseFriend = messageConversation.getUnreadNumber() <= 0 && i != 0;
            // 设置头像
            if ("live_video".equals(messageConversation.getChannelId())) {
                // The live video row always uses a local drawable and ignores the stored avatar,
                // which LoadConversationsTask leaves empty.
                al.a(getContext()).a("").placeholder(android.support.v4.a.a_2.a(fragment.getActivity(), R.drawable.list_icon_video)).into(viewHolder.avatar);
            } else {
                al imageRequestManager = al.a(getContext());
                imageRequestManager.a(AppHelper.transformImageUrlWithStyle(messageConversation.getAvatar(), fragment.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal), fragment.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal), isCloseFriend)).placeholder(R.drawable.default_avatar144).fit().centerCrop()
                        .transform(new ImageTransform(R.drawable.mask144)).tag(owner).into(viewHolder.avatar);
            }
            if (messageConversation.getType() == 3) {
                viewHolder.groupMark.setVisibility(View.VISIBLE);
            } else {
                viewHolder.groupMark.setVisibility(View.GONE);
            }
            viewHolder.nameView.setText(messageConversation.getName());
            viewHolder.timeView.setText(TimeUtils.formatFriendlyDate(messageConversation.getLatestMsgTime()));
            // 判断兴趣标签显示
            if (messageConversation.getReceiveRoleId() == messageConversation.getRoleId() || messageConversation.getRoleId() == ColorfulApplication.getCurrentUserRole().getId()
                    || messageConversation.getReceiveRoleId() == 0) {
                viewHolder.interestView.setVisibility(View.GONE);
            } else {
                UserRole role = ColorfulApplication.findUserRoleById(messageConversation.getRoleId());
                if (role != null) {
                    if (!TextUtils.isEmpty(role.getInterestName())) {
                        viewHolder.interestView.setVisibility(View.VISIBLE);
                        viewHolder.interestView.setText(role.getInterestName());
                    } else {
                        viewHolder.interestView.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.interestView.setVisibility(View.GONE);
                }
            }

            // The badge hides at 0 or below, shows the count from 1 to 99, and shows "..." from
            // 100 upward.
            viewHolder.unreadView.setVisibility(View.GONE);
            if (messageConversation.getUnreadNumber() > 0 && messageConversation.getUnreadNumber() <= 99) {
                viewHolder.unreadView.setVisibility(View.VISIBLE);
                viewHolder.unreadView.setText(String.valueOf(messageConversation.getUnreadNumber()));
            } else if (messageConversation.getUnreadNumber() > 99) {
                viewHolder.unreadView.setVisibility(View.VISIBLE);
                viewHolder.unreadView.setText("...");
            }
            viewHolder.mentionIcon.setVisibility(View.GONE);
            // 视频直播频道特殊处理
            if ("live_video".equals(messageConversation.getChannelId())) {
                viewHolder.unreadView.setVisibility(View.GONE);
                if (messageConversation.getIsMentioned()) {
                    viewHolder.mentionIcon.setVisibility(View.VISIBLE);
                }
            }
            // Hidden first, so unlisted message types end with no icon.
            viewHolder.typeIcon.setVisibility(View.GONE);
            // A mention outranks the draft, so a draft shows only on rows that are not mentioned.
            if (!messageConversation.getIsMentioned() && !TextUtils.isEmpty(messageConversation.getDraft())) {
                SpannableString spannableString = new SpannableString("[草稿] " + messageConversation.getDraft());
                // The color span covers exactly the prefix, including its trailing space.
                spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.mention_red)), 0, "[草稿] ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.messageView.setText(spannableString);
            } else {
                switch (messageConversation.getLatestMsgType()) {
                    case 1:
                    case 10:
                    case 11:
                        viewHolder.typeIcon.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_img);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_voice);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_video);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_position);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_card);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_share_dynamic);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        viewHolder.typeIcon.setImageResource(R.drawable.icon_chatting_link);
                        viewHolder.typeIcon.setVisibility(View.VISIBLE);
                        break;
                }
                // The mention prefix needs unread messages too; the live video row never gets it.
                if (messageConversation.getIsMentioned() && messageConversation.getUnreadNumber() > 0 && !"live_video".equals(messageConversation.getChannelId())) {
                    SpannableString spannableString = new SpannableString("[有人@我] " + messageConversation.getLatestMsgDesc());
                    spannableString.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.mention_red)), 0, "[有人@我] ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.messageView.setText(spannableString);
                } else {
                    // 显示最近一条消息的文本
                    viewHolder.messageView.setText(messageConversation.getLatestMsgDesc());
                }
            }
            // Pinned rows, those with topOrder above 0, get a colored background; other rows are
            // reset to transparent.
            int bg = messageConversation.getTopOrder() > 0 ? R.color.top_msg : android.R.color.transparent;
            viewHolder.rowLayout.setBackgroundResource(bg);
        } catch (Exception e) {
            // Any failure only logs, and the row is returned as far as it was bound.
            LogUtils.log("MessageFragment", "MessageAdapter getView() Exception");
        }
        return convertView;
    }
}
