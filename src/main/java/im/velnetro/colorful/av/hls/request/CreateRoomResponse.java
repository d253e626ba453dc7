package im.velnetro.colorful.av.hls.request;

/**
 * online_video stays null until set, and success defaults to false.
 */
public class CreateRoomResponse {
    private boolean success;
    private CreateRoomResponse$Online_videoEntity online_video;

    public CreateRoomResponse$Online_videoEntity getOnline_video() {
        return online_video;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setOnline_video(CreateRoomResponse$Online_videoEntity online_video) {
        this.online_video = online_video;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
