/*
 * Subclassing TypeToken keeps the generic type LinkedHashMap<Long, String> at runtime, so Gson can
 * rebuild the selection map with Long keys.
 */
package im.velnetro.colorful.widget.imagepicker;

import java.util.LinkedHashMap;

class LinkedHashMapTypeToken extends com.google.gson.reflect.TypeToken<LinkedHashMap<Long, String>> {
    final ImagePickerActivity activity;

    LinkedHashMapTypeToken(ImagePickerActivity activity) {
        this.activity = activity;
    }
}
