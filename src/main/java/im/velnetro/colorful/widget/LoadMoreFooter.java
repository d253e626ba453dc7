/*
 * Wraps an inflated footer view that shows a progress bar while loading, an end text at the end,
 * and hides itself in every other loading state. Callers add getView() to their list and drive it
 * with setState, or with setStateDelayed to switch after a pause. The current state is kept in a
 * field, so repeating the same state does nothing.
 */
package im.velnetro.colorful.widget;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import im.velnetro.colorful.R;

public class LoadMoreFooter {
    protected View view;
    protected LoadingState state;
    private ProgressBar progressBar;
    protected TextView textView;
    private long animDuration;

    public LoadMoreFooter(Context context) {
        // Inflated without a parent, so layout_ attributes on the layout's root are not applied
        // until the container receiving getView() gives its own params.
        this.view = LayoutInflater.from(context).inflate(R.layout.load_more_footer, null);
        view.setOnClickListener(new FooterClickListener(this));
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        textView = (TextView) view.findViewById(R.id.text);
        animDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // state starts as null, so this call always passes the change check; Idle falls to the
        // default branch and the footer starts hidden.
        setState(LoadingState.Idle);
    }

    public View getView() {
        return view;
    }

    public void setState(LoadingState state) {
        // A null argument that differs from the current state reaches the switch and throws
        // NullPointerException.
        if (this.state != state) {
            this.state = state;
            view.setVisibility(View.VISIBLE);
            switch (state) {
                case Loading:
                    textView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case TheEnd:
                    textView.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // On API 16 and above the text fades to full opacity over the platform
                        // short animation time on a hardware layer; older versions just show it.
                        textView.animate().withLayer().alpha(1).setDuration(animDuration);
                    }
                    progressBar.setVisibility(View.GONE);
                    break;
                default:
                    view.setVisibility(View.GONE);
            }
        }
    }

    public void setStateDelayed(final LoadingState state, long delay) {
        // The runnable is posted to the view's queue and runs on the UI thread after delay
        // milliseconds.
        view.postDelayed(new DelayedStateRunnable(this, state), delay);
    }

    public LoadingState getState() {
        return state;
    }
}
