/*
 * Feeds a list of image folders to a list view, one row per FolderItem showing its name, an
 * optional image count, a check mark when selected and a cover picture. Rows are recycled: getView
 * inflates item_folder only when no convertView is given. getViewHolder caches a FolderViewHolder
 * in the view tag, so findViewById runs once per row view. The adapter keeps the list it was given
 * rather than a copy.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.io.File;
import java.util.ArrayList;

public class ImageFolderAdapter extends BaseAdapter {
	private ArrayList<FolderItem> folders;
	private LayoutInflater inflater;

	public ImageFolderAdapter(ArrayList<FolderItem> folders, LayoutInflater inflater) {
		this.inflater = inflater;
		this.folders = folders;
	}


	/**
	 * Returns the holder stored in the view's tag, creating and storing one the first time a
	 * freshly inflated row is seen.
	 */
	private FolderViewHolder getViewHolder(View convertView) {
		FolderViewHolder holder = (FolderViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new FolderViewHolder(this, convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(R.layout.item_folder, null);
		}
		final FolderViewHolder holder = getViewHolder(view);
		FolderItem folderItem = folders.get(position);
		holder.nameText.setText(folderItem.getName());
		// A null count hides the text. Otherwise it shows the count followed by 张, so 12 gives
		// 12张.
		if (folderItem.getImageCount() == null) {
			holder.countText.setVisibility(View.GONE);
		} else {
			holder.countText.setText(folderItem.getImageCount() + "张");
			holder.countText.setVisibility(View.VISIBLE);
		}
		// Both branches set visibility because a recycled row may still carry the previous
		// folder's check mark.
		if (folderItem.isSelected()) {
			holder.checkMark.setImageResource(R.drawable.common_icon_radiobtn_check);
			holder.checkMark.setVisibility(View.VISIBLE);
		} else {
			holder.checkMark.setVisibility(View.GONE);
		}
		// Each getView call starts the chained load of the cover file into coverImage, with a
		// placeholder, fit, centre crop and the tag image_picker_folder.
		com.f.c.al.a(ColorfulApplication.getAppContext()).a(new File(folderItem.getCoverPath())).placeholder(R.drawable.ic_place_holder).fit().centerCrop().tag("image_picker_folder").into(holder.coverImage);
		return view;
	}


}
