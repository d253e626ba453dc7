/*
 * Searches clubs with the activity's keyword as it stands when this runs, not when it was posted.
 */
package im.velnetro.colorful.activity;

class SearchClubDelayedSearch implements Runnable {
	final SearchClubTextWatcher watcher;

	SearchClubDelayedSearch(SearchClubTextWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void run() {
		watcher.activity.searchClubs(watcher.activity.keyword);
	}

}
