/*
 * List adapter for MyAllVideoActivity that shows one row per DocumentInfo folder, with its name,
 * file count and an image loaded through Picasso. The row's look depends on activity.folderType,
 * which is read at bind time, so a change only shows after the rows are bound again.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.DocumentInfo;
import im.velnetro.colorful.util.AppHelper;

import java.util.List;

class DocumentFolderAdapter extends BaseAdapter {
    /**
     * Held by reference as passed in; it may be null, which getCount treats as empty.
     */
    private List<DocumentInfo> folders;
    final MyAllVideoActivity activity;

    public DocumentFolderAdapter(MyAllVideoActivity activity, List folders) {
        this.activity = activity;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return folders == null ? 0 : folders.size() ;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; the list view only asks for positions below getCount, which
        // is 0 for a null list.
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View contentView = View.inflate(parent.getContext(), R.layout.item_my_folder_list, null);
        ImageView iv = (ImageView) contentView.findViewById(R.id.iv_document_home);
        TextView tv = (TextView) contentView.findViewById(R.id.tv_folder_name);
        TextView tv_folder_file_num = (TextView) contentView.findViewById(R.id.tv_folder_file_num);
        ImageView iv_folder_photo_next = (ImageView) contentView.findViewById(R.id.iv_folder_photo_next);
        DocumentInfo item = (DocumentInfo) getItem(position);
        // folderType 1 hides the arrow and suffixes the count with 张, giving for example 12张; any
        // other value shows the arrow and uses 个.
        if (activity.folderType == 1) {
            iv_folder_photo_next.setVisibility(View.GONE);
            tv_folder_file_num.setText(item.getFileNum() + "张");
        } else {
            iv_folder_photo_next.setVisibility(View.VISIBLE);
            tv_folder_file_num.setText(item.getFileNum() + "个");
        }
        // Tagging the request with this adapter lets Picasso pause or cancel all of its loads
        // together by that tag.
        Picasso.with(parent.getContext())
                .load(AppHelper.transformImageUrlByDp(item.getImgUrl(), 67.0F, 67.0F))
                .fit()
                .centerCrop()
                .tag(this)
                .into(iv);
        tv.setText(item.getFolderName());
        return contentView;
    }
}
