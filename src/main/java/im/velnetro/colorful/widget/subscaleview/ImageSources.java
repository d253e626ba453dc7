package im.velnetro.colorful.widget.subscaleview;

import android.net.Uri;

/**
 * Where the view takes its image from: a file or content URI, shown in tiles.
 */
public final class ImageSources {
    private final Uri uri;

    private ImageSources(Uri uri) {
        this.uri = uri;
    }

    /**
     * A local file path, with or without the file:// scheme.
     */
    public static ImageSources fromPath(String path) {
        return new ImageSources(Uri.parse(path.startsWith("file://") || path.startsWith("content://") ? path : "file://" + path));
    }

    public Uri getUri() {
        return uri;
    }
}
