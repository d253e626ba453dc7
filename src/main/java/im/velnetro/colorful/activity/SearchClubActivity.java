/*
 * Searches clubs by name within the current role's interest and lists the results. The input gets
 * a click listener and a text watcher, and the list gets an item click listener; each is a
 * separate class that receives this activity. searchClubs builds and sends the request, and its
 * callbacks also receive this activity. The clubs list is the data behind the adapter.
 */
package im.velnetro.colorful.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velnetro.api.domain.Club;
import com.velnetro.api.request.ClubSearchParams;
import com.velnetro.api.request.ClubSearchRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据群名搜索群
 * 
 */
public class SearchClubActivity extends NavigationBarActivity {

    private final String tag = "SearhClubActivity";
    /** UI delegates */
    private ListView resultList;
    View searchContainer;
    View clearButton;
    EditText searchInput;
    /** search results === local data source */
    List<Club> clubs = new ArrayList<Club>();
    private int itemHeight;
    /** is loading */
    boolean loading = false;
    /** keyword being search now */
    String keyword;
    Handler handler = new Handler();
    /**
     * while false, searchClubs does nothing
     */
    boolean searchEnabled = true;
    /**
     * The adapter and the item click listener are created together with the activity, before
     * onCreate runs.
     */
    BaseAdapter adapter = new ClubListAdapter(this);
    private AdapterView.OnItemClickListener itemClickListener = new ClubItemClickListener2(this);

    /**
     * search clubs by name
     * 
     * @param keyword
     */
    final void searchClubs(String keyword) {
        // While searchEnabled is false, every call returns before any request is built.
        if (!searchEnabled) {
            return;
        }
        ClubSearchParams request = new ClubSearchParams(ColorfulApplication.getAccessToken());
        request.setKeyword(keyword);
        // Asks for at most 60 clubs starting at offset 0, so each search requests only the first
        // page.
        request.setLimit(60);
        request.setStart(Integer.valueOf(0));
        // Reads the current user role, so a role must be set before a search runs.
        request.setInterestId(ColorfulApplication.getCurrentUserRole().getInterestId());

        executeRequest(new ClubSearchRequest(request, new ClubNameSearchCallback(this, this), new ClubNameSearchErrorCallback(this, this)));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        case R.id.btn_clear:
            // Clearing the text fires the text watcher added in onCreate, as any setText call
            // does.
            searchInput.setText("");
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_club);
        setNavigationTitle(getString(R.string.title_add_club));

        searchContainer = findViewById(R.id.search_container);
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(this);

        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.setOnClickListener(new SearchClubFocusListener(this));
        searchInput.addTextChangedListener(new SearchClubTextWatcher(this));

        resultList = (ListView) findViewById(R.id.list_search_result);
        itemHeight = ScreenUtils.dpToPx(60.0F);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(itemClickListener);
    }
}
