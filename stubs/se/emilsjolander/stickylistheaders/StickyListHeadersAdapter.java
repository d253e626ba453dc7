// Stands in for StickyListHeaders' adapter contract (served only as an Android archive): items with the same
// header id form a section under the view that getHeaderView gives for it.
package se.emilsjolander.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
