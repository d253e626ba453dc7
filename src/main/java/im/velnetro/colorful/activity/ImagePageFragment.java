package im.velnetro.colorful.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.fragment.BaseArticleFragment;
import im.velnetro.colorful.net.ConnectionUtils;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.subscaleview.ImageSources;
import im.velnetro.colorful.widget.subscaleview.SubsamplingScaleImageView;

import uk.co.senab.photoview.PhotoView;

public class ImagePageFragment extends BaseArticleFragment {
    private String imagePath;
    /**
     * A single target, created once per fragment, serves both the remote load and the small local
     * load.
     */
    private com.squareup.picasso.Target imageTarget;
    PhotoView photoView;
    ProgressBar progressBar;
    PhotoView thumbnailView;

    public ImagePageFragment(){
        this.imageTarget = new ImageLoadTarget(this);
        return;
    }

    private void loadImage(){
        // Defaults for the request size, 720 wide by 1280 high; the branches below raise or lower
        // them, with the final height carried in height.
        int targetHeight = 1280;
        int targetWidth = 720;
        this.thumbnailView.setVisibility(0);
        // The thumbnail goes in right away with no fade or placeholder, so something shows while
        // the full image loads.
        com.f.c.al.a(this.getActivity()).a(this.imagePath).tag(this).noFade().noPlaceholder().into(this.thumbnailView);
        // A local path is found only when VoiceCacheDao has a file recorded for the stripped URL.
        String imageUrl = AppHelper.stripSizeSuffix(this.imagePath);
        String localPath = VoiceCacheDao.getLocalPathByServerUrl(imageUrl);
        int width = this.photoView.getWidth();
        int height = this.photoView.getHeight();
        // Larger target size on wifi or when the image is cached locally
        if ((ConnectionUtils.isWifiConnected()) || (!TextUtils.isEmpty(localPath))) {
            // On this branch the width follows the view only when the view is at least 720 wide,
            // capped at 1080: a 1440-wide view requests 1080.
            if (width >= 720) {
                targetWidth = width;
            }
            if (height >= 1280) {
                targetHeight = height;
            }
            if (targetWidth > 1080) {
                targetWidth = 1080;
            }
            // For a 2160-tall view, targetHeight becomes 2160 and height is capped to 1920; for a
            // 900-tall view it stays at the 1280 default.
            if (targetHeight > 1920) {
                height = 1920;
            } else {
                height = targetHeight;
            }
        } else {
            // Off wifi with no local copy, the width drops to the view width when that is 720 or
            // less, and the view height is used but capped at 1280.
            if (!ConnectionUtils.isMobile()) {
                if (width <= 720) {
                    targetWidth = width;
                }
                if (height > 1280) {
                    height = 1280;
                }
            } else {
                // On mobile data, small views are lifted to at least 540 by 960 first, so a 480 by
                // 800 view requests 540 by 960.
                if (width < 540) {
                    width = 540;
                }
                if (height < 960) {
                    height = 960;
                }
                if (width <= 720) {
                    targetWidth = width;
                }
                if (height > 1280) {
                    height = 1280;
                }
            }
        }
        String url;
        if ((localPath == null) && (imageUrl.startsWith("http"))) {
            url = AppHelper.transformThumbnailUrl(imageUrl, targetWidth, height);
            LogUtils.log("浏览图片", new StringBuilder().append("transform large = ").append(url).toString());
        } else {
            url = new StringBuilder().append("file://").append(localPath != null ? localPath : imageUrl.replace("file://", "")).toString();
        }
        // Only non-file URLs take the resized remote load; file URLs go to showLocalImage.
        if (!url.startsWith("file:")) {
            com.f.c.al.a(this.getActivity()).a(url).resize(targetWidth, height).centerInside().tag(this).into(this.imageTarget);
        } else {
            this.showLocalImage(url);
        }
        return;
    }

    final void showLocalImage(String path){
        SubsamplingScaleImageView scaleImageView = ((SubsamplingScaleImageView) this.rootView.findViewById(R.id.image_page_scale_view));
        scaleImageView.setOnImageEventListener(new ImagePageSubsamplingListener(this));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without allocating
        // the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path.replace("file://", ""), options);
        // The tiled view always receives the image; only the large-image branch makes it visible
        // here.
        scaleImageView.setImage(ImageSources.fromPath(path));
        // Images up to 1.2 screens go through the regular loader, larger ones stay in the tiled view
        if ((((double) options.outHeight) <= (((double) ScreenUtils.getScreenHeight()) * 1.2)) && (((double) options.outWidth) <= (((double) ScreenUtils.getScreenWidth()) * 1.2))) {
            // On a 1080 by 1920 screen the limit is 1296 by 2304, so a 1200 by 2000 photo loads at
            // most 1080 by 1920 into photoView, while a 3000 by 4000 photo stays in the tiled
            // view.
            com.f.c.al.a(this.getActivity()).a(path).resize(1080, 1920).centerInside().tag(this).into(this.imageTarget);
        } else {
            scaleImageView.setVisibility(0);
            scaleImageView.setOnClickListener(new ImageCloseClickListener(this));
        }
        return;
    }

    /**
     * Stores the path in the arguments, which Android keeps when it recreates the fragment; the
     * constructor itself takes no data.
     */
    public static ImagePageFragment newInstance(String imagePath){
        Bundle arguments = new Bundle();
        arguments.putString("images_path", imagePath);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @Nullable public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        // The views found here are the ones ImageLoadTarget and ImagePageSubsamplingListener show
        // and hide.
        this.rootView = this.inflater.inflate(R.layout.fragment_image_pager, null);
        this.photoView = ((PhotoView) this.rootView.findViewById(R.id.image_page_photo));
        this.thumbnailView = ((PhotoView) this.rootView.findViewById(R.id.image_page_thumbnail));
        this.progressBar = ((ProgressBar) this.rootView.findViewById(R.id.image_page_progress));
        // A tap on the full photo finishes the activity through PhotoTapListener.
        this.photoView.setOnViewTapListener(new PhotoTapListener(this));
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // The path is read after onCreateView, so loadImage runs once the views exist.
        this.imagePath = this.getArguments().getString("images_path");
        this.loadImage();
        return;
    }
}
