/*
 * Lists the hall-of-fame categories. HofAdapter supplies the rows, and tapping a row opens
 * RankingActivity with that row's item passed as the "title" extra.
 */
package im.velnetro.colorful.activity.runing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;

public class HOFActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    String[] titles;

    private void initViews() {
        setNavigationTitle(getString(R.string.everybody_fit_hall_of_fame));
        // The titles come from the hof_titles array and are loaded before the adapter is created,
        // so they are ready when it builds rows.
        titles = getResources().getStringArray(R.array.hof_titles);
        listView = (ListView) findViewById(R.id.myui_listview);
        listView.setAdapter(new HofAdapter(this));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // No buttons of this screen's own are handled here, so only the base class handling runs.
        super.onClick(v);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The cast requires the adapter's items to be Strings; any other item type throws
        // ClassCastException when tapped.
        String title = (String) parent.getItemAtPosition(position);
        intent.putExtra("title", title);
        intent.setClass(this, RankingActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_hof);
        initViews();
    }
}
