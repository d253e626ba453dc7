package im.velnetro.colorful.login;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error a Weibo open API answers with: its code and text, read from the JSON message.
 */
class RecordLoadTask {
    String error;
    String errorCode;

    /**
     * A message that is not such JSON is kept whole as the error text.
     */
    static RecordLoadTask parse(String message) {
        RecordLoadTask info = new RecordLoadTask();
        try {
            JSONObject json = new JSONObject(message);
            info.error = json.optString("error");
            info.errorCode = json.optString("error_code");
        } catch (JSONException e) {
            info.error = message;
        }
        return info;
    }

    @Override
    public String toString() {
        return "error_code: " + errorCode + ", error: " + error;
    }
}
