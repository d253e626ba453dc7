/*
 * Animation listener for the fade-out of ChooseInterestActivity's selected list view. The start
 * and cancel hooks do nothing.
 */
package im.velnetro.colorful.activity.register;

import android.view.View;

/**
 * Hides the search results once their fade-out ends.
 */
class SearchListFadeOutListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ChooseInterestActivity activity;

    SearchListFadeOutListener(ChooseInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        // Hiding waits for the end so the fade-out can play in full. GONE also frees the list's
        // layout space.
        activity.selectedListView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
    }
}
