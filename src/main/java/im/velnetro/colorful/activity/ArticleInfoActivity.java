/*
 * Hosts an article in a swipeable pager whose first page is an empty placeholder. Intent flags
 * decide which pages exist: article info unless onlycomment is set, and comments unless the
 * article comes from another chat world or a different interest. The same index can therefore mean
 * different fragments in different modes. Input text follows the user across page changes through
 * getCurrentFragmentText and setCurrentFragmentText, and it is saved to the comment_draft
 * preference on pause and restored on resume.
 */
package im.velnetro.colorful.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.fragment.ArticeInfoFragment;
import im.velnetro.colorful.fragment.BaseArticleFragment;
import im.velnetro.colorful.fragment.ChildFragmentCallback;
import im.velnetro.colorful.fragment.CommentFragment;
import im.velnetro.colorful.fragment.PlaceholderFragment;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.widget.InterceptEventViewPager;

import java.util.ArrayList;
import java.util.List;

public class ArticleInfoActivity extends NavigationBarActivity implements ViewPager.OnPageChangeListener, ChildFragmentCallback {
    InterceptEventViewPager viewPager;
    /**
     * Ordered page list read by onPageSelected, onChildAttached and setCurrentPage; index 0 always
     * holds the PlaceholderFragment.
     */
    List<BaseArticleFragment> fragments;
    /**
     * Index whose input text is read and written. It starts at 0 and changes only in
     * onPageSelected, for positions 1 and 2.
     */
    int currentPage = 0;
    private ArticlePagerAdapter pagerAdapter;
    private boolean fromOtherChatWorld;
    private String draftText;
    private boolean onlyComment;
    private boolean differentInterest;
    private String interestName = "";

    /**
     * Pages are added in a fixed order that the index checks elsewhere depend on. With no flags
     * set, the pages are placeholder, article info and comments at 0, 1 and 2. onlycomment drops
     * the info page, so comments move to 1. A foreign chat world or a different interest drops the
     * comments page. PagerSetupRunnable is posted 500 ms later on a Handler bound to the calling
     * thread.
     */
    private void initViews() {
        viewPager = (InterceptEventViewPager) findViewById(R.id.viewpager);
        pagerAdapter = new ArticlePagerAdapter(this, getSupportFragmentManager());
        fragments = new ArrayList<BaseArticleFragment>();
        PlaceholderFragment placeholderFragment = new PlaceholderFragment();
        fragments.add(placeholderFragment);
        if (!onlyComment) {
            ArticeInfoFragment fragment = new ArticeInfoFragment();
            fragments.add(fragment);
        }
        if (!fromOtherChatWorld && !differentInterest) {
            CommentFragment commentFragment = new CommentFragment();
            fragments.add(commentFragment);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPage);
        new Handler().postDelayed(new PagerSetupRunnable(this), 500);
        viewPager.setOffscreenPageLimit(1);
    }

    /**
     * Writes text into whichever fragment currentPage maps to in the current mode; page 0 is
     * ignored. The casts follow the page order built in initViews.
     */
    private void setCurrentFragmentText(String text) {
        if (pagerAdapter != null) {
            if (!onlyComment) {
                if (currentPage == 1) {
                    ArticeInfoFragment aif = (ArticeInfoFragment) pagerAdapter.findFragment(viewPager, currentPage);
                    aif.setInputText(text);
                } else if (currentPage == 2) {
                    CommentFragment commentFragment = (CommentFragment) pagerAdapter.findFragment(viewPager, currentPage);
                    commentFragment.setInputText(text);
                }
            } else {
                if (currentPage == 1) {
                    CommentFragment commentFragment = (CommentFragment) pagerAdapter.findFragment(viewPager, currentPage);
                    commentFragment.setInputText(text);
                }
            }
        }
    }

    /**
     * Mirror of setCurrentFragmentText: reads the current page's input and returns an empty string
     * for the placeholder.
     */
    private String getCurrentFragmentText() {
        String text = "";
        if (!onlyComment) {
            if (currentPage == 1) {
                ArticeInfoFragment aif = (ArticeInfoFragment) pagerAdapter.findFragment(viewPager, currentPage);
                text = aif.getInputText();
            } else if (currentPage == 2) {
                CommentFragment commentFragment = (CommentFragment) pagerAdapter.findFragment(viewPager, currentPage);
                text = commentFragment.getInputText();
            }
        } else {
            if (currentPage == 1) {
                CommentFragment commentFragment = (CommentFragment) pagerAdapter.findFragment(viewPager, currentPage);
                text = commentFragment.getInputText();
            }
        }
        return text;
    }

    public String getDraftText() {
        return draftText;
    }

    @Override
    public void onPageSelected(int position) {
        AppHelper.hideSoftInput(this);
        // the first page is a placeholder: swiping back to it closes the article
        if (position == 0) {
            // Before finishing, the article info page's views are removed, but only if that page
            // exists (onlycomment unset) and its view is non-null.
            if (pagerAdapter != null) {
                if (!onlyComment) {
                    ArticeInfoFragment aif = (ArticeInfoFragment) pagerAdapter.findFragment(viewPager, 1);
                    ViewGroup vg = (ViewGroup) aif.getView();
                    if (vg != null) {
                        vg.removeAllViews();
                    }
                }
            }
            finish();
        }
        // Text is read from the old page before currentPage moves and then written into the new
        // page. For example, moving from page 1 to page 2 copies the info input into the comment
        // input.
        if (position == 2 && pagerAdapter != null) {
            String text = getCurrentFragmentText();
            currentPage = position;
            setCurrentFragmentText(text);
        } else if (position == 1) {
            String text = getCurrentFragmentText();
            currentPage = position;
            setCurrentFragmentText(text);
        }
        // setupViews(null) runs for the page that is now current whenever fragments holds that
        // index.
        if (fragments != null && fragments.size() > currentPage) {
            fragments.get(currentPage).setupViews(null);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onChildAttached(BaseArticleFragment fragment) {
        // A fragment that attaches late sets itself up only if it is the current page; the others
        // are set up when onPageSelected reaches them.
        if (fragment.equals(fragments.get(currentPage))) {
            fragment.setupViews(null);
        }
    }

    public void setDraftText(String draft) {
        this.draftText = draft;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves only to an index that exists in fragments; larger indices are ignored.
     */
    public void setCurrentPage(int i) {
        viewPager.requestFocus();
        if (viewPager != null && fragments.size() > i) {
            viewPager.setCurrentItem(i);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationBarVisible(false);
        setContentView(R.layout.activity_articleinfo);
        interestName = getIntent().getStringExtra("interest_name");
        // A non-empty interest name that differs from the current role's interest marks the
        // article as foreign, which removes the comment page in initViews.
        if (!TextUtils.isEmpty(interestName) && !interestName.equals(ColorfulApplication.getCurrentUserRole().getInterestName())) {
            differentInterest = true;
        }
        // getExtras() is dereferenced, so the intent must carry extras. Each flag keeps its false
        // default when its key is absent.
        if (getIntent().getExtras().containsKey("extra_is_from_other_chat_world")) {
            fromOtherChatWorld = getIntent().getBooleanExtra("extra_is_from_other_chat_world", false);
        }
        if (getIntent().getExtras().containsKey("onlycomment")) {
            onlyComment = getIntent().getBooleanExtra("onlycomment", false);
        }
        initViews();
        if (Build.VERSION.SDK_INT >= 14) {
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the adapter's fragment list and the pager's views before the base teardown runs.
        pagerAdapter.fragmentList.clear();
        viewPager.removeAllViews();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the article info page sees the key first. If it reports the key as handled, false
        // is returned and super is skipped.
        if (pagerAdapter != null && !onlyComment && currentPage == 1) {
            ArticeInfoFragment aif = (ArticeInfoFragment) pagerAdapter.findFragment(viewPager, currentPage);
            handled = aif.handleBackKey(keyCode, event);
        }
        return handled ? false : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Whatever the current page holds, even an empty string, overwrites comment_draft on every
        // pause; onResume writes it back into the current page.
        PrefsUtils.putString("comment_draft", getCurrentFragmentText());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String text = PrefsUtils.getString("comment_draft", "");
        setCurrentFragmentText(text);
    }
}
