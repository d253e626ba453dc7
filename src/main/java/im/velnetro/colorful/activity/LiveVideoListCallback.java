/*
 * Applies one page of video-list results to LiveVideoListActivity. Load-more appends to the list
 * and refresh replaces it. The activity's videos list, page counter, lastLoadedCount and footer
 * view are shared with LiveVideoLoadMoreListener, which asks for another page only when
 * lastLoadedCount is at least 10. A response whose success field is not the string "true" only
 * shows a failure toast.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.Video;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.request.livevideo.VideoListResponse;
import im.velnetro.colorful.widget.LoadingState;

import java.util.List;

class LiveVideoListCallback extends ApiCallback<VideoListResponse> {

    final LiveVideoListActivity activity;
    final boolean loadMore;
    
    LiveVideoListCallback(LiveVideoListActivity activity, Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void a(VideoListResponse response) {
        super.a(response);
        // Success is compared as a string, so null or any other text counts as failure.
        if ("true".equals(response.getSuccess())) {
        	if(loadMore){
        		  List<Video> list = response.getOnline_videos();
                  // Skips videos already in the list according to Video.equals, so overlapping
                  // pages add no duplicate rows.
                  for(Video video : list){
                  	if(!activity.videos.contains(video))
                  		activity.videos.add(video);
                  }
                  // page is advanced after each load-more, and a refresh sets it to 2.
                  activity.page++;
                  activity.footerView.setState(LoadingState.TheEnd);
                  activity.lastLoadedCount = list.size();
                  // Fewer than 10 items means the last page, and the raw page size is counted
                  // including duplicates. The footer is removed, and the load-more listener stops
                  // requesting. For example, 7 items removes the footer and 10 keeps it.
                  if(activity.lastLoadedCount<10){
                  	activity.refreshListView.getRefreshableView().removeFooterView(activity.footerView.getView());
                  }
        	}else{
                  activity.refreshListView.onRefreshComplete();
                  activity.videos.clear();
                  activity.videos.addAll(response.getOnline_videos());
                  activity.lastLoadedCount = activity.videos.size();
                  activity.page = 2;
                  
                  // When exactly one footer is present, the loading footer is added back and set
                  // to TheEnd, so a refresh can re-enable load-more after a short page removed it.
                  if(activity.refreshListView.getRefreshableView().getFooterViewsCount()==1){
                  	activity.refreshListView.getRefreshableView().addFooterView(activity.footerView.getView());
                      activity.footerView.setState(LoadingState.TheEnd);
                  }
                  
                  activity.adapter.setVideos(activity.videos);
                  activity.adapter.notifyDataSetChanged();
                  activity.refreshListView.getRefreshableView().setSelection(1);
                  
                  // The included empty view is shown or hidden from the size of the refreshed
                  // list.
                  if(activity.videos == null || activity.videos.size() == 0){
                  	activity.findViewById(R.id.id_include_empty_view_include).setVisibility(View.VISIBLE);
                  }else{
                  	activity.findViewById(R.id.id_include_empty_view_include).setVisibility(View.GONE);
                  }
        	}
        } else {
            Toast.makeText(activity, "数据加载失败" , Toast.LENGTH_SHORT).show();
        }
    }
}
