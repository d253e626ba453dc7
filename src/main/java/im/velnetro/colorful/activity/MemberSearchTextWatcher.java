package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * A keyword shows the members whose name contains it, with the clear button; an empty keyword
 * shows all members and the hint again.
 */
class MemberSearchTextWatcher implements TextWatcher {

    final GroupChatMemberListActivity activity;

    MemberSearchTextWatcher(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
            activity.filterMembers(s.toString());
            activity.listView.setAdapter(activity.filteredMemberAdapter);
            activity.filteredMemberAdapter.notifyDataSetChanged();
        } else {
            activity.clearButton.setVisibility(View.GONE);
            activity.searchHint.setVisibility(View.VISIBLE);
            activity.listView.setAdapter(activity.memberAdapter);
        }
    }
}
