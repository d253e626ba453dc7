/*
 * Plain holder for one grid entry. It carries a file path, a selection flag, a type (0 for a
 * photo, 1 for the camera tile, as the adapter and click listener use it) and an id that keys the
 * adapter's selection map.
 */
package im.velnetro.colorful.widget.imagepicker;

public class ImageItem {
    private String path;
    private boolean selected;
    private int type;
    private long id;

    public String getPath() {
        return path;
    }

    public void setType(int mType) {
        type = mType;
    }

    public void setId(long mId) {
        id = mId;
    }

    public void setPath(String mPath) {
        path = mPath;
    }

    public void setSelected(boolean mSelected) {
        selected = mSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }
}
