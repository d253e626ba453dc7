/*
 * Builds the multipart body for the file-upload endpoint. Each request carries the current access
 * token, the room number, a source-type code ("6" for video, "7" for audio) and the file at path;
 * audio uploads also carry playTime.
 */
package im.velnetro.colorful.av.hls.upload;

import com.lidroid.xutils.http.RequestParams;

import im.velnetro.colorful.app.ColorfulApplication;

import java.io.File;

public class UploadParamsFactory {
    public static RequestParams buildVideoUploadParams(String roomNo, String path) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", ColorfulApplication.getAccessToken());
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("sourceType", "6");
        params.addBodyParameter("file", new File(path));
        return params;
    }

    public static RequestParams buildAudioUploadParams(String roomNo, String path,double time) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("token", ColorfulApplication.getAccessToken());
        params.addBodyParameter("roomNo", roomNo);
        params.addBodyParameter("sourceType", "7");
        params.addBodyParameter("file", new File(path));
        // String.valueOf on the double gives e.g. "12.5" for 12.5 and "3.0" for a whole 3.
        params.addBodyParameter("playTime", String.valueOf(time));
        return params;
    }

}
