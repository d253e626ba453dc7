/*
 * Static helpers for the app: building sized image-server URLs, starting picker, player and
 * image-pager screens with their intent extras, reading manifest meta-data and preferences,
 * formatting sizes, durations and decimals, and small keyboard, toast, clipboard and temp-file
 * chores. The only in-memory state is the DecimalFormat built once in the static block. Lasting
 * values go through PrefsUtils keys, such as first_login_register, which saveFirstLoginTime writes
 * once and shouldShowMenuGuide later reads. Several launchers add an extra when the calling
 * activity is a ChatActivity whose isInOtherWorld returns true. Both methods that start an
 * activity from ColorfulApplication.getAppContext() add FLAG_ACTIVITY_NEW_TASK.
 */
package im.velnetro.colorful.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velnetro.metallica.api.MetallicaApi;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.HttpVideoPlayActivity;
import im.velnetro.colorful.activity.LoginActivity;
import im.velnetro.colorful.activity.MentionActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.AppConstants;
import im.velnetro.colorful.video.VideoPlayerActivity;
import im.velnetro.colorful.widget.imagepicker.ImagePagerActivity;
import im.velnetro.colorful.widget.imagepicker.ImagePickerActivity;
import im.velnetro.colorful.widget.videopicker.VideoPickerActivity;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppHelper {

    /**
     * Shared by formatDecimal and built once in the static block below, so 3.14159 formats as
     * 3.14.
     */
    private static DecimalFormat decimalFormat;

    static {
        decimalFormat = new DecimalFormat("0.00"); // 构造方法的字符格式这里如果小数不足2位,会以0补足.
    }

    /**
     * Returns "0.1" for any size under 100. Otherwise it divides by 1000 and cuts the text one
     * digit after the decimal point, truncating rather than rounding: 1536 gives 1.536 and then
     * "1.5", and 1999 gives "1.9".
     */
    public static String formatMb(double size) {
        String f = "0.1";
        if (size < 100) {
            return f;
        }

        f = String.valueOf(size / 1000);
        try {
            int i = f.indexOf(".") + 2;
            f = f.substring(0, i);
        } catch (Exception e) {
        }
        return f;
    }

    /**
     * Reads the label of this app's own package from the PackageManager.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * Form-encodes with UTF-8, so a space becomes + and & becomes %26: "a b&c" gives "a+b%26c".
     * Every Java platform must support UTF-8, so the catch branch, which would return the input
     * unchanged, is not expected to run.
     */
    public static String urlEncode(String string) {
        try {
            string = URLEncoder.encode(string, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * srcUrl 必须是图片服务器域名的图片
     */
    public static String transformImageUrlByDp(String srcUrl, float dpWidth, float dpHeight) {
        if (srcUrl == null) {
            return null;
        }

        // The null check comes before the dp-to-pixel conversion with ScreenUtils.dpToPx; host
        // checks are left to transformImageUrl.
        return transformImageUrl(srcUrl, ScreenUtils.dpToPx(dpWidth), ScreenUtils.dpToPx(dpHeight));
    }

    /**
     * srcUrl 必须是图片服务器域名的图片
     */
    public static String transformImageUrl(String srcUrl, int pixelWidth, int pixelHeight) {
        // A null URL returns null, and a URL that fails isImageHostUrl comes back unchanged with
        // an error log. Otherwise any trailing .WxH size suffix is replaced by the requested pixel
        // size: ".../a.jpg.100x100" with 200 and 300 gives ".../a.jpg.200x300", and ".../a.jpg"
        // gives the same result.
        if (srcUrl == null) {
            return null;
        }

        if (!isImageHostUrl(srcUrl)) {
            Log.e("transformImageUrl", "not image host url " + srcUrl);
            return srcUrl;
        }

        String newUrl = srcUrl;

        // The pattern is anchored at the end, so only a suffix that is the last thing in the URL
        // is removed. A suffix followed by other characters, such as the z or b markers added by
        // the methods below, stays in place and a second size is appended after it.
        Pattern p = Pattern.compile("\\.[0-9]+x[0-9]+$");
        Matcher m = p.matcher(srcUrl);
        if (m.find()) {
            // Cuts the match by its length from the end; because the pattern is anchored, this
            // removes exactly the matched text.
            newUrl = srcUrl.substring(0, srcUrl.length() - m.group(0).length());
        }

        newUrl += "." + pixelWidth + "x" + pixelHeight;

        return newUrl;
    }

    /**
     * srcUrl 必须是图片服务器域名的图片
     */
    public static String transformThumbnailUrlByDp(String srcUrl, float dpWidth, float dpHeight) {
        // Checks null and the host before converting dp, so a foreign URL is logged and returned
        // without calling dpToPx; transformThumbnailUrl then repeats both checks.
        if (srcUrl == null) {
            return null;
        }

        if (!isImageHostUrl(srcUrl)) {
            Log.e("transformImageUrl", "not image host url " + srcUrl);
            return srcUrl;
        }

        return transformThumbnailUrl(srcUrl, ScreenUtils.dpToPx(dpWidth), ScreenUtils.dpToPx(dpHeight));
    }

    /**
     * srcUrl 必须是图片服务器域名的图片
     */
    public static String transformThumbnailUrl(String srcUrl, int pixelWidth, int pixelHeight) {
        if (srcUrl == null) {
            return null;
        }

        if (!isImageHostUrl(srcUrl)) {
            Log.e("transformImageUrl", "not image host url " + srcUrl);
            return srcUrl;
        }

        // Appends z after the size suffix: ".../a.jpg" at 200x300 becomes ".../a.jpg.200x300z".
        // The checks above already passed, so transformImageUrl returns a resized URL here, never
        // null or the raw input.
        return transformImageUrl(srcUrl, pixelWidth, pixelHeight) + "z";
    }

    /**
     * srcUrl 必须是图片服务器域名的图片
     */
    public static String transformImageUrlWithStyle(String srcUrl, int pixelWidth,
            int pixelHeight,
            boolean withStyle) {
        // transformImageUrl handles null and non-host URLs. The b marker is added only when
        // withStyle is set and the image_style preference, which defaults to 1, equals 2, giving
        // for example ".../a.jpg.200x300b". A null URL stays null either way.
        String url = transformImageUrl(srcUrl, pixelWidth, pixelHeight);
        if (withStyle && PrefsUtils.getInt("image_style", 1) == 2) {
            if (url != null) {
                return url + "b";
            } else {
                return null;
            }
        } else {
            return url;
        }
    }

    /**
     * srcUrl 必须是图片服务器域名的图片
     */
    public static String stripSizeSuffix(String srcUrl) {
        // Uses the same checks and end-anchored pattern as transformImageUrl but appends nothing:
        // ".../a.jpg.200x300" gives ".../a.jpg". ".../a.jpg.200x300z" is returned unchanged
        // because the trailing z keeps the pattern from matching.
        if (srcUrl == null) {
            return null;
        }

        if (!isImageHostUrl(srcUrl)) {
            Log.e("transformImageUrl", "not image host url " + srcUrl);
            return srcUrl;
        }

        String newUrl = srcUrl;

        Pattern p = Pattern.compile("\\.[0-9]+x[0-9]+$");
        Matcher m = p.matcher(srcUrl);
        if (m.find()) {
            newUrl = srcUrl.substring(0, srcUrl.length() - m.group(0).length());
        }

        return newUrl;
    }

    public static boolean isImageHostUrl(String url) {
        // String.matches must match the whole string, so the leading and trailing .* let the host
        // part appear anywhere. A host such as f12 under the image-host domain passes; one without
        // digits after the f fails. A null url throws NullPointerException, which is why callers
        // check for null first.
        return url.matches(".*f[0-9]+\\.imagehost\\.example.*");
    }

    /**
     * Converts each value with String.valueOf and joins them through joinStrings, so {3, 5, 9}
     * gives "3,5,9". A null array gives null, and so does an empty one, because joinStrings never
     * sets its result.
     */
    public static String joinLongs(long[] array) {
        String ids = null;
        if (array == null) {
            return null;
        }

        String[] array2 = new String[array.length];
        for (int i = 0; i < array.length; i++) {
            array2[i] = String.valueOf(array[i]);
        }
        ids = joinStrings(array2);

        return ids;
    }

    /**
     * Builds a comma-separated list with no spaces: the first element starts the string and each
     * later one adds "," before it. Null and empty arrays both return null. A null element is
     * written as the text null through string concatenation.
     */
    public static String joinStrings(String[] array) {
        String ids = null;

        if (array != null) {
            for (String id : array) {
                if (ids == null) {
                    ids = "" + id;
                } else {
                    ids += "," + id;
                }
            }
        }

        return ids;
    }

    // 保存第一次注册登录的时间
    public static void saveFirstLoginTime(long time) {
        // Writes only while the stored value is still the default 0, so the first saved time is
        // kept and later calls do nothing. Saving 0 itself leaves the key looking unset.
        long firstLoginTime = PrefsUtils.getLong("first_login_register", 0L);
        if (firstLoginTime == 0L) {
            PrefsUtils.putLong("first_login_register", time);
        }
    }

    // 获取第一次注册登录的时间
    public static long getFirstLoginTime() {
        // Returns 0 when no time was ever stored; shouldShowMenuGuide treats 0 as no record.
        long firstLoginTime = PrefsUtils.getLong("first_login_register", 0L);
        return firstLoginTime;
    }

    public static void hideSoftInput(Activity activity) {
        try {
            // Hides the keyboard only for the view that currently has focus, using its window
            // token. With no focused view, or when the input method is not active for that view,
            // nothing happens. HIDE_NOT_ALWAYS does not close a keyboard the user opened
            // explicitly. Any exception is swallowed.
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = activity.getCurrentFocus();
                if (view != null && imm.isActive(view)) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void showSoftInput(Activity activity) {
        try {
            // Needs a focused view in the activity; without one the call is skipped. Flags 0 make
            // this a plain show request, and errors are swallowed as in hideSoftInput.
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = activity.getCurrentFocus();
                if (view != null) {
                    imm.showSoftInput(view, 0);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void startVideoPicker(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VideoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSingleImagePicker(Activity activity, int requestCode) {
        // Single pick with no multi-select and no crop. The zeros mean no count or aspect extras
        // are sent.
        launchImagePicker(activity, null, false, false, 0, 0, 0, requestCode);
    }

    public static void startMultiImagePicker(Activity activity, int maxCount, int requestCode) {
        // maxCount is sent only when it is positive, so passing 0 leaves the limit to
        // ImagePickerActivity.
        launchImagePicker(activity, null, true, false, maxCount, 0, 0, requestCode);
    }

    public static void startSingleCropPicker(Activity activity, int requestCode) {
        // Crop mode with no aspect extras, because the zero ratios fail the both-positive check in
        // launchImagePicker.
        launchImagePicker(activity, null, false, true, 0, 0, 0, requestCode);
    }

    public static void startCropImagePicker(Activity activity, int aspectX, int aspectY,
            int requestCode) {
        // Aspect extras go out only when both values are positive: 16 and 9 are sent, while 16 and
        // 0 send neither.
        launchImagePicker(activity, null, false, true, 0, aspectX, aspectY, requestCode);
    }

    public static void playVideoUri(Activity activity, Uri uri, boolean skippable,
            boolean afterToMain, int requestCode) {
        // Sends the URI as a string, with extra_no_control fixed to true. The result returns to
        // the activity's onActivityResult under requestCode.
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("extra_uri", uri.toString());
        intent.putExtra("extra_no_control", true);
        intent.putExtra("extra_can_skip", skippable);
        intent.putExtra("extra_after_to_main", afterToMain);
        activity.startActivityForResult(intent, requestCode);
    }

    private static void launchImagePicker(Activity activity, Fragment fragment, boolean multi, boolean crop,
            int multiMaxCount, int aspectX, int aspectY, int requestCode) {
        // The activity is used whenever it is non-null. Only with a null activity is the fragment
        // used, both to build the intent from its host activity and to start it, so the result
        // goes to the fragment. All four public starters pass a null fragment, so they need a
        // non-null activity.
        Context context;
        if (activity == null) {
            context = fragment.getActivity();
        } else {
            context = activity;
        }

        Intent intent = new Intent(context, ImagePickerActivity.class);
        intent.putExtra("extra_is_multiple", multi);
        intent.putExtra("extra_is_crop", crop);

        if (multiMaxCount > 0) {
            intent.putExtra("extra_multiple_select_max_count", multiMaxCount);
        }

        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("extra_aspect_ratio_x", aspectX);
            intent.putExtra("extra_aspect_ratio_y", aspectY);
        }

        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void playLocalVideo(Activity activity, File file) {
        // Sends only the local path, with no control, skip or favorite extras, and requests no
        // result.
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("extra_local_path", file.getPath());
        activity.startActivity(intent);
    }
    public static void playLocalVideoNoClick(Activity activity, File file,boolean noClick) {
        // Works like playLocalVideo and adds the extra_no_click flag.
        Intent intent = new Intent(activity, VideoPlayerActivity.class);
        intent.putExtra("extra_local_path", file.getPath());
        intent.putExtra("extra_no_click",noClick);
        activity.startActivity(intent);
    }

    /**
     * @param needFavorite
     *            whether the image can be added to favorites.
     */
    public static void viewSingleImage(Activity fragmentActivity, String smallUrl, String largeUrl,
            int position, boolean needFavorite) {
        // Wraps both URLs in one-element arrays and goes through viewImagesWithFavorite, so the
        // preview-original data is null. position is passed on as given.
        AppHelper.viewImagesWithFavorite(fragmentActivity, new String[] {
            smallUrl
        }, new String[] {
            largeUrl
        }, position, needFavorite);
    }

    public static void playVideoUrl(Activity activity, String uri, String thumbnailUri,
            boolean needFavorite) {
        // Any uri that does not start with http (https URLs do) is treated as a local file path
        // and played with playLocalVideo, which ignores needFavorite and thumbnailUri. For network
        // URLs, the favorites flag requires a thumbnail; without one this throws
        // IllegalArgumentException. A URL ending in m3u8 goes to HttpVideoPlayActivity under the
        // keys path and thumbUrl, with no favorites flag; any other network URL goes to
        // VideoPlayerActivity.
        if (!uri.startsWith("http")) {
            playLocalVideo(activity, new File(uri));
        } else {
            if (needFavorite && thumbnailUri == null) {
                throw new IllegalArgumentException(
                        "when canAddToFavorites is true, thumbUrl must not be null.");
            }
            if (uri.endsWith("m3u8")) {
                Intent intent = new Intent(activity, HttpVideoPlayActivity.class);
                intent.putExtra("path", uri);
                intent.putExtra("thumbUrl", thumbnailUri);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("extra_url", uri);
                intent.putExtra("extra_thumb_url", thumbnailUri);
                intent.putExtra("extra_can_add_to_favorites", needFavorite);
                // The extra is set only when the caller is a ChatActivity whose isInOtherWorld
                // returns true; otherwise it is absent rather than false.
                if(activity instanceof ChatActivity){
                    if(((ChatActivity) activity).isInOtherWorld()){
                        intent.putExtra("extra_is_from_other_chat_world", true);
                    }
                }
                activity.startActivity(intent);
            }
        }
    }
    
    public static void playVideoUrlNoClick(Activity activity, String uri, String thumbnailUri,
            boolean needFavorite,boolean noClick) {
        // Splits local and network URLs like playVideoUrl but has no m3u8 branch, so every network
        // URL opens VideoPlayerActivity with extra_no_click. For a local path, noClick is not
        // forwarded because playLocalVideo is used.
        if (!uri.startsWith("http")) {
            playLocalVideo(activity, new File(uri));
        } else {
            if (needFavorite && thumbnailUri == null) {
                throw new IllegalArgumentException(
                        "when canAddToFavorites is true, thumbUrl must not be null.");
            }
                Intent intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("extra_url", uri);
                intent.putExtra("extra_thumb_url", thumbnailUri);
                intent.putExtra("extra_can_add_to_favorites", needFavorite);
                intent.putExtra("extra_no_click", noClick);
                if(activity instanceof ChatActivity){
                    if(((ChatActivity) activity).isInOtherWorld()){
                        intent.putExtra("extra_is_from_other_chat_world", true);
                    }
                }
                activity.startActivity(intent);
            }
    }

    /**
     * @param largeUrls
     *            must not be null.
     */
    public static void viewImages(Activity activity,
            String[] smallUrls, String[] largeUrls, int position) {
        // The null check on largeUrls comes after the intent is built but before anything starts,
        // so a null throws without opening the pager.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("extra_small_images_path", smallUrls);

        if (largeUrls == null) {
            throw new IllegalArgumentException("largePaths must not be null.");
        }

        if (smallUrls != null) {
            for (int i = 0; i < smallUrls.length; i++) {
                if (smallUrls[i] != null) {
                    if (!smallUrls[i].startsWith("http://")) {
                        LogUtils.w("viewMultiImage", "smallUrls not network url: (position " + i
                                + ") " + smallUrls[i]);
                    }
                } else {
                    LogUtils.w("viewMultiImage", "smallUrls is null: (position " + i + ") ");
                }
            }
        }

        intent.putExtra("extra_images_path", largeUrls);
        intent.putExtra("extra_page_index", position);
        // Unlike viewImagesFull, this path sends extra_no_event as false and sends no favorites or
        // preview-original extras.
        intent.putExtra("extra_no_event", false);
        if(activity instanceof ChatActivity){
            if(((ChatActivity) activity).isInOtherWorld()){
                intent.putExtra("extra_is_from_other_chat_world", true);
            }
        }
        activity.startActivity(intent);
    }
    
    public static void viewImagesWithFavorite(Activity activity,
            String[] smallUrls, String[] largeUrls, int position, boolean needFavorite) {
        AppHelper.viewImagesFull(activity, smallUrls, largeUrls, position, needFavorite, null);
    }

    public static void viewImagesFull(Activity activity,
            String[] smallUrls, String[] largeUrls, int position, boolean needFavorite,
            int[] canPreviewOri) {
        // Runs the same largeUrls check and small-URL warnings as viewImages, then adds the
        // favorites flag and canPreviewOri, which is null when called through
        // viewImagesWithFavorite. extra_no_event is not sent here.
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        intent.putExtra("extra_small_images_path", smallUrls);

        if (largeUrls == null) {
            throw new IllegalArgumentException("largePaths must not be null.");
        }

        if (smallUrls != null) {
            for (int i = 0; i < smallUrls.length; i++) {
                if (smallUrls[i] != null) {
                    if (!smallUrls[i].startsWith("http://")) {
                        LogUtils.w("viewMultiImage", "smallUrls not network url: (position " + i
                                + ") " + smallUrls[i]);
                    }
                } else {
                    LogUtils.w("viewMultiImage", "smallUrls is null: (position " + i + ") ");
                }
            }
        }

        intent.putExtra("extra_images_path", largeUrls);
        intent.putExtra("extra_page_index", position);
        intent.putExtra("extra_can_add_to_favorites", needFavorite);
        intent.putExtra("extra_can_preview_ori", canPreviewOri);

        if(activity instanceof ChatActivity){
            if(((ChatActivity) activity).isInOtherWorld()){
                intent.putExtra("extra_is_from_other_chat_world", true);
            }
        }
        activity.startActivity(intent);
    }

    public static void openPersonalPage(Context context, long roleId) {
        Intent intent = new Intent(context, PersonalPageActivity.class);
        intent.putExtra("extra_role_id", roleId);
        context.startActivity(intent);
    }

    public static void scanMediaFile(Context context, String path) {
        Uri data = Uri.parse("file://" + path);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
    }

    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void showToastSafe(Context context, String msg) {
        // Any exception from building or showing the toast, such as a call from a thread without a
        // Looper, is ignored; showToast lets such exceptions propagate.
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    // 异步操作
    public static <Params, Progress, Result> void executeAsyncTask(AsyncTask<Params, Progress, Result> asyncTask,
            Params... params) {
        // From API 11, execute() runs tasks one at a time. Sending them to THREAD_POOL_EXECUTOR
        // lets them run in parallel, so a task that sleeps, like ToastCancelTask, does not hold up
        // the others. Older versions use execute().
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            asyncTask.execute(params);
        }
    }

    public static boolean isSdCardMounted() {
        // Compares with MEDIA_MOUNTED ignoring case, so a read-only mount state does not count as
        // mounted.
        return Environment.MEDIA_MOUNTED.equalsIgnoreCase(Environment.getExternalStorageState());
    }

    public static void playVideoUriFromFragment(Fragment fragment, Uri uri, boolean skippable,
            boolean afterToMain, int requestCode) {
        // Sends the same extras as playVideoUri. Starting from the fragment routes the result to
        // the fragment's onActivityResult.
        Intent intent = new Intent(fragment.getActivity(), VideoPlayerActivity.class);
        intent.putExtra("extra_uri", uri.toString());
        intent.putExtra("extra_no_control", true);
        intent.putExtra("extra_can_skip", skippable);
        intent.putExtra("extra_after_to_main", afterToMain);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void playLocalVideoFromFragment(Fragment fragment, String localPath, boolean skippable,
            boolean afterToMain, int requestCode) {
        // Like playVideoUriFromFragment, but sends a local path under extra_local_path instead of
        // a URI.
        Intent intent = new Intent(fragment.getActivity(), VideoPlayerActivity.class);
        intent.putExtra("extra_local_path", localPath);
        intent.putExtra("extra_no_control", true);
        intent.putExtra("extra_can_skip", skippable);
        intent.putExtra("extra_after_to_main", afterToMain);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void copyToClipboard(String text, String msg) {
        // Uses the application context, so no activity is needed. The toast goes through
        // showToastSafe, so a failing toast does not undo the copy.
        ClipboardManager cmb = (ClipboardManager) ColorfulApplication.getAppContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(text);
        AppHelper.showToastSafe(ColorfulApplication.getAppContext(), msg);
    }

    public static void deleteTempFiles(String[] array) {
        // Each name has every / removed and _temp appended before the lookup in FILE_CACHE_DIR, so
        // "img/a.jpg" maps to "imga.jpg_temp". Missing files are skipped, and the result of delete
        // is not checked.
        for (String fileName : array) {
            fileName = fileName.replaceAll("/", "");
            fileName = fileName + "_temp";
            File file = new File(AppConstants.FILE_CACHE_DIR + fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public static void deleteTempFile(String filename) {
        // Maps a single name the same way as deleteTempFiles.
        filename = filename.replaceAll("/", "");
        filename = filename + "_temp";
        File file = new File(AppConstants.FILE_CACHE_DIR + filename);
        if (file.exists()) {
            file.delete();
        }
    }

    /*
     * 消息发送结果通知
     */
    public static void sendResultNotification(boolean success) {
        NotificationManager nm = ((NotificationManager) ColorfulApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE));

        Notification notifi = null;
        // The ticker shows the success text unless success is false; the title and body are left
        // empty.
        CharSequence tickerText = "发送成功";
        if (success == false) {
            tickerText = "发送失败";
        }
        long when = TimeUtils.now();
        notifi = new Notification(R.drawable.icon_get123, (CharSequence) tickerText, when);

        CharSequence contentTitle = "";
        CharSequence contentText = "";
        Context ctx = ColorfulApplication.getAppContext();

        notifi.setLatestEventInfo(ctx, contentTitle, contentText, null);

        notifi.defaults = 16;
        // FLAG_AUTO_CANCEL removes the notification when the user taps it.
        notifi.flags = Notification.FLAG_AUTO_CANCEL;

        // notify and cancel use the same id, -1, so the notification is withdrawn right after it
        // is posted. Changing one id without the other would leave it showing.
        int notificationId = (int) (long) (-1);
        nm.notify(notificationId, notifi);
        nm.cancel(-1);

    }

    public static boolean shouldShowMenuGuide() {
        // True only when all of these hold: the user has at most one role; neither
        // is_menu_have_showed nor is_received_other_invite is set; and the current role's interest
        // has throughShowType 0, or has type 1 with a non-zero throughTimeOut, a recorded first
        // login time and fewer whole days since that time than the timeout. Days come from integer
        // division by 86,400,000 ms. With a timeout of 3, 50 hours since first login gives 2 and
        // passes, while 72 hours gives 3 and fails.
        return ColorfulApplication.getUserRoles().size() <= 1
                && !PrefsUtils.getBoolean("is_menu_have_showed", false)
                && !PrefsUtils.getBoolean("is_received_other_invite", false)
                && (ColorfulApplication.getCurrentUserRole().getInterest()
                        .getThroughShowType().longValue() == 0
                        || (ColorfulApplication.getCurrentUserRole().getInterest()
                                .getThroughShowType().longValue() == 1
                                && ColorfulApplication.getCurrentUserRole().getInterest()
                                        .getThroughTimeOut().longValue() != 0
                                && AppHelper.getFirstLoginTime() != 0
                                && (System.currentTimeMillis() - AppHelper.getFirstLoginTime())
                                        / (24 * 60 * 60 * 1000L) >= 0
                                && (System.currentTimeMillis() - AppHelper.getFirstLoginTime())
                                        / (24 * 60 * 60 * 1000L) < ColorfulApplication
                                        .getCurrentUserRole()
                                        .getInterest().getThroughTimeOut()));
    }

    public static boolean isIntervalExceeded(long sentTime, long lastMessageTime) {
        // True only when the gap is strictly more than 180,000 ms (three minutes): a gap of
        // exactly 180,000 gives false and 180,001 gives true. Both times are expected in
        // milliseconds.
        return sentTime - lastMessageTime > (3 * 60 * 1000) ? true : false;

    }

    public static String formatDecimal(double d) {
        // A DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
        // separator may be a comma in some locales.
        return decimalFormat.format(d); // format 返回的是字符串
    }

    /**
     * 格式化成视频播放时长，xx:xx或者xx:xx:xx。ms精确到毫秒
     */
    public static String formatDuration(long ms) {
        // ms / 1000 drops the fraction to give whole seconds, which are split into hours, minutes
        // and seconds. 3,725,000 ms is 3725 s, or 1 h 2 min 5 s, and prints "01:02:05"; 65,000 ms
        // has no hours and prints "01:05". Hours above 99 print with more than two digits.
        long durationMinute = ms / 1000;
        long duration_h = durationMinute / 3600;
        long duration_m = durationMinute % 3600 / 60;
        long duration_s = durationMinute % 3600 % 60;
        String duration;
        if (duration_h == 0) {
            duration = String.format("%02d:%02d", duration_m, duration_s);
        } else {
            duration = String.format("%02d:%02d:%02d", duration_h, duration_m, duration_s);
        }
        return duration;
    }

    public static void checkLoginOnOtherDevice() {
        // In the background, only a flag is stored for later. In the foreground, the flag is
        // cleared and MentionActivity opens at once. The application context is not an activity,
        // so FLAG_ACTIVITY_NEW_TASK is needed to start it.
        if (isAppInBackground(ColorfulApplication.getAppContext())) {
            PrefsUtils.putBoolean("is_login_on_other_device", true);
        } else {
            PrefsUtils.putBoolean("is_login_on_other_device", false);
            Context context = ColorfulApplication.getAppContext();
            Intent intent = new Intent(context, MentionActivity.class);
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    // Returns true when the app's process has background importance.
    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the process named exactly like the package is checked, and the first match decides.
        // Any other importance level gives false, and so does finding no matching process.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isSingleLetter(String meta) {
        // matches must match the whole string, so only a single ASCII letter passes: "a" is true,
        // while "ab", "é" and "" are false.
        return meta.matches("[a-zA-Z]");
    }

    public static int getStatusBarHeight(Context context) {
        int height = 0;
        // Looks up the platform dimen status_bar_height. getIdentifier returns 0 when it is
        // absent, and the height then stays 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static String getInvitationCode(Context context) {
        try {
            // Reads Company_InvitationCode from the manifest meta-data. If the app declares no
            // meta-data, the bundle is null and getString throws; that exception is caught and
            // printed, and null is returned, just as for a missing key.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("Company_InvitationCode");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean hasCompanyMetaData(Context context) {
        try {
            // True only for a non-empty Company_Identifier value. A missing bundle, a missing key
            // or an empty string all give false.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (!TextUtils.isEmpty(appInfo.metaData.getString("Company_Identifier"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getWeiboAppKey(Context context) {
        try {
            // Same lookup and error handling as getInvitationCode, for a different meta-data key.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("Weibo_Appkey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getWeixinAppKey(Context context) {
        try {
            // Same lookup and error handling as getInvitationCode, for a different meta-data key.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo != null) {
                return appInfo.metaData.getString("Weixin_Appkey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void logoutToLogin() {
        // closeAllClient runs on the shared MetallicaApi instance before LoginActivity starts. The
        // new-task flag is needed because the start comes from the application context.
        MetallicaApi.Instance().closeAllClient();
        Intent intent = new Intent(ColorfulApplication.getAppContext(), LoginActivity.class);
        ColorfulApplication.getAppContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void showCenterToast(Context context, String s) {
        // Uses TOP gravity and shifts the toast 150 dp down, converted to pixels with
        // ScreenUtils.dpToPx.
        Toast toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, ScreenUtils.dpToPx(150));
        toast.show();
    }

    public static void deleteTempFilesByList(List<String> array) {
        for (String fileName : array) {
            // Maps names the same way as deleteTempFiles, but takes a List.
            fileName = fileName.replaceAll("/", "");
            fileName = fileName + "_temp";
            File file = new File(AppConstants.FILE_CACHE_DIR + fileName);
            if (file.exists()) {
                file.delete();
            }
        }
    }

}
