package im.velnetro.colorful.widget.subscaleview;

/**
 * Callbacks for the view's loading progress and load failures.
 */
public interface ImageEventListener {

    public void onReady();

    public void onImageLoaded();

    public void onPreviewLoadError(Exception e);

    public void onLoadError(Exception e);

    /**
     * Called when a tile could not be loaded.
     */
    public void onTileLoadError(Exception e);

}
