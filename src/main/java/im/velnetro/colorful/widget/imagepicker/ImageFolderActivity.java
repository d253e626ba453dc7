/*
 * Shows the device's image folders from MediaStore in a ListView, with an all-images entry first.
 * onCreate binds ImageFolderAdapter to the empty folders list and starts FolderLoadTask through
 * AppHelper. queryFolders builds the folder list with blocking content-resolver queries and is not
 * called from this class. onDestroy cancels the task; it relies on loadTask having been assigned
 * in onCreate.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.widget.ListView;

import java.util.ArrayList;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.util.AppHelper;

public class ImageFolderActivity extends NavigationBarActivity{

	/**
	 * Shared between the adapter and this activity; the adapter is built on this same list
	 * instance.
	 */
	ArrayList<FolderItem> folders;
	ImageFolderAdapter adapter;
	
	private AsyncTask loadTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorful_activity_image_folder);
		
		setNavigationTitle("图片范围");
		
		ListView listView = (ListView) findViewById(R.id.listView);
		
		folders = new ArrayList<FolderItem>();
		adapter = new ImageFolderAdapter(folders, mLayoutInflater);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FolderClickListener(this));
		loadFolders();
	}

	@Override
	protected void onDestroy() {
		// cancel(true) also interrupts the background thread if the task is still running.
		loadTask.cancel(true);
		super.onDestroy();
	}
	
	private void loadFolders() {
		loadTask = new FolderLoadTask(this);
		// The task takes varargs parameters; an empty array passes none.
		AppHelper.executeAsyncTask(loadTask, new Object[0]);
	}

	/**
	 * The first query reads every image sorted by _ID and walks it backwards, so bucket IDs are
	 * collected in order of their newest image. A second query per bucket then fills that folder's
	 * count, name and cover. For example, rows 1(A), 2(B), 3(A) are walked as 3, 2, 1, giving
	 * buckets [A, B]. The result is All (cover from row 3), then A (count 2), then B (count 1).
	 */
	final ArrayList<FolderItem> queryFolders(){
        Cursor cursor;
        ArrayList<FolderItem> folderList = new ArrayList<FolderItem>();
        String[] projection = {MediaStore.Images.ImageColumns.DATA, Media._ID, MediaStore.Images.ImageColumns.BUCKET_ID}; 
        String selection = null;
        String selectionArgs[] = null;
        String sortOrder = Media._ID;//按ID排序
        cursor = getContentResolver().query(Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        // With a null or empty cursor, the method returns an empty list, with not even the
        // all-images entry.
        if (null != cursor && cursor.getCount() > 0) { 
        	//添加全部图片项
        	ArrayList<String> bucketIdList = new ArrayList<String>();
        	// The last row has the highest _ID, so it supplies the all-images cover.
        	cursor.moveToLast();//从最后一条记录开始
        	FolderItem folderGeneral = new FolderItem();
        	folderGeneral.setName("所有图片");//"All Images"
        	// The aggregate entry carries no count, unlike each bucket, whose count is its row
        	// total.
        	folderGeneral.setCount(null);
        	folderGeneral.setCoverPath(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)));
        	folderList.add(folderGeneral);
        	String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
        	// ArrayList.contains is a linear scan, which keeps the first-seen order while dropping
        	// repeats.
        	if (!bucketIdList.contains(bucketId)) {
        		bucketIdList.add(bucketId);
        	}
        	while(cursor.moveToPrevious()){//向前遍历其余记录
        		String bucketId1 = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
        		if (!bucketIdList.contains(bucketId1)) {
        			bucketIdList.add(bucketId1);
        		}
        	}
        	cursor.close(); 
        	
        	for (int i = 0; i < bucketIdList.size(); i++) {//获取子文件夹的具体内容
        		String[] projection2 = {MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,MediaStore.MediaColumns.DATA}; 
        		String selection2 = MediaStore.Images.ImageColumns.BUCKET_ID + "=" + bucketIdList.get(i); 
        		Cursor cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection2, selection2, null, MediaStore.Images.ImageColumns.BUCKET_ID);
        		// A bucket whose query returns no rows adds no entry.
        		if (null != cursor1 && cursor1.getCount() > 0) {//加载此文件夹下图片
        			FolderItem folder = new FolderItem();
        			folder.setCount(String.valueOf(cursor1.getCount()));
        			// The folder's cover path is read from this last row.
        			cursor1.moveToLast();
        			folder.setBucketId(cursor1.getString(cursor1.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)));
        			folder.setName(cursor1.getString(cursor1.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)));
        			folder.setCoverPath(cursor1.getString(cursor1.getColumnIndex(MediaStore.MediaColumns.DATA)));
        			folderList.add(folder);
        			cursor1.close();
        		}
        	}
        } else if (null != cursor) {
        	cursor.close();
        }
		return folderList;
	}

}
