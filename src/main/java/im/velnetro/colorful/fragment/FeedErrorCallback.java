/*
 * Error callback for a feed request. After the base error handling, it sets the fragment's sending
 * flag back to false.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

class FeedErrorCallback extends im.velnetro.colorful.net.ApiErrorCallback
{
    final FeedListFragment fragment;

    FeedErrorCallback(FeedListFragment feedlistfragment, Context context)
    {
        super(context);
        fragment = feedlistfragment;
    }

    @Override
    public void a(com.android.volley.VolleyError volleyerror)
    {
        super.a(volleyerror);
        fragment.sending = false;
    }
}
