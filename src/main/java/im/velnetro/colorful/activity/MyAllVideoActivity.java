/*
 * Lists the photo (type 1) or video (type 2) folders of the current user, picked by the
 * "FolderType" intent extra. A background task loads folders once at creation, while a server
 * request runs on every onStart; onDocumentsLoaded rebuilds the list, and also returns image and
 * video totals to the caller. Tapping a folder opens the matching photo or video page.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoParam;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoRequest;
import im.velnetro.colorful.request.cloud.CloudDocumentInfoResponse;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class MyAllVideoActivity extends NavigationBarActivity implements AdapterView.OnItemClickListener {
	/**
	 * 1 shows photos and 2 videos; it also picks the title and the page opened on tap.
	 */
	int folderType;
	private ListView listView;

	private DocumentFolderAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_all_video);
		listView = (ListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		folderType = getIntent().getIntExtra("FolderType", 0);

		if (folderType == 1) {
			setNavigationTitle("照片");
		} else if (folderType == 2) {
			setNavigationTitle("视频");
		}

		loadDocuments();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every return to the foreground, so the list is refreshed from the server after
		// any child page closes.
		requestDocumentInfo();
	}

	/**
	 * 在后台加载文件夹数据
	 */
	private void loadDocuments() {
		AppHelper.executeAsyncTask(new LoadDocumentsTask(this), new Object[0]);
	}

	/**
	 * 文件夹数据加载完毕的回调方法
	 * 
	 * @param folders
	 */
	final void onDocumentsLoaded(List<DocumentInfo> folders) {
		// Only folders matching folderType are listed, but the totals count every folder of type 1
		// or 2. Example: folders (type 1, 3 files), (type 2, 5 files), (type 1, 2 files) with
		// folderType 1 list two folders and give image 5, video 5.
		List<DocumentInfo> folders1 = new ArrayList<>();
		long videoCount = 0;
		long imageCount = 0;
		for (DocumentInfo doc : folders) {
			if (doc.getFolderType() == folderType) {
				folders1.add(doc);
				doc.getFileNum();
			}
			if (doc.getFolderType() == 1) {
				imageCount += doc.getFileNum();
			} else if (doc.getFolderType() == 2) {
				videoCount += doc.getFileNum();
			}
		}

		// The totals are narrowed from long to int and set as the result on each call, so the
		// latest load is what the caller receives.
		Intent intent = new Intent();
		intent.putExtra("extra_video_count", (int) videoCount);
		intent.putExtra("extra_image_count", (int) imageCount);
		setResult(Activity.RESULT_OK, intent);
		adapter = new DocumentFolderAdapter(this, folders1);
		listView.setAdapter(adapter);
	}

	/**
	 * 向服务器端请求数据
	 */
	private void requestDocumentInfo() {
		CloudDocumentInfoParam requestParam = new CloudDocumentInfoParam(ColorfulApplication.getAccessToken());
		// Role and user ids are sent as strings taken from the current session.
		requestParam.setRoleId(ColorfulApplication.getCurrentUserRole().getId().toString());
		requestParam.setUserId(ColorfulApplication.getLoginUserId().toString());
		final CloudDocumentInfoRequest loadDocumentsRequest = new CloudDocumentInfoRequest(requestParam,
				new CloudDocumentCallback(this, this) ,new ApiErrorCallback(this));
		// The flag is true only while no adapter exists, that is before the first load has
		// finished.
		executeRequest(loadDocumentsRequest, adapter == null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = null;

		if (folderType == 2) {
			i = new Intent(this, MyVideoActivity.class);
		} else if (folderType == 1) {
			i = new Intent(this, MyPhotoActivity.class);
		}

		// The item is read from the current adapter at the tapped position, and the folder's id,
		// name and visibility settings go to the next page; extra_role_id is forwarded from this
		// page's own intent, default 0.
		DocumentInfo fd = (DocumentInfo) adapter.getItem(position);
		i.putExtra("extra_title", fd.getFolderName());
		i.putExtra("extra_role_id", getIntent().getLongExtra("extra_role_id", 0));
		i.putExtra("floderId", fd.getFolderId());
		i.putExtra("visible", fd.getVisibleState());
		i.putExtra("FLODER_VISIBLE_LIST", fd.getVisibleList());
		startActivity(i);
	}
}
