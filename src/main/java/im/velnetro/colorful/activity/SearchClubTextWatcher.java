/*
 * Runs a club search on each text change and switches SearchClubActivity between its editing and
 * idle layouts.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchClubTextWatcher implements TextWatcher {

	final SearchClubActivity activity;

	SearchClubTextWatcher(SearchClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Spaces are removed first, so "a b" searches "ab" and input made only of spaces counts as
		// empty.
		activity.keyword = activity.searchInput.getText().toString().replaceAll(" ", "");
		if (!TextUtils.isEmpty(activity.keyword)) {
			activity.searchEnabled = true;
			// While a request is in flight, the search is posted to run after one second instead;
			// it reads the keyword current at that time.
			if (activity.loading) {
	            activity.handler.postDelayed(new SearchClubDelayedSearch(this), 1000L);
			} else {
				activity.loading = true;
				activity.searchClubs(activity.keyword);
			}
			activity.searchContainer.setVisibility(View.GONE);
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.searchInput.setCursorVisible(true);
		} else {
			// Clearing searchEnabled makes any later response be ignored, and the list is emptied
			// at once.
			activity.searchEnabled = false;
			activity.dismissProgress();
			activity.searchContainer.setVisibility(View.VISIBLE);
			activity.clearButton.setVisibility(View.GONE);
			activity.clubs.clear();
			activity.adapter.notifyDataSetChanged();
			activity.searchInput.setCursorVisible(false);
		}
	}
}
