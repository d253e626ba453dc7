/*
 * Shows one article module as a pull-to-refresh list whose header holds banners and a
 * comment-notice row, with a load-more footer below. onCreateView inflates the layout once, wires
 * listener objects that share this fragment's package-level fields, and fills the list from the
 * local cache. Network pages come later from pull-to-refresh, reaching the last item, or
 * updateLocation, all through requestArticles. Its callbacks advance page, set hasMore and idle,
 * and toggle the empty view. Comment notices come through ArticleCommentNotifyDao only when
 * setRequestType(0) was called before the view is created, and they reach the header through
 * handler.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.velnetro.api.domain.Article;
import com.velnetro.api.domain.ArticleBanner;
import com.velnetro.api.domain.ArticleModule;
import com.velnetro.api.request.ArticlesListV3Params;
import com.velnetro.api.request.ArticlesListV3Request;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ArticleInfoActivity;
import im.velnetro.colorful.adapter.ArticleAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.OperateAction;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyListener;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.OperateUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.ScrollListener;
import im.velnetro.colorful.util.TipViewFactory;
import im.velnetro.colorful.widget.ArticleHeaderView;
import im.velnetro.colorful.widget.LoadMoreFooter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ArticleListFragment extends BaseArticleFragment implements AdapterView.OnItemClickListener, ArticleCommentNotifyListener {


    /**
     * Must be set through setModule before onCreateView, which reads its type and id; module type
     * 2 marks a location-based module whose requests carry latitude and longitude.
     */
    ArticleModule module;
    PullToRefreshListView listView;
    ArticleAdapter adapter;
    /**
     * The adapter is built on this same instance, so callbacks and tasks clear and refill it
     * rather than reassigning it; a new list would leave the adapter showing the old one.
     */
    List<Article> articles = new ArrayList<>();
    /**
     * Replaced, not refilled, by the cache task and by each first-page response; readers test it
     * for null before use.
     */
    List<ArticleBanner> banners = new ArrayList<>();
    LoadMoreFooter footerView;
    /**
     * Kept across onCreateView calls so the inflated list and its state survive the fragment's
     * view being recreated.
     */
    private View rootView2;
    ArticleHeaderView headerView;
    LinearLayout emptyView;
    /**
     * Latest notice read by loadCommentNotify before headerView exists; onCreateView applies it
     * once the header is built.
     */
    private ArticleCommentNotify pendingNotify;
    /**
     * Ids of articles opened from this fragment instance, consulted through isClicked; held only
     * in memory.
     */
    private Set<String> clickedIds = new HashSet<>();
    AsyncTask saveTask;
    /**
     * Next page to request, starting at 1; reset to 1 by pull-to-refresh and updateLocation and
     * incremented after each successful response.
     */
    int page = 1;
    /**
     * Becomes false once a response returns fewer than 10 articles, after which LoadMoreListener
     * stops requesting.
     */
    boolean hasMore = true;
    /**
     * Cleared by LoadMoreListener when a load-more request starts and set again by both callbacks,
     * so only one load-more request is in flight at a time.
     */
    boolean idle = true;
    private AsyncTask loadTask;
    /**
     * Only the value 0 makes onCreateView register for comment notices; the default -1 skips that.
     */
    private int requestType = -1;
    /**
     * Bound to the looper of the thread that constructs the fragment; CommentNotifyRunnable and
     * IdleStatusRunnable run through it.
     */
    Handler handler = new Handler();
    /**
     * Coordinates sent with requests for module type 2; read from preferences in onCreateView and
     * overwritten by updateLocation.
     */
    double latitude;
    double longitude;
    private boolean initialized = false;

    /**
     * On the first call after the adapter exists, passes the empty view's visibility to
     * listView.b; on later calls it passes true, and only while the empty view is shown.
     */
    @Override
    public void setupViews(Bundle args) {
        super.setupViews(args);
        if (!initialized && adapter != null) {
            initialized = true;
            listView.b(emptyView.getVisibility() == View.VISIBLE);
        } else {
            if (emptyView.getVisibility() == View.VISIBLE) {
                listView.b(true);
            }
        }

    }

    public void setModule(ArticleModule module) {
        this.module = module;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // headerView is built in onCreateView, which the fragment lifecycle runs before
        // onActivityCreated, so it is non-null here.
        headerView.commentNotifyView.setOnClickListener(new CommentNotifyClickListener(this));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only a cached view still attached to a parent is reused, after detaching it so the new
        // container can take it; otherwise the layout is inflated and wired again.
        if (rootView2 != null) {
            ViewGroup parent = (ViewGroup) rootView2.getParent();
            if (parent != null) {
                parent.removeView(rootView2);
                return rootView2;
            }
        }


        // Registers for notices and stores the latest one before the header exists to show it.
        if (requestType == 0) {
            loadCommentNotify();
        }


        rootView2 = this.inflater.inflate(R.layout.fragment_article_list, null);

        emptyView = (LinearLayout) rootView2.findViewById(R.id.empty_view);


        View emptyTipView = TipViewFactory.createTipView(this.inflater, R.drawable.ic_tip_no_result, "敬请期待最新精彩资讯");
        emptyView.addView(emptyTipView);
        listView = (PullToRefreshListView) rootView2.findViewById(R.id.list_view);

        headerView = new ArticleHeaderView(getActivity());
        // Applied only now because the posted runnable writes to headerView and emptyView.
        if (pendingNotify != null)
            onCommentNotify(pendingNotify);

        ((ListView) listView.getRefreshableView()).addHeaderView(headerView);

        adapter = new ArticleAdapter(this, this.inflater, articles);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ScrollListener(this));
        listView.setAdapter(adapter);

        // The footer is created but not added here; PullRefreshListener and ArticlesListCallback
        // add or remove it as pages arrive.
        footerView = new LoadMoreFooter(getActivity());
        // 下拉刷新或者上拉刷新 事件
        listView.setOnRefreshListener(new PullRefreshListener(this));


        // 监听滑动到ListView底部事件，并调接口加载新的数据
        listView.setOnLastItemVisibleListener(new LoadMoreListener(this));

        MobclickAgent.onEvent(getActivity(), "FlashNews");


        // The location is stored per role under "lat" or "lng" plus the role id. Without a stored
        // value, the defaults 22.50937 and 113.92367 apply.
        latitude = PrefsUtils.getFloat("lat" + ColorfulApplication.getCurrentUserRole().getId(), 22.50937F);
        longitude = PrefsUtils.getFloat("lng" + ColorfulApplication.getCurrentUserRole().getId(), 113.92367F);
        // Both branches only load the cache; no network request is made while creating the view.
        if (module.getModuleType() != null && module.getModuleType() == 2) {
            loadCachedArticles(true, latitude, longitude);
        } else {
            loadCachedArticles(false, 0d, 0d);
        }

        return rootView2;
    }

    @Override
    public void onDestroy() {
        // Cancelled tasks do not deliver onPostExecute, so neither task writes to this fragment
        // after destruction; the DAO listener added by loadCommentNotify is dropped as well.
        if (loadTask != null)
            loadTask.cancel(true);
        if (saveTask != null)
            saveTask.cancel(true);
        ArticleCommentNotifyDao.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions 0 and 1 are not articles; the article index is position minus 2, so position 5
        // maps to articles.get(3), and an index past the list end is ignored.
        if (articles == null || articles.size() == 0 || position < 2 || articles.size() <= position - 2) {
            return;
        }
        Article article = articles.get(position - 2);
        String objStr = GsonUtils.gson.toJson(articles.get(position - 2));
        // Type 5 articles carry a JSON action in surl that is opened directly instead of the
        // detail screen, and they are not recorded as clicked.
        if (article.getType() == 5) {
            OperateAction action = GsonUtils.gson.fromJson(article.getSurl(), OperateAction.class);
            OperateUtils.openAction(getActivity(), action);
        } else {
            clickedIds.add(article.getId());

            Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
            intent.putExtra("name", article.getTitle());
            intent.putExtra("id", article.getId());
            intent.putExtra("json", objStr);
            // Started from the activity with request code 105, so the activity receives the
            // result; the title is greyed at once instead of waiting for the adapter to rebind.
            getActivity().startActivityForResult(intent, 105);
            TextView title = (TextView) view.findViewById(R.id.title);
            title.setTextColor(getResources().getColor(R.color.clicked_color));
        }
    }

    /**
     * Requests the current page with page size 10, the size ArticlesListCallback compares against
     * to decide hasMore; coordinates are added only when flag is true.
     */
    final void requestArticles(boolean flag, double latitude, double longitude) {
        ArticlesListV3Params builder = new ArticlesListV3Params(ColorfulApplication.getAccessToken());
        builder.setModuleId(module.getModuleId());
        builder.setPage(page);
        builder.setPageSize(10);
        if (flag) {

            builder.setLat(latitude);
            builder.setLng(longitude);
        }

        ArticlesListCallback callback = new ArticlesListCallback(this, getActivity());
        ArticlesErrorCallback errorCallback = new ArticlesErrorCallback(this, getActivity());
        ArticlesListV3Request request = new ArticlesListV3Request(builder, callback, errorCallback);
        sendRequestWithProgress(request, false);
    }

    /**
     * Keeps the task in loadTask so onDestroy can cancel it.
     */
    private void loadCachedArticles(boolean flag, double latitude, double longitude) {
        LoadLocalArticlesTask task = new LoadLocalArticlesTask(this);
        loadTask = task;
        AppHelper.executeAsyncTask(task, new Object[0]);
    }

    @Override
    public void onCommentNotify(ArticleCommentNotify notify) {

        // The count is read on the calling thread; the view update is posted to handler because it
        // touches headerView, emptyView and the host activity.
        long count = ArticleCommentNotifyDao.getNotifyCount(ColorfulApplication.getCurrentUserRole().getId());
        handler.post(new CommentNotifyRunnable(this, count, notify));
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewsPage");
        // Banner auto-scroll runs only while the fragment is resumed; onResume restarts it.
        if (headerView != null && headerView.isBannerScrolling()) {
            headerView.stopBannerScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewsPage");
        if (headerView != null && !headerView.isBannerScrolling()) {
            headerView.startBannerScroll();
        }
    }

    /**
     * 更新位置
     *
     */
    public void updateLocation(double latitude, double longitude) {
        // Only location-based modules react; page goes back to 1 so the response replaces the list
        // instead of appending to it.
        if (module.getModuleType() != null && module.getModuleType() == 2) {
            page = 1;
            this.latitude = latitude;
            this.longitude = longitude;
            requestArticles(true, latitude, longitude);
        }
    }

    public void setRequestType(int type) {
        this.requestType = type;
    }

    public void loadCommentNotify() {

        //检查是否有评论的通知，有的话显示。
        ArticleCommentNotifyDao.addListener(this);
        // The notice is stored, not shown; onCreateView applies it once headerView exists.
        pendingNotify = ArticleCommentNotifyDao.getLatestNotify(ColorfulApplication.getCurrentUserRole().getId());
    }

    /**
     * Scans clickedIds comparing each entry with equals; true when an article with this id was
     * opened from this fragment.
     */
    public boolean isClicked(String id) {
        boolean result = false;
        Iterator iterator = clickedIds.iterator();
        while (iterator.hasNext()) {
            String clickedId = (String) iterator.next();
            if (clickedId.equals(id)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 滚动到最顶部
     */
    public void scrollToTop() {
        ((ListView) listView.getRefreshableView()).smoothScrollToPosition(0);
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tells the parent this child is attached once its view exists.
        if (parentCallback != null) {
            parentCallback.onChildAttached(this);
        }
    }


}
