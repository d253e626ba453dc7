/*
 * Handles the response to a friend-apply request made from the radar screen. On success it hides
 * the popup and advances the stored relationship state for friendId. It also swaps the rocket icon
 * on the radar view tagged with that id.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velnetro.api.response.FriendsApplyResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.net.ApiCallback;

class FriendApplyCallback extends ApiCallback<FriendsApplyResponse> {

    final LeidaActivity activity;
    final long friendId;
    
    FriendApplyCallback(LeidaActivity activity, Context context, long friendId) {
        super(context);
        this.activity = activity;
        this.friendId = friendId;
    }

    @Override
    public void a(FriendsApplyResponse response) {
        super.a(response);
        if (response.isSuccess()) {  
            activity.popupView.setVisibility(View.GONE);
            // State 1 is left unchanged. From state 2 the entry becomes 1 with the dual icon, and
            // any other value becomes 3 with the green icon.
            if (activity.friendStates.get(friendId) != 1) {
                if (activity.friendStates.get(friendId) == 2) {
                    ((ImageView)activity.radarContainer.findViewWithTag(friendId)).setImageResource(R.drawable.ic_leida_rocket_dual_tag);
                    // The remove then put replaces the entry. The view lookup relies on
                    // RadarUsersCallback having tagged each rocket ImageView with the role id.
                    activity.friendStates.remove(friendId);
                    activity.friendStates.put(friendId, 1);
                } else {
                    ((ImageView)activity.radarContainer.findViewWithTag(friendId)).setImageResource(R.drawable.ic_leida_rocket_green_tag);
                    activity.friendStates.remove(friendId);
                    activity.friendStates.put(friendId, 3);
                }

                // Shows the rocket again, since RadarUsersCallback leaves it invisible for users
                // who are not friends.
                activity.radarContainer.findViewWithTag(friendId).setVisibility(View.VISIBLE);
            }
        }
    }
}
