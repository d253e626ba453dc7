/*
 * Captures the generic type ArrayList<ImageItem> so that Gson can rebuild a typed image list from
 * JSON.
 */
package im.velnetro.colorful.widget.imagepicker;

import java.util.ArrayList;

class ImageListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<ImageItem>>{
	final ImagePagerActivity activity;

	ImageListTypeToken(ImagePagerActivity activity) {
		this.activity = activity;
	}
}
