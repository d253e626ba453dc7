package im.velnetro.colorful.widget;

/**
 * The states of a list's load-more footer: hidden, loading, or at the end of the list.
 */
public enum LoadingState {
    Idle, Loading, TheEnd
}
