/*
 * Holds a path and a duration that are set in the constructor. The class has no methods that
 * change them.
 */
package im.velnetro.colorful.av.hls;

public class FramePartInfo {


    private String path;

    private long duration;

    public FramePartInfo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }
}
