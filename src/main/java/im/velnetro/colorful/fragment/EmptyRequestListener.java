package im.velnetro.colorful.fragment;

import com.lidroid.xutils.http.HttpHandler;

import im.velnetro.colorful.net.upload.UploadListener;

/**
 * A listener whose onUpdate ignores every upload it is told of.
 */
class EmptyRequestListener implements UploadListener
{
    final FeedListFragment fragment;

    EmptyRequestListener(FeedListFragment feedlistfragment)
    {
        fragment = feedlistfragment;
    }

    @Override
    public void onUpdate(HttpHandler result)
    {
    }
}
