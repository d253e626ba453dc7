/*
 * Opens the comment reply screen when the header's comment-notice row is tapped, hiding that row
 * first; if no banners or articles remain, the empty view is shown, since the visible row was what
 * kept it hidden.
 */
package im.velnetro.colorful.fragment;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.ReplyArticleCommentActivity;

class CommentNotifyClickListener implements View.OnClickListener {

    final ArticleListFragment fragment;

    CommentNotifyClickListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.headerView.setllCommentNofityVisible(false);
        fragment.startActivity(new Intent(fragment.getActivity(), ReplyArticleCommentActivity.class));

        //小红点去掉后
        if (fragment.banners.size() == 0 && fragment.articles.size() == 0)
            fragment.emptyView.setVisibility(View.VISIBLE);

    }
}
