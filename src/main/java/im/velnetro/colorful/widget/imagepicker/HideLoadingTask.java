/*
 * Delayed step after a finished download. If the fragment still has an activity and it is not
 * finishing, it casts it to the pager and calls updateOriginalButton(false).
 */
package im.velnetro.colorful.widget.imagepicker;

class HideLoadingTask implements Runnable {

    final DownloadCallback callback;

    HideLoadingTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.fragment.getActivity() != null && !callback.fragment.getActivity().isFinishing())
            ((ImagePagerActivity) callback.fragment.getActivity()).updateOriginalButton(false);
    }
}
