/*
 * Click handler for the search field that switches to the editing state: it hides the search
 * container, shows the clear button and shows the cursor.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class SearchClubFocusListener implements View.OnClickListener {

	final SearchClubActivity activity;

	SearchClubFocusListener(SearchClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.searchContainer.setVisibility(View.GONE);
		activity.clearButton.setVisibility(View.VISIBLE);
		activity.searchInput.setCursorVisible(true);
	}

}
