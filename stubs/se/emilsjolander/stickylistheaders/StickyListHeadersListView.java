// Stands in for StickyListHeaders' StickyListHeadersListView (served only as an Android archive): a list whose
// items are grouped in sections, each opened by its header; the header of the section at the top stays
// pinned over the list while it scrolls.
package se.emilsjolander.stickylistheaders;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

public class StickyListHeadersListView extends FrameLayout {

    private final ListView list;
    private final FrameLayout pinned;
    private StickyListHeadersAdapter adapter;

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pinned = new FrameLayout(context);
        addView(pinned, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updatePinnedHeader(firstVisibleItem - list.getHeaderViewsCount());
            }
        });
    }

    /** Adds a view above the list's items that scrolls with them. */
    public void a(View header) {
        list.addHeaderView(header);
    }

    public void addFooter(View footer) {
        list.addFooterView(footer);
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(new SectionAdapter());
    }

    private boolean opensSection(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private void updatePinnedHeader(int position) {
        pinned.removeAllViews();
        if (adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        pinned.addView(adapter.getHeaderView(position, null, pinned));
    }

    /** Puts each section's header above the first item of that section. */
    private class SectionAdapter extends BaseAdapter {

        SectionAdapter() {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            if (opensSection(position)) {
                item.addView(adapter.getHeaderView(position, null, item));
            }
            item.addView(adapter.getView(position, null, item));
            return item;
        }
    }
}
