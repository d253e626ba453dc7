/*
 * Shows a grid of photos for one cloud folder. It merges uploads recorded in the local task
 * database with the file list the server returns, and it lets the owner add photos, delete them
 * and choose who can see them. onCreate works out whose photos these are and loads either the
 * folder or another user's files; both replies go through refreshInBackground, which refills
 * uploadTasks, the list the grid adapter shares, and then refreshHeader redraws and records the
 * count as the activity result. The current mode is kept in the labels themselves: the navigation
 * text and the action button text decide what each click does, so setEditMode and the label
 * setters must stay in step.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import im.velnetro.colorful.R;
import im.velnetro.colorful.adapter.PhotoUploadAdapter;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.WrapUploadTask;
import im.velnetro.colorful.config.AppConstants;
import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.db.dao.UploadTaskDao;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.net.upload.AvatarUploader;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;
import im.velnetro.colorful.request.cloud.CloudFileVisibleUpdateResponse;
import im.velnetro.colorful.request.cloud.CloudFolderDetailResponse;
import im.velnetro.colorful.request.cloud.CloudResponse;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.CloudFileVisibleUpdateParam;
import im.velnetro.colorful.request.cloud.CloudFileVisibleUpdateRequest;
import im.velnetro.colorful.request.cloud.CloudFolderDetailParam;
import im.velnetro.colorful.request.cloud.CloudFolderDetailRequest;
import im.velnetro.colorful.request.cloud.CloudSpaceInfoParam;
import im.velnetro.colorful.request.cloud.DeleteFileParam;
import im.velnetro.colorful.request.cloud.DeleteFileRequest;
import im.velnetro.colorful.request.cloud.OtherPeopleFileParam;
import im.velnetro.colorful.service.UploadService;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.PrefsUtils;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.ScrollListener;
import im.velnetro.colorful.cloud.upload.UploadManager;
import im.velnetro.colorful.cloud.upload.UploadState;
import im.velnetro.colorful.widget.dialog.MessageDialog;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyPhotoActivity extends NavigationBarActivity {


    /**
     * -1 when no "apiCid" extra is given; any other value switches userId to the "c_" prefixed
     * form and always routes loading through loadFolderDetail.
     */
    private long cid;
    /**
     * 0 means no target role was passed; the background queries then fall back to the current
     * user's role.
     */
    private Long targetRoleId;
    GridView gridView;
    String userId;
    PhotoUploadAdapter adapter;
    /**
     * The same list instance is handed to PhotoUploadAdapter, so every clear, add or remove here
     * shows in the grid once the adapter is notified.
     */
    ArrayList<WrapUploadTask> uploadTasks;
    Button actionButton;
    /**
     * When true, the navigation button never offers delete or manage, and with cid == -1 the files
     * come from loadOtherPeopleFiles.
     */
    boolean isOtherPeople;
    private int visibleMode;
    private TextView countText;
    /**
     * Built by uploadIfSpaceEnough with this activity as its button listener, which is why onClick
     * handles negative_button and positive_button.
     */
    private  MessageDialog confirmDialog;
    /**
     * Replaced in onCreate by the "FLODER_VISIBLE_LIST" extra and again by each visibility result,
     * so the chooser is opened with the latest list.
     */
    private  String visibleList ="";
    View popupView;
    PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photo);
        UploadService.startUploadService(this);
        String title = getIntent().getStringExtra("extra_title");
        setNavigationTitle(title);
        // Inflated once and reused by every popup; its two entries send their clicks to this
        // activity's onClick.
        popupView = mLayoutInflater.inflate(R.layout.pop_selecting_layout, null, false);
        popupView.findViewById(R.id.tv_delete).setOnClickListener(this);
        popupView.findViewById(R.id.tv_visibility).setOnClickListener(this);
        visibleMode = getIntent().getIntExtra("visible", 0);
        visibleList = getIntent().getStringExtra("FLODER_VISIBLE_LIST");
        countText = findViewById(R.id.tv_count);
        actionButton = findViewById(R.id.btn_action);
        actionButton.setTextColor(getResources().getColor(R.color.bg_color_blue));
        actionButton.setOnClickListener(this);
        gridView = findViewById(R.id.gv_photos);
        gridView.setOnScrollListener(new ScrollListener(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every cell is a photo, at its own index in uploadTasks. The first cell opens the
                // album view; the others open the single-image viewer at their own index.
                if(position == 0){
                    Intent intent = new Intent(MyPhotoActivity.this, ShowImagesActivity.class);
                    intent.putParcelableArrayListExtra("upload_image_tasks", uploadTasks);
                    intent.putExtra("onlyshow", true);
                    intent.putExtra(AppConstants.EXTRA_IMAGE_POSITION, position);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(MyPhotoActivity.this, ShowImageActivity.class);
                    intent.putParcelableArrayListExtra("upload_image_tasks", uploadTasks);
                    intent.putExtra("image_index", position);
                    intent.putExtra(AppConstants.EXTRA_IS_MY_CLOUD, !isOtherPeople);
                    intent.putExtra("onlyshow", true);
                    intent.putExtra("is_friend", getIntent().getBooleanExtra("is_friend", false));
                    startActivity(intent);
                }
            }
        });

        // Example: with no target role and "club_role" 1, isOtherPeople stays false; with
        // "club_role" 2 it becomes true; any target role other than the current one makes it true
        // whatever the club role is.
        targetRoleId = getIntent().getLongExtra("extra_role_id", 0);
        cid = getIntent().getLongExtra("apiCid", -1);
        int clubRole = getIntent().getIntExtra("club_role", 0);
        userId = "";
        if (cid == -1) {
            userId = ColorfulApplication.getLoginUserId().toString();
        } else {
            userId = "c_" + cid;
        }
        if (targetRoleId != 0 && !targetRoleId.equals(ColorfulApplication.getCurrentUserRole().getId())) {
            isOtherPeople = true;
        } else if (clubRole != 0) {
            isOtherPeople = clubRole != 1;
        }
        uploadTasks = new ArrayList<>();
        adapter = new PhotoUploadAdapter(this, uploadTasks, gridView);
        gridView.setAdapter(adapter);
        // Loads another user's files only outside a club (cid == -1); club folders, including ones
        // viewed by non-owners, go through the folder detail call.
        if (isOtherPeople && cid == -1) {
            loadOtherPeopleFiles();
        } else {
            loadFolderDetail();
        }
    }

    private void loadFolderDetail() {
        // Asks for page 1 with a page size of one million, so a single reply holds the whole
        // folder that "floderId" names (0 if the extra is missing).
        CloudFolderDetailParam param = new CloudFolderDetailParam(ColorfulApplication.getAccessToken());
        param.setUserId(userId);
        param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
        param.setFolderId(String.valueOf(getIntent().getLongExtra("floderId", 0)));
        param.setPageFileNum(1000000);
        param.setPageNo(1);
        CloudFolderDetailRequest request = new CloudFolderDetailRequest(param, new ApiCallback<CloudFolderDetailResponse>(this) {
            @Override
            public void a(CloudFolderDetailResponse response) {
                super.a(response);
                CloudFolderDetailResponse.Data body = response.getData();
                refreshInBackground(body.getFiles());
            }
        }, new ApiErrorCallback(this) {
            @Override
            public void a(com.android.volley.VolleyError error) {
                super.a(error);
            }
        });
        executeRequest(request);
    }



    private void loadOtherPeopleFiles() {
        OtherPeopleFileParam param = new OtherPeopleFileParam(ColorfulApplication.getAccessToken());
        // Unlike loadFolderDetail, the user id here is always the logged-in user's, and the owner
        // is chosen by the target role id and the friend flag.
        param.setUserId(ColorfulApplication.getLoginUserId().toString());
        param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
        param.setFolderType("1");
        param.setPageNo(1);
        param.setPageFileNum(100000000);
        param.isFriend(getIntent().getBooleanExtra("is_friend", false));
        param.setTargetRid(targetRoleId);
        CloudFolderDetailRequest request =
                new CloudFolderDetailRequest(param, new ApiCallback<CloudFolderDetailResponse>(this) {
                    @Override
                    public void a(CloudFolderDetailResponse response) {
                        super.a(response);
                        final CloudFolderDetailResponse.Data body = response.getData();
                        refreshInBackground(body.getFiles());
                    }
                },new ApiErrorCallback(this));
        executeRequest(request);
    }

    /**
     * Runs the local query and the save of the server list off the main thread, then rebuilds
     * uploadTasks on the main thread. The tasks field carries the query result from doInBackground
     * to onPostExecute.
     */
    final void refreshInBackground(final List<CloudFileInfo> cloudFileInfos){
        AppHelper.executeAsyncTask(new AsyncTask<Object, Object, Map<Long, String>>() {
            private List<WrapUploadTask> tasks;

            @Override
            protected Map<Long, String> doInBackground(Object[] params) {
                // Example: targetRoleId 0 queries the current role's tasks, and targetRoleId 57
                // queries role 57's tasks.
                long roleId = targetRoleId == 0 ? ColorfulApplication.getCurrentUserRole().getId() : targetRoleId;
                // onPostExecute refills the list the adapter was built with from this query.
                tasks = UploadTaskDao.queryTasks(userId, roleId,
                        UploadTaskDao.OPERATE_IMAGE);
                // The returned map, keyed by file id, decides in onPostExecute which local tasks
                // are moved over to the cloud entries.
                return UploadTaskDao.saveCloudFiles(cloudFileInfos);
            }

            @Override
            protected void onPostExecute(Map<Long, String> err_map) {
                uploadTasks.clear();
                uploadTasks.addAll(tasks);
                // Each local task whose file id is a key in the map leaves the list, gets its
                // remote URL built from the mapped object name, and is appended to cloudFileInfos
                // so that the loop below re-adds it as a cloud entry.
                if (err_map != null && err_map.size() > 0) {
                    for (Iterator<WrapUploadTask> it = uploadTasks.iterator(); it.hasNext();) {
                        WrapUploadTask task = it.next();
                        long fileId = task.task.getFileId();
                        String objectName = err_map.get(fileId);
                        if (objectName != null) {
                            it.remove();
                            task.task.setRemoteUrl(AvatarUploader.getFileUrl(objectName));
                            cloudFileInfos.add(UploadTaskDao.toCloudFileInfo(task.task));
                        }
                    }
                }
                // The files the cloud lists show as finished uploads, each once.
                Set<Long> listed = new HashSet<>();
                for (CloudFileInfo file : cloudFileInfos) {
                    if (listed.add(file.getFileid())) {
                        uploadTasks.add(new WrapUploadTask(UploadTaskDao.toUploadTask(file)));
                    }
                }
                refreshHeader();
            }
        }, new Object[0]);
    }

    /**
     * Stores total minus used space under "cloud_residue_space", the figure uploadIfSpaceEnough
     * checks; for example, 1000 total and 400 used stores 600.
     */
    private void loadSpaceInfo(){
        CloudSpaceInfoParam param = new CloudSpaceInfoParam(ColorfulApplication.getAccessToken());
        param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
        param.setUserId(userId);

        CloudDocumentInfoRequest request = new CloudDocumentInfoRequest(param, new ApiCallback<CloudDocumentInfoResponse>(this) {
            @Override
            public void a(CloudDocumentInfoResponse response) {
                super.a(response);

                CloudDocumentInfoResponse.Data body = response.getData();
                long residueSpace = body.getTotalSpace() - body.getTotalUsedSpace();


                LogUtils.log("TAG", "剩余：" + Formatter.formatFileSize(MyPhotoActivity.this, residueSpace));

                PrefsUtils.putLong("cloud_residue_space", residueSpace);
            }
        }, new ApiErrorCallback(this) {
            @Override
            public void a(com.android.volley.VolleyError error) {
                super.a(error);
            }


        });
        executeRequest(request,true);
    }


    /**
     * Redraws the grid after any change to uploadTasks, updates the count badge and the navigation
     * button, and pushes the new count into the activity result.
     */
    final void refreshHeader(){
        final ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // Height goes back to WRAP_CONTENT first, so an extra height from an earlier pass does not
        // carry over.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adapter.notifyDataSetChanged();
        gridView.requestLayout();
        if (uploadTasks.size() > 12) {
            // Posted so the height is read after the pending layout. Example: a measured 1200 px
            // grid with a 300 px item dimension becomes 1300 px, a third of a row taller.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    layoutParams.height = gridView.getHeight() + getResources().getDimensionPixelSize(R.dimen.grid_item_height) / 3;
                    gridView.setLayoutParams(layoutParams);
                }
            });
        }
        // With visibleMode 3 the owner gets "管理", which opens the popup; otherwise the owner gets
        // "删除", which is hidden while the list is empty.
        if (visibleMode != 3) {
            if (uploadTasks.size() > 0) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(uploadTasks.size() + "");
                if (!isOtherPeople) {
                    setNavigationRightText("删除");
                    setNavigationRightTextColor(getResources().getColorStateList(R.color.black));
                }
            } else {
                countText.setVisibility(View.GONE);
                if (!isOtherPeople) {
                    setNavigationRightTextVisible(false);
                }
            }
        } else {

            if (uploadTasks.size() > 0) {
                countText.setVisibility(View.VISIBLE);
                countText.setText(uploadTasks.size() + "");
            } else {
                countText.setVisibility(View.GONE);
            }
            if (!isOtherPeople) {
                setNavigationRightText("管理");
                setNavigationRightTextColor(getResources().getColorStateList(R.color.black));
            }
        }

        // Only sets the result; the activity stays open, so whoever started it receives the latest
        // count whenever it closes.
        finishWithCount(uploadTasks.size());
    }


    /**
     * Keeps the order of uploadTasks; the result is empty when nothing is ticked.
     */
    private ArrayList<WrapUploadTask> getSelectedTasks() {
        ArrayList<WrapUploadTask> selectedTasks = new ArrayList<>();
        for (WrapUploadTask task : uploadTasks) {
            if (task.isSelect) {
                selectedTasks.add(task);
            }
        }
        return selectedTasks;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_visibility:

                // popupWindow is set here because this entry can only be tapped from a popup that
                // togglePopup has created.
                popupWindow.dismiss();
                Intent intent = new Intent(this, ContactsChooseActivity.class);
                intent.putExtra("from", 6);
                intent.putExtra("CLOUD_FILE_VISIBLE", visibleList);
                // The chosen list comes back in onActivityResult under code 11 and is then sent by
                // updateFileVisible.
                startActivityForResult(intent, 11);

                break;
            case R.id.tv_delete:

                TextView tvDelete = popupView.findViewById(R.id.tv_delete_label);
                // Only the "删除" label enters edit mode; the popup is dismissed and the grid
                // redrawn in every case.
                if (tvDelete.getText().equals("删除")) {
                    setNavigationRightText("取消");
                    setEditMode(true);
                }
                popupWindow.dismiss();
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_action:
                // The button label decides its action: "添加照片" opens the picker, and any other
                // label, set by setEditMode(true), deletes the ticked photos after confirmation.
                if (actionButton.getText().equals("添加照片")) {
                    AppHelper.startMultiImagePicker(this, 9, 1);
                } else {
                    // The selection is taken when the button is tapped, so the confirm button
                    // deletes exactly these tasks even if the ticks change while the dialog is
                    // open.
                    final ArrayList<WrapUploadTask> selectedTasks = getSelectedTasks();
                    if (selectedTasks.size() == 0) {
                        Toast.makeText(this, "你还未选择要删除的照片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final ShareDialogBuilder mShareDialogBuilder = new ShareDialogBuilder();
                    mShareDialogBuilder.showOn(this);
                    mShareDialogBuilder.setTitle("确认删除照片？");
                    mShareDialogBuilder.addButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShareDialogBuilder.dismiss();

                        }
                    });

                    mShareDialogBuilder.addButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteSelectedTasks(selectedTasks);
                            mShareDialogBuilder.dismiss();
                        }
                    });
                }

                break;
            case R.id.navigation_right_text:
            case R.id.ib_right:
                // The navigation label cycles through states: "删除" enters edit mode and shows
                // "取消"; "取消" leaves it and puts back "删除" or "管理" by visibleMode; "管理" opens the
                // popup.
                if (getNavigationRightText().equals("删除")) {
                    setEditMode(true);
                    setNavigationRightText("取消");
                } else if (getNavigationRightText().equals("取消")) {
                    setEditMode(false);
                    if (visibleMode != 3) {
                        setNavigationRightText("删除");
                    } else {
                        setNavigationRightText("管理");
                    }
                } else if (getNavigationRightText().equals("管理")) {

                    // togglePopup builds a fresh window only when none exists yet or it holds
                    // another view; otherwise it dismisses the current one, and the next line
                    // shows whichever window popupWindow then holds.
                    togglePopup(popupView, ScreenUtils.dpToPx(96));
                    popupWindow.showAsDropDown(findViewById(R.id.ib_right), 0 - ScreenUtils.dpToPx(138), - ScreenUtils.dpToPx(1));

                }

                adapter.notifyDataSetChanged();
                break;
            case R.id.negative_button:
                confirmDialog.dismiss();

                break;
            case R.id.positive_button:
                // Opens the purchase screen with goods_type 2; its return under code 1005 reloads
                // the free space whatever the result code is.
                Intent intent2CloudDtail = new Intent(MyPhotoActivity.this, BuyRolesActivity.class);
                intent2CloudDtail.putExtra("goods_type", 2);
                startActivityForResult(intent2CloudDtail, 1005);

                break;
            default:

                super.onClick(v);
                break;
        }

    }



    private void finishWithCount(int count) {

        Intent data = new Intent();
        data.putExtra("club_photos", count);
        data.putExtra("extra_image_count", count);
        setResult(RESULT_OK, data);

    }

    /**
     * Splits the selection: uploaded tasks are deleted on the server, and all others are dropped
     * locally at once. Example: ids 12 (uploaded), 7 (pending) and 34 (uploaded) give fileIds
     * "12,34", with task 7 removed immediately.
     */
    private void deleteSelectedTasks(final ArrayList<WrapUploadTask> selectedTasks) {
        String fileIds = null;
        final List<WrapUploadTask> failedTasks = new ArrayList<>();
        final List<WrapUploadTask> succeedTasks = new ArrayList<>();
        for (WrapUploadTask task:selectedTasks) {
            if (task.task.getStatus() == UploadState.UPLOAD_SUCCEED.getCode()) {
                if (fileIds == null) {
                    fileIds = task.task.getFileId() + "";
                } else {
                    fileIds += "," + task.task.getFileId();
                }
                succeedTasks.add(task);
            } else {
                failedTasks.add(task);
            }
        }
        // fileIds is still null only when no selected task had finished uploading, so no server
        // call is needed and the screen refreshes now.
        if (fileIds == null) {
            for (WrapUploadTask task : failedTasks) {
                uploadTasks.remove(task);
                UploadManager.removeTask(task.task.getTaskId());
                UploadTaskDao.delete(task.task);
            }
            setEditMode(false);
            refreshHeader();
        } else {
            // The non-uploaded tasks leave the list here, but the grid is only refreshed once the
            // server call succeeds and removeTasksInBackground runs.
            for (WrapUploadTask task : failedTasks) {
                uploadTasks.remove(task);
                UploadManager.removeTask(task.task.getTaskId());
                UploadTaskDao.delete(task.task);
            }
            DeleteFileParam param = new DeleteFileParam(ColorfulApplication.getAccessToken());
            param.setUserId(userId);
            param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
            param.setFileIds(fileIds);
            param.setFolderId(getIntent().getLongExtra("floderId", 0));
            DeleteFileRequest request = new DeleteFileRequest(param, new ApiCallback<CloudResponse>(MyPhotoActivity.this) {
                @Override
                public void a(CloudResponse response) {
                    super.a(response);
                    removeTasksInBackground(succeedTasks);
                }
            }, new ApiErrorCallback(MyPhotoActivity.this));
            executeRequest(request);
        }
    }


    /**
     * Each task is removed from the upload manager and the database in the background. The list
     * removal and screen refresh then run on the main thread in onPostExecute.
     */
    private void removeTasksInBackground(final List<WrapUploadTask> tasks){
        AppHelper.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] params) {
                for (WrapUploadTask task : tasks) {
                    UploadManager.removeTask(task.task.getTaskId());
                    UploadTaskDao.delete(task.task);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                uploadTasks.removeAll(tasks);
                setEditMode(false);
                refreshHeader();
            }
        }, new Object[0]);
    }

    /**
     * Saves the given cloud files, then drops every listed entry whose file id matches one of them
     * and leaves edit mode. The nested loop stops at the first match for each entry.
     */
    final void deleteCloudFilesInBackground(final List<CloudFileInfo> success){
        AppHelper.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object[] params) {
                UploadTaskDao.saveCloudFiles(success);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                for (Iterator<WrapUploadTask> it = uploadTasks.iterator(); it.hasNext();) {
                    WrapUploadTask task = it.next();
                    for (CloudFileInfo file:success) {
                        if (file.getFileid() == task.task.getFileId()) {
                            it.remove();
                            break;
                        }
                    }
                }
                setEditMode(false);
                refreshHeader();
            }
        }, new Object[0]);
    }

    /**
     * Replaces the list with only the local tasks for userId and the chosen role; the server list
     * is not merged in here.
     */
    final void loadTasksInBackground(){
        AppHelper.executeAsyncTask(new AsyncTask<Object, Object, List<WrapUploadTask>>() {
            @Override
            protected List<WrapUploadTask> doInBackground(Object[] params) {
                long roleId = targetRoleId == 0 ? ColorfulApplication.getCurrentUserRole().getId() : targetRoleId;
                return UploadTaskDao.queryTasks(userId, roleId, UploadTaskDao.OPERATE_IMAGE);
            }

            @Override
            protected void onPostExecute(List<WrapUploadTask> tasks) {
                uploadTasks.clear();
                uploadTasks.addAll(tasks);
                refreshHeader();
            }
        }, new Object[0]);
    }

    /**
     * Entering edit mode clears every tick and turns the action button into a red delete button.
     * Leaving it neither clears ticks nor notifies the adapter, so callers redraw the grid
     * themselves.
     */
    private  void  setEditMode(boolean editMode) {
        if (editMode) {
            for (WrapUploadTask task : uploadTasks) {
                task.isSelect = false;
            }
            actionButton.setText("删除");
            actionButton.setTextColor(Color.parseColor("#ed5758"));
            setNavigationRightTextColor(getResources().getColorStateList(R.color.black));
            adapter.notifyDataSetChanged();
        } else {
            actionButton.setText("添加照片");
            actionButton.setTextColor(getResources().getColor(R.color.bg_color_blue));
            setNavigationRightTextColor(getResources().getColorStateList(R.color.black));
        }

    }



    /**
     * The dialog can't be dismissed by touching outside it. tasksIds holds one slot per path and
     * is passed both to the uploader and to MyPhotoUploadListener along with the dialog.
     */
    private void uploadImages(String[] paths, LinkedHashMap<Long, String> data) {
        final MessageDialog dialog = new MessageDialog(MyPhotoActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.inflateCustomView(R.layout.custom_dialog_uploading_video);
        dialog.show();

        int [] tasksIds = new int[paths.length];
        UploadManager.OnTaskListener listener = new MyPhotoUploadListener(this, tasksIds, dialog);
        AvatarUploader.upload(paths, data, tasksIds, listener);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:

                if (resultCode == Activity.RESULT_OK) {
                    String[] paths = data.getStringArrayExtra("extra_multiple_images_path");
                    for (String path : paths) {
                        LogUtils.log("MyPhotoActivity", "path = " + path);
                    }
                    LinkedHashMap<Long, String> imageData = null;

                    // The optional extra is JSON for a map from Long to String; the TypeToken
                    // keeps those generic types for Gson. imageData stays null when the extra is
                    // empty or missing.
                    String extraOriginalData = data.getStringExtra("extra_original_image_data");
                    if (!TextUtils.isEmpty(extraOriginalData)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<LinkedHashMap<Long, String>>() {
                        }.getType();
                        imageData = gson.fromJson(extraOriginalData, type);
                    }

                    uploadIfSpaceEnough(paths, imageData);


                }

                break;
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    // Kept in the field first, so reopening the chooser starts from the list just
                    // picked.
                    visibleList = data.getStringExtra("CLOUD_FILE_VISIBLE");
                    updateFileVisible(visibleList);
                }
                break;
            case 1005:
                loadSpaceInfo();
                break;

            default:
                break;
        }


    }

    /**
     * Sums the sizes of the picked files (File.length gives 0 for a missing file) and compares
     * them with the cached free space. Example: 3 MB and 2 MB against 8 MB stores 3 MB and
     * uploads. With no cached value the stored -1 is below any total, so the buy dialog appears.
     */
    private void uploadIfSpaceEnough(String[] paths, LinkedHashMap<Long, String> imageData) {
        long residueSpace = PrefsUtils.getLong("cloud_residue_space", -1L);
        long uploadSize = 0;
        for (String s:paths) {
            File file = new File(s);
            uploadSize += file.length();
        }
        if (uploadSize > residueSpace) {
            confirmDialog = new MessageDialog(MyPhotoActivity.this);
            confirmDialog.setMessage("云存储空间不足");
            confirmDialog.setPositiveButton("去购买", MyPhotoActivity.this);
            confirmDialog.setNegativeButton("稍后再说", MyPhotoActivity.this);
            confirmDialog.show();


        } else {
            // The space is taken off the cached value before the upload starts, so later picks are
            // checked against what is left.
            PrefsUtils.putLong("cloud_residue_space", residueSpace - uploadSize);
            uploadImages(paths, imageData);

        }
    }

    private void updateFileVisible(final String visibleList) {


        CloudFileVisibleUpdateParam param = new CloudFileVisibleUpdateParam(ColorfulApplication.getAccessToken());
        param.setUserId(ColorfulApplication.getLoginUserId().toString());
        param.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
        param.setFolderId(String.valueOf(getIntent().getLongExtra("floderId", 0)));
        param.setVisibleList(visibleList);
        CloudFileVisibleUpdateRequest request = new CloudFileVisibleUpdateRequest(param, new ApiCallback<CloudFileVisibleUpdateResponse>(this) {
            @Override
            public void a(CloudFileVisibleUpdateResponse response) {
                super.a(response);

                CloudFileVisibleUpdateResponse.Data body = response.getData();
                long updateTime = body.getUpdateTime();
                // On success the list is stored under two fixed keys and under per user, role and
                // folder keys such as "visibleList_<user>_<role>_<folder>", beside the server's
                // update time.
                PrefsUtils.putString("folder_visible_list", visibleList);
                PrefsUtils.putString("floder_pic_visible_list", visibleList);
                String s = "updateTime_" + ColorfulApplication.getLoginUserId() + "_" + ColorfulApplication.getCurrentUserRole().getId() + "_" + getIntent().getLongExtra("floderId", 0);
                PrefsUtils.putLong(s, updateTime);
                String visibleListS = "visibleList_" + ColorfulApplication.getLoginUserId() + "_" + ColorfulApplication.getCurrentUserRole().getId() + "_" + getIntent().getLongExtra("floderId", 0);
                PrefsUtils.putString(visibleListS, visibleList);

            }
        }, new ApiErrorCallback(this));
        executeRequest(request,false);

    }

    protected void showPopup(View popupView, int height) {

        // A background drawable is set before the window is shown; with it, outside touches reach
        // the listener below, which dismisses the window.
        popupWindow = new PopupWindow(popupView, ScreenUtils.dpToPx(187), height, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void togglePopup(View popupView, int height) {
        if (popupWindow != null && popupView == popupWindow.getContentView()) {
            popupWindow.dismiss();
        } else {
            showPopup(popupView, height);
        }
    }

    /**
     * True only while the navigation text is visible and either it or the popup's delete label
     * reads "取消".
     */
    public boolean isCancelMode() {
        TextView tvDelete = popupView.findViewById(R.id.tv_delete_label);
        return (getNavigationRightText().equals("取消") || (tvDelete.getText().equals("取消"))) && isNavigationRightTextVisible();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the same analytics page name that onResume starts, so each visible period is timed
        // as one page view.
        MobclickAgent.onPageEnd("HisPicPage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HisPicPage");
    }
}
