package im.velnetro.colorful.fragment;

import im.velnetro.colorful.net.callback.CyclingRecordAdapter;

/**
 * A listener whose onResult ignores every result it gets.
 */
class EmptyRequestListener implements CyclingRecordAdapter
{
    final FeedListFragment fragment;

    EmptyRequestListener(FeedListFragment feedlistfragment)
    {
        fragment = feedlistfragment;
    }

    @Override
    public void onResult(com.lidroid.xutils.c.c_2 result)
    {
    }
}
