/*
 * Shows one page of the image pager. In picker mode it loads the image file at its position from
 * the host ImagePagerActivity list. In just_show mode it shows an optional small image at once,
 * then posts PagerImageLoader and, 500 ms later, ImageLoadRetry. loadCurrentImage fetches the
 * original from a local cache or by download, and showLocalImage draws it. Loading starts from
 * onViewCreated only for the current page or on Wi-Fi, and notLoaded lets loadImages do its work
 * once per instance. showMenu builds the action dialog, and its collect button calls collectImage,
 * whose reply goes to CollectAddCallback.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.squareup.picasso.Target;
import com.velnetro.api.request.CollectAddParam;
import com.velnetro.api.request.CollectAddRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ChooseConversationActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.fragment.BaseArticleFragment;
import im.velnetro.colorful.net.ConnectionUtils;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;
import im.velnetro.colorful.widget.subscaleview.ImageSources;
import im.velnetro.colorful.widget.subscaleview.SubsamplingScaleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

public class ImagePageFragment extends BaseArticleFragment {

    PhotoView fullPhotoView;
    PhotoView thumbPhotoView;

    ProgressBar progressBar;
    Bitmap bitmap;

    boolean visible = true;

    /**
     * This flag is cleared at the start of loadImages, before any argument check, so a later call
     * does nothing even if the first one returned early on a missing large path.
     */
    private boolean notLoaded = true;

    private Handler handler;
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    private boolean justShow;
    private boolean canAddToFavorites;
    private boolean noLongClick;
    private boolean fromOtherChat;
    /**
     * Holds the download of the original image started by loadCurrentImage. It is checked before
     * starting another download and cancelled in onDestroy.
     */
    private com.lidroid.xutils.http.HttpHandler<File> loadRequest;
    //时间动画结束监听
    private Animation.AnimationListener fadeOutListener = new ProgressFadeOutListener(this);

    Target imageLoadCallback = new BitmapLoadCallback(this);

    void showMenu(final String url) {

        final ButtonDialogBuilder dialog = new ButtonDialogBuilder().show(getActivity());

        if (url.startsWith("http://")) {
            dialog.addButton("发送给朋友", new ImageActionClickListener(this, url, dialog));
        }

        if (!fromOtherChat) {

            dialog.addButton("分享到动态", new PublishImageClickListener(this, url, dialog));

        }

        dialog.addButton("保存到手机", new SaveImageClickListener(this, url, dialog));

        if (!fromOtherChat && canAddToFavorites && url.startsWith("http://")) {
            dialog.addButton("收藏", new ShareMenuItemListener(this, url, dialog));
        }

        // Cancelling the dialog hides the status and navigation bars again through
        // ShareCancelListener.
        dialog.getDialog().setOnCancelListener(new ShareCancelListener(this));
    }

    void showLocalImage(String imagePath, final String originImagePath) {
        imagePath = imagePath.replace("file://", "");
        final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView.findViewById(R.id.large_image_view);
        imageView.setOnImageEventListener(new ImageLoadListener(this));
        BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
        // Reads only the image size into outWidth and outHeight, without decoding any pixels.
        bitmapFactoryOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, bitmapFactoryOptions);
        imageView.setImage(ImageSources.fromPath(imagePath));
        // The tiled view is made visible only when a side exceeds 1.2 times the screen. On a
        // 1080×1920 screen the limits are 1296 and 2304, so a 1000×2500 image qualifies and a
        // 1200×1800 one does not.
        if (bitmapFactoryOptions.outHeight > ScreenUtils.getScreenHeight() * 1.2 ||
                bitmapFactoryOptions.outWidth > ScreenUtils.getScreenWidth() * 1.2) {
            imageView.setVisibility(View.VISIBLE);
            // Tap and long-press handlers are set only in just_show mode, and the long press only
            // when noLongClick is true.
            if (justShow) {
                imageView.setOnClickListener(new FinishClickListener(this));
                if (noLongClick) {
                    imageView.setOnLongClickListener(new ImageLongClickListener(this, imageView, originImagePath));
                }
            }
        }
    }

    /**
     * Opens ChooseConversationActivity with type 6 and the image url under the extra key iamgeUrl,
     * started through the base class activity field.
     */
    final void shareToChat(String imgUrl) {

        Intent intent = new Intent(getActivity(), ChooseConversationActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("iamgeUrl", imgUrl);
        activity.startActivity(intent);
    }


    /**
     * Sends a collect request of type 2 for url. It carries the access token, the current role id,
     * the url and a JSON content of the form {"imageUrl": url}. CollectAddCallback handles the
     * reply and ErrorReportingListener is passed as the second listener.
     */
    final void collectImage(String url) {

        CollectAddParam request = new CollectAddParam(ColorfulApplication.getAccessToken());
        request.setType(2);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("imageUrl", url);

        JSONObject jsonObject = new JSONObject(params);

        request.setContent(jsonObject.toString());
        request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
        request.setUrl(url);

        sendRequest(new CollectAddRequest(request, new CollectAddCallback(this, getActivity())
                , new ErrorReportingListener(this, getActivity())));
    }

    /**
     * position indexes both path arrays, so each array that is present must hold at least
     * position+1 entries.
     */
    final void loadImages() {
        if (notLoaded) {
            notLoaded = false;
            Bundle args = getArguments();
            int position = args.getInt("position");
            final String[] large = args.getStringArray("images_path");
            String[] small = args.getStringArray("small_images_path");
            if (large == null) {
                LogUtils.log("浏览图片", "large = null");
            }
            if (large != null && large[position] == null) {
                LogUtils.log("浏览图片", "large[" + position + "] = null");
                return;
            }
            if (small == null) {
                LogUtils.log("浏览图片", "small = null");
            } else if (small[position] != null) {
                LogUtils.log("浏览图片", "small = " + small[position]);
            } else {
                LogUtils.log("浏览图片", "small[" + position + "] = null");
            }
            if (large != null && large[position] != null) {
                LogUtils.log("浏览图片", "large = " + large[position]);
            } else {
                LogUtils.log("浏览图片", "large[" + position + "] = null");
            }
            // When small and large name the same address, the small entry is nulled so the same
            // image is not loaded twice. The change is written into the argument array itself.
            if (small != null && small[position] != null && large != null && large[position] != null && small[position].equals(large[position])) {
                small[position] = null;
                LogUtils.log("浏览图片", "传递的小图和大图地址相同，自动设置小图地址为null，不加载小图");
            }
            // In just_show mode nothing happens when large is null. The small image goes into
            // thumbPhotoView right away. PagerImageLoader is posted to the page view's queue, or
            // skipped if there is no view yet, and ImageLoadRetry runs 500 ms later.
            if (justShow) {
                if (large != null) {
                    if (small != null && small[position] != null) {
                        thumbPhotoView.setVisibility(View.VISIBLE);
                        com.f.c.al.a(getActivity()).a(small[position]).noFade().tag(this).into(thumbPhotoView);
                    }
                    View containingView = getView();
                    if (containingView != null) {
                        containingView.post(new PagerImageLoader(this, large, position));
                    }
                    handler.postDelayed(new ImageLoadRetry(this), 500);
                }
            } else {
                // In picker mode the file at position in the host's image list goes into
                // fullPhotoView, which requires the host to be an ImagePagerActivity.
                ArrayList<ImageItem> imageList = ((ImagePagerActivity) getActivity()).getImageList();
                com.f.c.al.a(getActivity()).a(new File(imageList.get(position).getPath()))
                        .fit().centerInside().noFade().tag(this).into(fullPhotoView);
            }

        }

    }
    //显示进度条
    public void showProgress() {
        // Skips the fade-in when the bar is already visible, so a repeated call does not restart
        // it.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.startAnimation(fadeInAnimation);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    //隐藏进度条
    public void hideProgress() {
        // The bar stays VISIBLE while it fades. ProgressFadeOutListener sets it GONE when the
        // animation ends.
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.startAnimation(fadeOutAnimation);
            fadeOutAnimation.setAnimationListener(fadeOutListener);
        }
    }
    //加载当前图片
    public void loadCurrentImage() {
        // Needs images_path to be present and to hold a non-null entry at position.
        final Bundle args = getArguments();
        int position = args.getInt("position");
        final String originImagePath = args.getStringArray("images_path")[position];
        String imagePath = AppHelper.stripSizeSuffix(originImagePath);
        // Only addresses starting with http: are cached or downloaded. Anything else goes straight
        // to showLocalImage as a local path.
        if (imagePath.startsWith("http:")) {
            //本地缓存的大图地址
            String localPath = VoiceCacheDao.getLocalPathByServerUrl(imagePath);
            // A null lookup means no cached copy is recorded for this address, so the original has
            // to be downloaded.
            if (localPath == null) {
                //本地大图地址
                String localImagePath = StoragePaths.IMAGE_CACHE_DIR + imagePath
                        .replace("http://", "").replace("/", "_").replace(".", "_") + ".ori";
                // A new download starts only when none exists or loadRequest.isFinished() is true, so
                // repeated retries do not start parallel downloads.
                if (loadRequest == null || loadRequest.isFinished()) {
                    loadRequest = new com.lidroid.xutils.HttpUtils().download(imagePath, localImagePath, true,
                            false, new DownloadCallback(this, imagePath, originImagePath));
                }
            } else {
                // With a cached copy the image shows at once, and an ImagePagerActivity host gets
                // updateOriginalButton(false).
                showLocalImage(localPath, originImagePath);
                if (getActivity() instanceof ImagePagerActivity) {
                    ((ImagePagerActivity) getActivity()).updateOriginalButton(false);
                }
            }

        } else {
            showLocalImage(imagePath, originImagePath);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = this.inflater.inflate(R.layout.fragment_image_pager, null);

        handler = new Handler();
        fullPhotoView = (PhotoView) rootView.findViewById(R.id.full_photo_view);
        thumbPhotoView = (PhotoView) rootView.findViewById(R.id.thumb_photo_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        //进度条显示动画
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        //进度条消失动画
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        final Bundle args = getArguments();
        int position = args.getInt("position");
        canAddToFavorites = args.getBoolean("can_add_to_favorites");
        noLongClick = args.getBoolean("no_long_click");
        fromOtherChat = args.getBoolean("is_from_other_chat_world");
        String[] originImagePaths = args.getStringArray("images_path");
        // With no images_path the long-click listeners receive an empty path.
        String imagePath = originImagePaths == null ? "" : originImagePaths[position];
        justShow = args.getBoolean("just_show");
        // In just_show mode both PhotoViews finish on tap. Both get long-click handlers only when
        // noLongClick is true.
        if (justShow) {
            fullPhotoView.setOnViewTapListener(new PhotoTapFinishListener(this));
            thumbPhotoView.setOnViewTapListener(new OutsideTapFinishListener(this));
            if (noLongClick) {
                thumbPhotoView.setOnLongClickListener(new ImageLongClickListener2(this, imagePath));
                fullPhotoView.setOnLongClickListener(new ImageLongClickHandler(this, imagePath));
            }
        }
        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.f.c.al.a(getActivity()).a(imageLoadCallback);
        // Cancels any download that loadRequest still holds when the fragment is destroyed.
        if (loadRequest != null) {
            loadRequest.cancel();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running fade and hides the bar directly, so it is not left mid-animation while
        // the page is stopped.
        progressBar.clearAnimation();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        int pagerPosition = getArguments().getInt("position");
        int currentItem = ((ImagePagerActivity) getActivity()).getViewPager().getCurrentItem();
        // Pages that are not current load early only on Wi-Fi. Off Wi-Fi, PageChangeListener later
        // posts LoadCurrentRunnable for the selected page.
        if (currentItem == pagerPosition || ConnectionUtils.isWifiConnected()) {
            loadImages();
        }
    }
}
