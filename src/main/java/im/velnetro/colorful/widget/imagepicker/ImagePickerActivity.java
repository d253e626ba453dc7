/*
 * Lets the user choose one or more photos from the MediaStore, optionally crops one, and returns
 * the chosen paths to the caller as the activity result. onCreate reads crop, aspect ratio and
 * multiple mode from the intent extras. A LoadImagesTask does the loading in the background;
 * loadImages and loadFolders hold the MediaStore queries, and the grid adapter keeps the selection
 * as an ID-to-path map. The folder panel slides in and out, and the animating flag blocks toggles
 * and finish while a slide runs. Results for requests 1 to 4 either close the picker with paths or
 * update the grid.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.util.ScrollListener;

public class ImagePickerActivity extends NavigationBarActivity {

    GridView gridView;
    ImageGridAdapter adapter;
    ArrayList<ImageItem> imageItems;

    private AsyncTask loadTask;

    private Button doneButton;
    Button folderButton;

    /**
     * When true, a successful result for request 3 goes to ImageCropperActivity before anything is
     * returned.
     */
    boolean cropEnabled;

    /**
     * Aspect ratio parts are passed unchanged to the cropper; a missing extra leaves 0.
     */
    int aspectRatioX;

    int aspectRatioY;

    boolean selectionEnabled = true;

    private boolean multiple;

    /**
     * Selection limit in multiple mode, where it must be above zero. It stays 0 in single mode and
     * also appears in the done label.
     */
    int maxCount;

    ListView folderList;
    /**
     * Read before any folder panel toggle and in finish; while it is true, those requests are
     * ignored.
     */
    boolean animating;
    ImageFolderAdapter folderAdapter;
    ArrayList<FolderItem> folders;
    View maskView;
    /**
     * 是否首次加载
     */
    private boolean initialLoad = true;

    /**
     * File path for a request 3 result. It is kept across recreation under the img_url key.
     */
    String imagePath;

    /**
     * Original-image value received from the pager and sent back on preview and on a result; it
     * starts empty.
     */
    String originalImagePath = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_imagepicker);
        initData();

        setNavigationTitle("选择图片");

        cropEnabled = getIntent().getBooleanExtra(
                "extra_is_crop", false);

        aspectRatioX = getIntent().getIntExtra(
                "extra_aspect_ratio_x", 0);

        aspectRatioY = getIntent().getIntExtra(
                "extra_aspect_ratio_y", 0);

        doneButton = (Button) findViewById(R.id.button_done);
        folderButton = (Button) findViewById(R.id.folder_name);
        // Both buttons are made non-clickable; user actions go through the preview and folder
        // buttons, which are wired to onClick.
        doneButton.setClickable(false);
        folderButton.setClickable(false);
        findViewById(R.id.btn_preview).setOnClickListener(this);
        findViewById(R.id.button_folder).setOnClickListener(this);

        multiple = getIntent().getBooleanExtra("extra_is_multiple", false);

        // Multiple mode needs a positive max count, so a missing or zero extra throws before any
        // views are built.
        if (multiple) {
            maxCount = getIntent().getIntExtra("extra_multiple_select_max_count", 0);
            if (maxCount <= 0) {
                throw new IllegalArgumentException("Multiple select max count must be > 0.");
            }
        }
        initViews(multiple, maxCount);
        // The first load covers every image and skips the folder list; the folder list loads on
        // the first panel open.
        loadImagesAsync(null, false);
    }

    private void initData() {

    }

    /**
     * 读取图片，bucketId为null时读取所有图片
     */
    ArrayList<ImageItem> loadImages(String bucketId) {
        ArrayList<ImageItem> images = new ArrayList<>();
        Cursor cursor;
        // A bucket query has no size filter. The all-images query on API 17 and above keeps only
        // images wider and taller than 140 pixels. Both sort by ascending _ID.
        if (bucketId != null) {
            String columns[] = new String[]{Media.DATA, Media._ID, ImageColumns.BUCKET_ID};

            cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                    columns, ImageColumns.BUCKET_ID + "=?", new String[]{bucketId}, Media._ID);
        } else {
            String columns[] = new String[]{Media.DATA, Media._ID};

            String selection = null;
            if (Build.VERSION.SDK_INT > 16)
                selection = Media.WIDTH + ">? and " + Media.HEIGHT + ">?";

            cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                    columns, selection, (selection != null) ? new String[]{"140", "140"} : null, Media._ID);
        }

        // A null or empty cursor gives an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ImageItem image = new ImageItem();
                int idIndex = cursor.getColumnIndex(Media._ID);
                int dataIndex = cursor.getColumnIndex(Media.DATA);
                image.setId(cursor.getLong(idIndex));
                image.setPath(cursor.getString(dataIndex));
                // Type 0 marks a plain image; restoreSelection treats items of type 1 differently.
                image.setType(0);
                images.add(image);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Reversing the ascending _ID order puts the newest ID first, and restoreSelection depends
        // on that descending order.
        Collections.reverse(images);
        restoreSelection(images);
        return images;
    }

    void toggleFolderList(String bucketId, boolean loadImages) {
        folderButton.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(R.drawable.ic_btn_converse_pre), null);

        Techniques technique = Techniques.SlideOutDown;
        YoYo.with(technique).withListener(new PreviewDialogListener(this, loadImages, bucketId)).duration(300).playOn(folderList);
    }

    /**
     * Re-marks items of a newly loaded list that are in the adapter's selection. It makes one
     * merge pass that assumes both the list and the selected IDs run in descending ID order.
     */
    private void restoreSelection(ArrayList<ImageItem> images) {
        // The first call, or an empty list, only clears initialLoad and leaves the items as they
        // are.
        if (initialLoad || images.size() == 0) {
            initialLoad = false;
            return;
        }
        // All marks are cleared first, so an item dropped from the selection elsewhere is not left
        // marked.
        clearSelection(images);
        if (adapter.getSelectedCount() != 0) {
            long[] selectedIds = adapter.getSelectedIds();
            Arrays.sort(selectedIds);

            // 倒序
            long[] selected = new long[selectedIds.length];
            // Copying in reverse makes selected[0] the largest ID; for example, sorted [2,5,8]
            // becomes [8,5,2].
            for (int i = 0; i < selectedIds.length; i++) {
                selected[i] = selectedIds[selectedIds.length - 1 - i];
            }

            // Highest ID in the list. An item of type 1 at the front is skipped and the next
            // item's ID is used.
            long histId = images.get(0).getType() == 1 ? images.get(1).getId() : images
                    .get(0).getId();

            int posi = 0; // selected数组中开始比较的下标，跳过比histId更大的已选图片
            if (histId < selected[0]) {
                while (posi < selected.length && selected[posi] > histId) {
                    posi++;
                }
            }

            int imagePosi = 0; // image数组中开始比较的下标，找到当前的image后从下一个image开始比较
            // Example: with IDs [9,7,5,3] and selected [8,5,2], the search for 8 stops at 7
            // because 7<8. 5 matches the third item and is marked. 2 steps past that item and runs
            // off the end, so only 5 ends up selected.
            for (int i = posi; i < selected.length; i++) {
                if (i != posi && imagePosi < images.size() && images.get(imagePosi).isSelected()) imagePosi++;
                for (; imagePosi < images.size(); imagePosi++) {
                    ImageItem image = images.get(imagePosi);
                    if (image.getId() == selected[i]) {
                        image.setSelected(true);
                        break;
                    }
                    // Once a plain image's ID drops below the wanted ID, the descending order
                    // shows that the ID is absent. The scan stops there, and the next ID continues
                    // from the same spot.
                    if (image.getType() != 1 && image.getId() < selected[i]) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Connects the grid and folder list to adapters built over the imageItems and folders field
     * lists, and makes the mask a click target for onClick.
     */
    private void initViews(boolean multiple, int maxCount) {
        gridView = (GridView) findViewById(R.id.gallery_grid);
        gridView.setOnScrollListener(new ScrollListener(this));
        imageItems = new ArrayList<>();
        adapter = new ImageGridAdapter(this, imageItems);
        gridView.setAdapter(adapter);

        folderList = (ListView) findViewById(R.id.folder_list);
        folders = new ArrayList<>();
        folderAdapter = new ImageFolderAdapter(folders, mLayoutInflater);
        folderList.setAdapter(folderAdapter);

        maskView = findViewById(R.id.mask_view);
        maskView.setOnClickListener(this);

        // Single mode hides the done button. Multiple mode hides the right icon, shows a 0/max
        // label and passes the limit to the adapter.
        if (!multiple) {
            doneButton.setVisibility(View.GONE);
        } else {
            setNavigationRightIconVisible(false);
            doneButton.setText("完成 (" + "0/" + maxCount + ")");
            adapter.setMultiSelect(true);
            adapter.setMaxCount(maxCount);
        }

        gridView.setOnItemClickListener(new ImageGridItemClickListener(this, multiple));

        folderList.setOnItemClickListener(new FolderItemClickListener(this));
    }

    /**
     * Builds the folder panel list: an all-images entry first, then one entry per distinct bucket,
     * each with a count and a cover path.
     */
    final ArrayList<FolderItem> loadFolders() { // get all image folders from external
        // storage
        ArrayList<FolderItem> folders = new ArrayList<>();

        String columns[] = new String[]{Media.DATA, Media._ID, ImageColumns.BUCKET_ID};

        String selection = null;
        if (Build.VERSION.SDK_INT > 16)
            selection = Media.WIDTH + ">? and " + Media.HEIGHT + ">?";

        Cursor cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                columns, selection, (selection == null) ? null : new String[]{"140", "140"}, Media._ID);

        if (cursor != null && cursor.getCount() > 0) {

            ArrayList<String> bucketIds = new ArrayList<String>();

            // Walking back from the last row goes through descending _ID order. The all-images
            // cover is therefore the highest-ID image that passes the size filter, and buckets are
            // listed by their newest such image.
            cursor.moveToLast();
            FolderItem folderAll = new FolderItem();
            folderAll.setName("所有图片");
            // A null count marks the all-images entry, which starts selected.
            folderAll.setCount(null);
            folderAll.setSelected(true);
            folderAll.setCoverPath(cursor.getString(cursor.getColumnIndex(Media.DATA)));
            folders.add(folderAll);

            int idx = cursor.getColumnIndex(ImageColumns.BUCKET_ID);

            String bucketId = cursor.getString(idx);

            if (!bucketIds.contains(bucketId))
                bucketIds.add(bucketId);

            while (cursor.moveToPrevious()) {

                bucketId = cursor.getString(idx);

                if (!bucketIds.contains(bucketId))
                    bucketIds.add(bucketId);
            }

            cursor.close();

            for (int i = 0; i < bucketIds.size(); i++) {
                String cols[] = new String[]{ImageColumns.BUCKET_ID, ImageColumns.BUCKET_DISPLAY_NAME, Media.DATA};

                String select = ImageColumns.BUCKET_ID + "=?";

                // Each bucket is queried again without the size filter, so its count includes all
                // of its images. The name and cover come from the last row of that result.
                Cursor cur = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, cols, select,
                        new String[]{bucketIds.get(i)}, ImageColumns.BUCKET_ID);

                if (cur != null && cur.getCount() > 0) {
                    FolderItem folder = new FolderItem();
                    folder.setCount(String.valueOf(cur.getCount()));

                    cur.moveToLast();
                    folder.setBucketId(cur.getString(cur.getColumnIndex(ImageColumns.BUCKET_ID)));
                    folder.setName(cur.getString(cur.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME)));
                    folder.setCoverPath(cur.getString(cur.getColumnIndex(Media.DATA)));

                    folders.add(folder);
                    cur.close();
                }
            }
        } else if (cursor != null) {
            cursor.close();
        }
        return folders;
    }

    /**
     * Starts a LoadImagesTask with the bucket ID (null means all images) and the folder flag. The
     * task is kept in loadTask so onDestroy can cancel it.
     */
    final void loadImagesAsync(String bucketId, boolean loadFolders) {
        loadTask = new LoadImagesTask(this, loadFolders, bucketId);
        AppHelper.executeAsyncTask(loadTask, new Object[0]);
    }

    private void clearSelection(ArrayList<ImageItem> images) {
        for (ImageItem image : images)
            image.setSelected(false);
    }

    /**
     * Refreshes the selection UI. With zero items the right text is hidden; otherwise it reads as
     * a preview label. The done label shows the count over maxCount, so a count of 3 with a max of
     * 9 gives (3/9).
     */
    public void updateSelectedCount(int count) {
        if (count == 0)
            setNavigationRightTextVisible(false);
        else
            setNavigationRightText("预览");

        doneButton.setText("完成 (" + count + "/" + maxCount + ")");
    }

    /**
     * While the folder panel is shown, finish hides the panel instead of closing. During a panel
     * slide the call is dropped, so the activity closes only once the panel is gone.
     */
    @Override
    public void finish() {
        if (!animating) {
            if (folderList.getVisibility() == View.VISIBLE)
                toggleFolderList(null, false);
            else
                super.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result from ImagePagerActivity, which onNavigationRightClick opens.
            case 1:
                // OK passes on a single path as is. A multiple result decodes the JSON ID-to-path
                // map into the adapter and adds the adapter's paths, then the picker closes with
                // that data.
                if (resultCode == Activity.RESULT_OK) {
                    String singlePath = data.getStringExtra("extra_single_image_path");
                    if (singlePath != null) {//单选
                        data.putExtra("extra_single_image_path", singlePath);
                    }
                    String images = data.getStringExtra("extra_selected_image_data");

                    if (images != null) {//多选
                        Gson gson = new Gson();
                        Type typeToken = new LinkedHashMapTypeToken(this).getType();
                        LinkedHashMap<Long, String> imagesSet = gson.fromJson(images, typeToken);
                        adapter.setSelectedImages(imagesSet);
                        data.putExtra("extra_multiple_images_path", adapter.getSelectedPaths());
                    }
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (resultCode == 2) {
                    String stringExtra = data.getStringExtra("extra_selected_image_data");
                    String originalImagePath = data.getStringExtra("extra_original_image_data");
                    Gson gson = new Gson();
                    Type typeToken = new LinkedHashMapTypeToken(this).getType();
                    LinkedHashMap<Long, String> imagesSet = gson.fromJson(stringExtra, typeToken);
                    adapter.setSelectedImages(imagesSet);
                    data.putExtra("extra_multiple_images_path", adapter.getSelectedPaths());
                    data.putExtra("extra_original_image_data", originalImagePath);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else if (resultCode == 1) {
                    String stringExtra = data.getStringExtra("extra_selected_image_data");
                    originalImagePath = data.getStringExtra("extra_original_image_data");
                    Gson gson = new Gson();
                    Type typeToken = new LinkedHashMapTypeToken(this).getType();
                    LinkedHashMap<Long, String> imagesSet = gson.fromJson(stringExtra, typeToken);
                    adapter.setSelectedImages(imagesSet);
                    restoreSelection(imageItems);
                    adapter.notifyDataSetChanged();
                    updateSelectedCount(adapter.getSelectedCount());
                }
                break;

            // Result that carries a bucket: the grid reloads for that bucket ID, and the folder
            // button shows the bucket's display name.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    String bucketId = data.getStringExtra("extra_bucket_id");
                    loadImagesAsync(bucketId, false);
                    folderButton.setText(data.getStringExtra("extra_bucket_display_name"));
                }
                break;

            // The file at imagePath goes to AppHelper.scanMediaFile first. It is then either
            // cropped through request 4 or returned directly: as a one-item array in multiple
            // mode, or as a single path otherwise.
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    AppHelper.scanMediaFile(this, imagePath);

                    if (cropEnabled) { // Crop after take photo

                        Intent intent = new Intent(this, ImageCropperActivity.class);
                        intent.putExtra("extra_image_path", imagePath);
                        intent.putExtra("extra_aspect_ratio_x", aspectRatioX);
                        intent.putExtra("extra_aspect_ratio_y", aspectRatioY);

                        startActivityForResult(intent, 4);
                    } else {
                        Intent intent = new Intent();
                        if (multiple) {
                            intent.putExtra("extra_multiple_images_path", new
                                    String[]{imagePath});
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            intent.putExtra("extra_single_image_path", imagePath);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                }
                break;

            // The cropper's image path extra is returned as the single image path.
            case 4:

                if (resultCode == Activity.RESULT_OK) {
                    String imagePath = data.getStringExtra("extra_image_path");
                    data.putExtra("extra_single_image_path", imagePath);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Tapping the mask hides the panel, unless a slide is still running.
            case R.id.mask_view:
                if (!animating) {
                    toggleFolderList(null, false);
                }
                break;

            case R.id.button_folder:

                if (!animating) {

                    // Opening shows the panel and mask, loads folders only while the folder
                    // adapter is still empty, flips the arrow icon and slides the list up over 300
                    // ms.
                    if (folderList.getVisibility() == View.GONE) {
                        folderList.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.VISIBLE);
                        if (folderAdapter.isEmpty()) {
                            loadImagesAsync(null, true);
                        }
                        folderButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources()
                                .getDrawable(R.drawable.ic_btn_converse_back), null);

                        Techniques technique = Techniques.SlideInUp;
                        YoYo.with(technique).withListener(new FolderPanelListener(this)).duration(300).playOn(folderList);
                    } else {
                        toggleFolderList(null, false);
                    }
                }
                break;

            case R.id.btn_preview:
                // An empty selection only shows a toast. Otherwise the selected paths and the
                // original-image value are returned at once.
                if (adapter.getSelectedImages().isEmpty()) {
                    Toast.makeText(ImagePickerActivity.this, "你还没有选择图片", Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent intent = new Intent()
                        .putExtra("extra_multiple_images_path", adapter.getSelectedPaths());
                intent.putExtra("extra_original_image_data", originalImagePath);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Opens the pager at page 0 under request 1. It sends the selection both as a JSON ID-to-path
     * map and as a JSON list of ImageItems built from that map in its insertion order.
     */
    @Override
    public void onNavigationRightClick() {
        Intent intent = new Intent(ImagePickerActivity.this,
                ImagePagerActivity.class);
        intent.putExtra("extra_is_multiple", multiple);
        intent.putExtra("extra_images_path", adapter.getSelectedPaths());
        intent.putExtra("extra_page_index", 0);
        intent.putExtra("extra_multiple_select_max_count", maxCount);
        intent.putExtra("extra_selected_image_data", GsonUtils.toJson(adapter.getSelectedImages()));
        intent.putExtra("extra_original_image_data", originalImagePath);

        ArrayList<ImageItem> selectedImages = new ArrayList<>();
        LinkedHashMap<Long, String> imagesSet = adapter.getSelectedImages();
        Set<Map.Entry<Long, String>> entries = imagesSet.entrySet();
        for (Map.Entry<Long, String> entry : entries) {
            ImageItem item = new ImageItem();
            item.setId(entry.getKey());
            item.setPath(entry.getValue());
            selectedImages.add(item);
        }
        intent.putExtra("extra_image_data", GsonUtils.toJson(selectedImages));
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the request 3 target path, so a result that arrives after recreation still
        // finds the file.
        imagePath = savedInstanceState.getString("img_url");
    }

    @Override
    protected void onDestroy() {
        // cancel(true) interrupts a running load and stops its result from being delivered after
        // destruction.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Saves the request 3 target path under the same key that onRestoreInstanceState
            // reads.
            outState.putString("img_url", imagePath);
        }
    }
}
