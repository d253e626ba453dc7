package im.velnetro.colorful.widget.imagepicker;

/**
 * One image folder (MediaStore bucket) of the picker: name, image count as text, cover image and
 * bucket id. The all-images entry has no bucket and no count.
 */
public class FolderItem {
	private String name;
	private String count;
	private String coverPath;
	private String bucketId;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCoverPath() {
		return coverPath;
	}

	public void setCoverPath(String coverPath) {
		this.coverPath = coverPath;
	}

	/**
	 * The bucket id, which the picker loads the folder's images by.
	 */
	public String getPath() {
		return bucketId;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public boolean isAllFolder() {
		return bucketId == null;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
