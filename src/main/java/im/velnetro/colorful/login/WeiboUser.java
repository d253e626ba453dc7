package im.velnetro.colorful.login;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A Weibo profile, as role creation takes it over: name, nickname, gender ("m", "f" or "n") and
 * avatar URL.
 */
public class WeiboUser implements Serializable {
    public String username;
    public String nickname;
    public String gender;
    public String avatar;

    /**
     * Null for a text that is not a profile JSON.
     */
    public static WeiboUser parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            WeiboUser user = new WeiboUser();
            user.username = object.optString("name");
            user.nickname = object.optString("screen_name");
            user.gender = object.optString("gender");
            user.avatar = object.optString("profile_image_url");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
