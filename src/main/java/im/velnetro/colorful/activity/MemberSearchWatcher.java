/*
 * Drives member search from the search field. Empty text leaves search mode, hides the clear
 * button (8 is GONE) and shows the hint. It also refills selectedMembers with every member,
 * refreshes the adapter and hides the keyboard. Any other text enters search mode and calls
 * loadMembers with that keyword.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import im.velnetro.colorful.util.AppHelper;

class MemberSearchWatcher implements TextWatcher {

    final ClubMembersActivity activity;

    MemberSearchWatcher(ClubMembersActivity clubmembersactivity) {
        activity = clubmembersactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the field's current text rather than the editable argument.
        String keyword = activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            activity.isLoading = false;
            activity.searchInput.setCursorVisible(false);
            activity.clearSearchButton.setVisibility(8);
            activity.searchHint.setVisibility(0);
            activity.selectedMembers.clear();
            activity.selectedMembers.addAll(activity.members);
            activity.memberAdapter.notifyDataSetChanged();
            AppHelper.hideSoftInput(activity);
            return;
        } else {
            activity.isLoading = true;
            // isLoading is set before loading starts, so taps from then on index selectedMembers.
            // The call passes 0, the keyword, null and 150.
            activity.loadMembers(0L, keyword, null, 150);
            return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
