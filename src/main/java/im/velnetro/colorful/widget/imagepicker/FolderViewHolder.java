/*
 * Holds the cover, check mark, name and count views of one folder row, each found by id once in
 * the constructor. ImageFolderAdapter stores the holder in the row's tag, so recycled rows reuse
 * these lookups.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class FolderViewHolder {

	ImageView coverImage;

	ImageView checkMark;

	TextView nameText;

	TextView countText;

	final ImageFolderAdapter adapter;

	public FolderViewHolder(ImageFolderAdapter adapter, View view) {
		this.adapter = adapter;
		coverImage = (ImageView) view.findViewById(R.id.folder_cover_image);
		checkMark = (ImageView) view.findViewById(R.id.folder_check_image);
		nameText = (TextView) view.findViewById(R.id.folder_name_text);
		countText = (TextView) view.findViewById(R.id.folder_count_text);
	}
}
