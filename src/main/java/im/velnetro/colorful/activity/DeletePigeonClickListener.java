/*
 * Delete-button handler built per row by PigeonListAdapter; it forwards the pigeon id and the row
 * position to the activity's replyBirdMessage.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Pigeon;

class DeletePigeonClickListener implements View.OnClickListener {
    final Pigeon pigeon;
    final int position;

    final PigeonListAdapter adapter;

    DeletePigeonClickListener(PigeonListAdapter adapter, Pigeon pigeon, int position) {
        this.adapter = adapter;
        this.pigeon = pigeon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.activity is the same MyBirdMsgActivity whose birdMessages the adapter shows.
        adapter.activity.replyBirdMessage(pigeon.getId(), position);
    }
}
