/*
 * Holds the room-creation reply: a success flag and a nested online_video entity whose only field
 * is roomNo. The entity has no setter and no constructor arguments, so roomNo is filled only by
 * field-level mapping and is otherwise null.
 */
package im.velnetro.colorful.av.hls.request;

public class CreateRoomResponse {
    private boolean success;
    private Online_videoEntity online_video;

    public Online_videoEntity getOnline_video() {
        return online_video;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOnline_video(Online_videoEntity online_video) {
        this.online_video = online_video;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class Online_videoEntity {
        private String roomNo;

        public String getRoomNo() {
            return roomNo;
        }
    }
}
