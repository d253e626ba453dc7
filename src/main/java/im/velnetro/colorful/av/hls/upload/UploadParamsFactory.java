package im.velnetro.colorful.av.hls.upload;

import com.lidroid.xutils.c.f;

import im.velnetro.colorful.app.ColorfulApplication;

import java.io.File;

public class UploadParamsFactory {
    /**
     * The token is read now and stored in the params, so a queued task keeps the token that was
     * current when it was built.
     */
    public static f buildVideoUploadParams(String roomNo, String path) {
        f params = new f();
        params.c("token", ColorfulApplication.getAccessToken());
        params.c("roomNo", roomNo);
        params.c("sourceType", "6");
        params.a("file", new File(path));
        return params;
    }

    public static f buildAudioUploadParams(String roomNo, String path,double time) {
        f params = new f();
        params.c("token", ColorfulApplication.getAccessToken());
        params.c("roomNo", roomNo);
        // Audio differs from video only by sourceType 7 instead of 6 and the extra playTime field.
        params.c("sourceType", "7");
        params.a("file", new File(path));
        params.c("playTime", String.valueOf(time));
        return params;
    }

}
