/*
 * Handles a tap on a club row in MyClubActivity and picks one of four actions by
 * activity.clubType: start CirclePublishActivity to repost, return the chosen club as the activity
 * result, share into that club's chat conversation, or open ClubInfoActivity. The row position
 * indexes activity.clubs, which is the list the adapter shows, so that list must match what is on
 * screen.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;

class ClubItemClickListener implements AdapterView.OnItemClickListener {
    final MyClubActivity activity;

    ClubItemClickListener(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 1 passes the club id, the logo and the activity's feedString on to the publish
        // screen and then finishes, so back does not return to this list.
        if (activity.clubType == 1) {
            Intent intent = new Intent(activity, CirclePublishActivity.class);
            intent.putExtra("apiCid", activity.clubs.get(position).getId());
            intent.putExtra("club_logo", activity.clubs.get(position).getImgPath());
            intent.putExtra("feed_string", activity.feedString);
            intent.putExtra("from", "from_club_repost");
            activity.startActivity(intent);
            activity.finish();
        } else if (activity.clubType == 2) {
            Intent intent = new Intent();
            intent.putExtra("apiCid", activity.clubs.get(position).getId());
            intent.putExtra("club_logo", activity.clubs.get(position).getImgPath());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.clubType == 3) {
            LocalClub clubItem = activity.clubs.get(position);
            // The channel id comes from ChatActivity.clubChannelId both here and in the last
            // branch, so both name the same channel.
            String channelId = ChatActivity.clubChannelId(clubItem.getId());
            MessageConversation conversation = ConversationDao.findConversation(ColorfulApplication.getCurrentUserRole().getId(), channelId);
            // A missing conversation is created as type 3 with zero unread messages and
            // notification on. It is stored before sharing, so later lookups for this role and
            // channel find it.
            if(conversation == null) {
                conversation = new MessageConversation();
                conversation.setAvatar(clubItem.getImgPath());
                conversation.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
                conversation.setType(3);
                conversation.setChannelId(channelId);
                conversation.setName(clubItem.getClubName());
                conversation.setIsNotify(true);
                conversation.setUnreadNumber(0);
                ConversationDao.insertConversation(conversation);
            }
            // activity.clubSendType is passed through unchanged to shareToConversation.
            activity.shareToConversation(conversation, activity.clubSendType);
        } else {
            // Any other type opens the club info screen for a result; request code 11 tags that
            // returning result.
            Intent intent = new Intent(activity, ClubInfoActivity.class);
            intent.putExtra("apiCid", activity.clubs.get(position).getId());
            intent.putExtra("channel_id", ChatActivity.clubChannelId(activity.clubs.get(position).getId()));
            intent.putExtra("id", ColorfulApplication.getCurrentUserRole().getId());
            activity.startActivityForResult(intent, 11);
        }
    }
}
