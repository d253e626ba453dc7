package im.velnetro.colorful.widget.videopicker;

/**
 * One video of the picker: file path, length in whole seconds, size in bytes, and the row type
 * (0 a video, 1 the extra entries the picker adds).
 */
public class VideoItem {
    private String path;
    private int duration;
    private int size;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
