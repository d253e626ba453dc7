/*
 * Shows a ranking list. The title comes from the launching intent's "title" extra, and the status
 * and navigation bars take the run-record colour. The ListView gets a header with a top-to-bottom
 * gradient from that colour to its alpha variant, followed by RankingAdapter's fixed rows.
 */
package im.velnetro.colorful.activity.runing;

import android.annotation.TargetApi;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;

public class RankingActivity extends NavigationBarActivity {

    private ListView rankingList;
    private View headerView;
    private String[] rankNames;

    /**
     * TargetApi 16 covers View.setBackground on the header view.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        setNavigationTitle(getIntent().getStringExtra("title"));
        int[] colors = new int[]{getResources().getColor(R.color.navigation_bg_run_record),
                getResources().getColor(R.color.navigation_bg_run_record_alpha)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rankingList = (ListView) findViewById(R.id.ranking);
        // Inflated with no parent so that it can become a list header; it is added before
        // setAdapter, which older platform versions require.
        headerView = mLayoutInflater.inflate(R.layout.head_ranking_view, null, false);
        headerView.setBackground(drawable);
        // Loaded from the hof_type array and kept on the activity.
        rankNames = getResources().getStringArray(R.array.hof_type);
        rankingList.addHeaderView(headerView);
        rankingList.setAdapter(new RankingAdapter(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTintColor(getResources().getColor(R.color.navigation_bg_run_record));
        setContentView(R.layout.activity_ranking);
        setNavigationBarBackgroundColor(getResources().getColor(R.color.navigation_bg_run_record));
        initViews();
    }
}
