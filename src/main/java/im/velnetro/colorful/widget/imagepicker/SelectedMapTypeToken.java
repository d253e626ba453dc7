/*
 * Captures the generic type LinkedHashMap<Long, String> so that Gson can rebuild the selected
 * id-to-path map with its insertion order.
 */
package im.velnetro.colorful.widget.imagepicker;

import java.util.LinkedHashMap;

class SelectedMapTypeToken extends com.google.gson.reflect.TypeToken<LinkedHashMap<Long, String>> {
	final ImagePagerActivity activity;

	SelectedMapTypeToken(ImagePagerActivity activity) {
		this.activity = activity;
	}
}
