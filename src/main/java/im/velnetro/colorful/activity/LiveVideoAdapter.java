/*
 * Renders the activity's Video list in three row types. Type 0 is a bare View for a null or
 * unreadable item, type 1 is a live item from video_live_item, and type 2 is a replay item from
 * video_play_item. getView builds and tags a LiveVideoViewHolder when a row is first created and
 * reads it back from the convertView tag afterwards. Recycling hands back a row of the same type,
 * so getViewTypeCount must cover every value getItemViewType returns. The list is shared with the
 * activity through setVideos.
 */
package im.velnetro.colorful.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ScreenUtils;

import java.util.List;

class LiveVideoAdapter extends BaseAdapter {

    final LiveVideoListActivity activity;
    
    /**
     * Null until setVideos is called, and getCount treats null as zero rows.
     */
    private List<Video> videos;
    
    LiveVideoAdapter(LiveVideoListActivity activity) {
        super();
        this.activity = activity;
    }
    
    
    /**
     * Keeps the caller's list reference, so later changes to that list appear after
     * notifyDataSetChanged.
     */
    public void setVideos(List<Video> videos){
        this.videos = videos;
    }
    
    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for a null list or an out-of-range position, and getItemViewType catches that and
        // falls back to type 0.
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Any exception while reading the item becomes type 0. For example, position 5 with only 3
        // videos yields the empty-View type.
        try {
            Video video = (Video)getItem(position);
            if(video == null)
                type = 0;
            else
            {
                if(video.isLive())
                    type = 1;
                else
                    type = 2;
            }
        } catch (Exception e) {}
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        LiveVideoViewHolder holder;
        if ( null == convertView) {
            if(itemViewType == 0)
            {
                // Type 0 rows get no holder and have no data bound below.
                convertView = new View(parent.getContext());
                holder = null;
            }
            else if(itemViewType == 1)
            {
                //直播视图
                holder = new LiveVideoViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.video_live_item, null);
                holder.thumbnailImage = (ImageView)convertView.findViewById(R.id.image_thumbnail);
                holder.coverImage = (ImageView)convertView.findViewById(R.id.image_cover);
                holder.nicknameText = (TextView)convertView.findViewById(R.id.text_nickname);
                holder.titleText = (TextView)convertView.findViewById(R.id.title_text);
                holder.playCountText = (TextView)convertView.findViewById(R.id.text_play_count);
                holder.areaText = (TextView)convertView.findViewById(R.id.text_area);
                convertView.setTag(holder);
            }
            else if(itemViewType == 2)
            {
                //点播item
                holder = new LiveVideoViewHolder();
                convertView = View.inflate(parent.getContext(), R.layout.video_play_item, null);
                holder.coverImage = (ImageView)convertView.findViewById(R.id.image_cover);
                holder.typeLabel = (TextView)convertView.findViewById(R.id.type_label);
                holder.coverImage = (ImageView)convertView.findViewById(R.id.image_cover);
                holder.nicknameText = (TextView)convertView.findViewById(R.id.text_nickname);
                holder.titleText = (TextView)convertView.findViewById(R.id.title_text);
                holder.playCountText = (TextView)convertView.findViewById(R.id.text_play_count);
                holder.areaText = (TextView)convertView.findViewById(R.id.text_area);
                convertView.setTag(holder);
            }
            else
            {
                holder = null;
            }
        } else {
            // A reused type 0 View carries a null tag. Only types 1 and 2 read the holder, so that
            // is harmless.
            holder = (LiveVideoViewHolder) convertView.getTag();
        }
        if(itemViewType == 1)
        {
            Video video = (Video)getItem(position);
            // The al chain gets the avatar path, uses ic_main_default_head as both placeholder and
            // error image, applies the activity's avatarTransform, and targets thumbnailImage. The
            // cover below is sized to the screen width by 506 through
            // AppHelper.transformThumbnailUrl.
            al.a(activity).a(video.getImgPath()).error(R.drawable.ic_main_default_head).placeholder(R.drawable.ic_main_default_head).transform(activity.avatarTransform).tag(activity).centerCrop().fit().into(holder.thumbnailImage);
            holder.playCountText.setText(video.getPlayTimes() + "人在看");
            holder.coverImage.setBackgroundResource(R.drawable.list_item_bg_top_hl);
            //封面背景
            al.a(activity).a(AppHelper.transformThumbnailUrl(video.getCover(),ScreenUtils.getScreenWidth(),506)).tag(activity).centerCrop().fit().into(holder.coverImage);
            //标题
            holder.titleText.setText(video.getTitle());
            //昵称
            holder.nicknameText.setText(video.getNickname());
            //地址
            if(!TextUtils.isEmpty(video.getAreaId())){
                holder.areaText.setText(video.getAreaId());
            }else{
                // A null or empty area id shows the fixed text "火星" instead.
                holder.areaText.setText("火星");
            }
        }else if(itemViewType == 2)
        {
            // Replay rows have no avatar. Their cover uses list_item_replay_default_bg as both
            // placeholder and error image, and the count is suffixed with "人看过" rather than "人在看".
            Video video = (Video)getItem(position);
            //播放次数
            holder.playCountText.setText(video.getPlayTimes() + "人看过");
            //直播封面图
            al.a(activity).a(AppHelper.transformThumbnailUrl(video.getCover(),ScreenUtils.getScreenWidth(),506)).placeholder(R.drawable.list_item_replay_default_bg).error(R.drawable.list_item_replay_default_bg).tag(activity).centerCrop().fit().into(holder.coverImage);
            //直播title
            holder.titleText.setText(video.getTitle());
            //直播昵称
            holder.nicknameText.setText(video.getNickname());
            //直播地址
            if(!TextUtils.isEmpty(video.getAreaId())){
                holder.areaText.setText(video.getAreaId());
            }else{
                holder.areaText.setText("火星");
            }
        }
        Log.e("POSITION", position + "");
        return convertView;
    }
    
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, which are 0, 1 and 2.
        return 3;
    }
}
