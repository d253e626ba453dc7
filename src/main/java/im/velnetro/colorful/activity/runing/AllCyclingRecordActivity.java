/*
 * Shows the user's cycling records in a pull-to-refresh list. initViews attaches the adapter, adds
 * a pull-refresh listener and a last-item-visible listener, and starts LoadRecordsTask to load the
 * records in the background.
 */
package im.velnetro.colorful.activity.runing;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.db.bean.CycRecordInfo;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.LoadMoreFooter;

import java.util.List;

public class AllCyclingRecordActivity extends NavigationBarActivity {
    private PullToRefreshListView listView;
    RecordAdapter recordAdapter;
    private LoadMoreFooter loadingDialog;

    List<CycRecordInfo> records;

    private void initViews() {
        setNavigationTitle("骑行记录");

        // The adapter is attached before the load task starts, so the list has an adapter in place
        // when loaded records are delivered.
        recordAdapter = new RecordAdapter(this);
        listView = (PullToRefreshListView) findViewById(R.id.myui_refresh_listview);
        listView.setAdapter(recordAdapter);
        loadingDialog = new LoadMoreFooter(this);
        listView.setOnRefreshListener(new CyclingRecordRefreshListener(this));
        listView.setOnLastItemVisibleListener(new PullRefreshListener(this));

        // Loading starts as soon as the views are set up, so it runs each time the screen is
        // created.
        AppHelper.executeAsyncTask(new LoadRecordsTask(this));
    }

    final void bindRecords(List<CycRecordInfo> records) {
        // 遍历记录，目前不做任何处理
        for (CycRecordInfo record : records) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up
        // myui_refresh_listview in it.
        setContentView(R.layout.activity_list_view);
        initViews();
    }
}
