/*
 * Screen whose four buttons start different picker modes through AppHelper helpers and show what
 * comes back. A request 1 result carries one path and is shown in the image view. A request 2
 * result carries several paths, fills the grid and switches to it. Any other request or result
 * code is ignored.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.io.File;
import java.util.ArrayList;

import com.f.c.al;
import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

public class ImagePreviewActivity extends Activity implements View.OnClickListener {

    GridView gridView;
    ImageGridAdapter adapter;
    Handler handler;

    ViewSwitcher viewSwitcher;
    ImageView imageView;
    private ArrayList<ImageItem> images;

    Button topLeftButton;
    Button topRightButton;
    Button bottomLeftButton;
    Button bottomRightButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aty_preview);

        initViews();
    }

    private void initViews() {
        handler = new Handler();

        gridView = (GridView) findViewById(R.id.preview_grid);
        gridView.setFastScrollEnabled(true);

        images = new ArrayList<>();

        // The grid adapter is built without an activity and in single-select mode, over the images
        // list that later results replace.
        adapter = new ImageGridAdapter(null, images);
        adapter.setMultiSelect(false);
        gridView.setAdapter(adapter);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);

        // Child 1, which holds the single image, is shown first; child 0 is the grid that
        // multi-path results switch to.
        viewSwitcher.setDisplayedChild(1);

        imageView = (ImageView) findViewById(R.id.iv);

        topLeftButton = (Button) findViewById(R.id.btn_top_left);
        topRightButton = (Button) findViewById(R.id.btn_top_right);
        bottomLeftButton = (Button) findViewById(R.id.btn_bottom_left);
        bottomRightButton = (Button) findViewById(R.id.btn_bottom_right);

        topLeftButton.setOnClickListener(this);
        topRightButton.setOnClickListener(this);
        bottomLeftButton.setOnClickListener(this);
        bottomRightButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Switching back to child 1 matters when an earlier multi-path result left the
                    // grid showing.
                    viewSwitcher.setDisplayedChild(1);
                    String imagePath = data.getStringExtra("extra_single_image_path");
                    al.a(this).a(Uri.fromFile(new File(imagePath))).fit().centerCrop().tag(this).into(imageView);
                }
                break;

            case 2:

                if (resultCode == Activity.RESULT_OK) {

                    String[] imagesPath = data.getStringArrayExtra("extra_multiple_images_path");
                    ArrayList<ImageItem> imageItems = new ArrayList<>();
                    // Each path becomes an ImageItem with only its path set. The adapter's own
                    // list is cleared and refilled in place, so notifyDataSetChanged sees the new
                    // items.
                    for (String imagePath : imagesPath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.setPath(imagePath);
                        imageItems.add(imageItem);
                    }

                    viewSwitcher.setDisplayedChild(0);
                    images.clear();
                    images.addAll(imageItems);
                    adapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_top_left:
                AppHelper.startSingleImagePicker(this, 1);
                break;

            case R.id.btn_top_right:
                AppHelper.startMultiImagePicker(this, 6, 2);
                break;

            case R.id.btn_bottom_left:
                AppHelper.startCropImagePicker(this, 1, 1, 1);
                break;

            case R.id.btn_bottom_right:
                AppHelper.startSingleCropPicker(this, 1);
                break;
        }
    }
}
