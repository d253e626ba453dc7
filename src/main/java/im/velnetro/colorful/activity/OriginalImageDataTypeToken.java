package im.velnetro.colorful.activity;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Gson type of the picker's "extra_original_image_data": the pictures sent as they are, by id.
 */
class OriginalImageDataTypeToken extends TypeToken<LinkedHashMap<Long, String>> {

    final ChatActivity activity;

    OriginalImageDataTypeToken(ChatActivity activity) {
        super();
        this.activity = activity;
    }
}
