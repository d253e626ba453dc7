package im.velnetro.colorful.fragment;

import android.os.Bundle;

/**
 * Runs setupViews on one article fragment when posted. It always passes a null Bundle, so the
 * views are built as if there were no saved state.
 */
class LoadModuleRunnable implements Runnable {
    final ArticleTabFragment tabFragment;
    final BaseArticleFragment articleFragment;

    LoadModuleRunnable(ArticleTabFragment articletabfragment, BaseArticleFragment basearticlefragment) {
        tabFragment = articletabfragment;
        articleFragment = basearticlefragment;
    }

    @Override
    public void run() {
        articleFragment.setupViews((Bundle) null);
    }
}
