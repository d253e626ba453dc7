/*
 * Shows one image file for confirmation. When the right navigation text is tapped, it returns the
 * same path as the single image path with RESULT_OK.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.File;

import com.f.c.al;
import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;

public class ImageViewerActivity extends NavigationBarActivity {

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_image_viewer);
        setNavigationTitle("预览");
        setNavigationRightText("确定");

        ImageView imageView = (ImageView) findViewById(R.id.iv_viewer);

        imagePath = getIntent().getStringExtra("extra_single_image_path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the pixel size without building a bitmap. An image wider or
        // taller than 2048, such as 4000x3000, is requested at 2048 by 2048 with centerInside;
        // smaller images are requested as they are.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imagePath, options);

        if (options.outWidth > 2048 || options.outHeight > 2048) {
            al.a(this).a(new File(imagePath)).resize(2048, 2048).centerInside().noFade().tag(this).into(imageView);
        } else {
            al.a(this).a(new File(imagePath)).noFade().tag(this).into(imageView);
        }
    }

    @Override
    public void onNavigationRightClick() {
        Intent intent = new Intent().putExtra("extra_single_image_path", imagePath);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
