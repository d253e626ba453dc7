/*
 * Handles a tap on a picker grid cell by starting one of three activities for result: the camera
 * for the camera tile (request 3), ImageCropperActivity when cropping is on (request 4), or
 * ImagePagerActivity for browsing and selecting (request 1). For the pager it passes the tapped
 * page index, the selection limit, the current selection and the image list as JSON. The camera
 * tile is left out of that list so page indices line up.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.GsonUtils;

import java.io.File;
import java.text.SimpleDateFormat;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;
    final boolean multiSelect;

    ImageGridItemClickListener(ImagePickerActivity activity, boolean multiSelect) {
        this.activity = activity;
        this.multiSelect = multiSelect;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ImageItem item = activity.adapter.getImageItem(position);
        if (item.getType() == 1) {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);

            // The output path is built on the activity's imagePath field, starting from IMAGE_DIR.
            // Those directories are created before the camera is asked to write there.
            activity.imagePath = StoragePaths.IMAGE_DIR;
            new File(activity.imagePath).mkdirs();

            // Month, day and hour are unpadded, so 9:07:09 on 5 March gives 35-90709, and the path
            // ends in 35-90709.jpg.
            String timestamp = new SimpleDateFormat("Md-Hmmss").format(System.currentTimeMillis());
            activity.imagePath += (timestamp + ".jpg");

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.imagePath)));
            activity.startActivityForResult(intent, 3);
        } else if (activity.cropEnabled) {
            Intent intent = new Intent(activity, ImageCropperActivity.class);
            intent.putExtra("extra_image_path", item.getPath());
            intent.putExtra("extra_aspect_ratio_x", activity.aspectRatioX);
            intent.putExtra("extra_aspect_ratio_y", activity.aspectRatioY);
            activity.startActivityForResult(intent, 4);
        } else {
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            intent.putExtra("extra_is_multiple", multiSelect);
            // The camera entry at the top is not a page
            if (activity.adapter.getImageItem(0).getType() == 1) {
                // With the camera tile at position 0, grid position 5 becomes page 4.
                intent.putExtra("extra_page_index", position - 1);
            } else {
                intent.putExtra("extra_page_index", position);
            }

            intent.putExtra("extra_multiple_select_max_count", activity.maxCount);
            // The selection map is sent as JSON; its Long keys and String values match the type
            // described by LinkedHashMapTypeToken.
            intent.putExtra("extra_selected_image_data", GsonUtils.toJson(activity.adapter.getSelectedImages()));
            intent.putExtra("extra_original_image_data", activity.originalImagePath);
            // Leave the camera entry out of the serialized list and put it back afterwards
            ImageItem cameraItem = null;
            if (activity.adapter.getImageItem(0).getType() == 1) {
                cameraItem = (ImageItem) activity.imageItems.get(0);
                activity.imageItems.remove(0);
            }
            intent.putExtra("extra_image_data", GsonUtils.toJson(activity.imageItems));
            // Re-adding the tile at index 0 leaves imageItems in the same order it had before the
            // call.
            if (cameraItem != null) {
                activity.imageItems.add(0, cameraItem);
            }

            activity.startActivityForResult(intent, 1);
        }
    }
}
