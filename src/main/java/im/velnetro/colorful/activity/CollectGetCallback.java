/*
 * Turns a page of server collects into CollectBean rows for CollectActivity. Each Collect's
 * content is JSON whose fields depend on its type, and voice collects are skipped when fromSource
 * is 2. The first page replaces the list and is then written to the local database by
 * CollectSaveTask. Later pages are appended, and an empty page stops paging through hasMore.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.Collect;
import com.velnetro.api.response.CollectGetResponse;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.TipViewFactory;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载收藏的回调
 *
 */
class CollectGetCallback extends ApiCallback<CollectGetResponse> {
    final CollectActivity activity;

    CollectGetCallback(CollectActivity aActivity, Context context) {
        super(context);
        this.activity = aActivity;
    }

    @Override
    public void a(CollectGetResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            List<Collect> collects = response.getCollects();
            // Only an empty page clears hasMore; a partly filled page leaves it unchanged.
            if(collects.size() <= 0){
                activity.hasMore = false;
            }
            // Clearing on the first server page also drops any rows that CollectLoadTask appended
            // from the local cache.
            if(activity.isFirstPage){
                activity.collects.clear();
            }
            for (Collect collect : collects) {
                // With fromSource 2, type 3 (voice) collects are neither shown nor counted, yet
                // the whole unfiltered page still goes to CollectSaveTask.
                if(activity.fromSource == 2){
                    if(collect.getType() == 3){
                        continue;
                    }
                }
                CollectBean bean = new CollectBean();
                bean.setId(collect.getCollectId());
                bean.setCollectTime(collect.getCollectTime());
                bean.setCreatorHeadImg(collect.getCreatorHeadImg());
                bean.setCreatorName(collect.getCreatorName());
                bean.setType(collect.getType());

                // If the content fails to parse, the JSONException is printed and the bean is
                // still added with only the common fields above. Types map to 1 text, 2 imageUrl,
                // 3 voice URL and length, 4 video image, length and URL, and 8 article fields; any
                // other type gets no content.
                JSONObject object = null;
                try {
                    object = new JSONObject(collect.getContent());
                    switch (collect.getType()) {
                        case 1:
                            bean.setText(object.optString("text"));
                            break;
                        case 2:
                            bean.setImageUrl(object.optString("imageUrl"));
                            break;
                        case 3:
                            bean.setVoiceUrl(object.optString("voiceUrl"));
                            bean.setVoiceLength(object.optInt("voiceLength"));
                            break;
                        case 4:
                            bean.setVideoImageUrl(object.optString("videoImageUrl"));
                            bean.setVideoLength(object.optInt("videoLength"));
                            bean.setVideoUrl(object.optString("videoUrl"));
                            break;
                        case 8:

                            // Type 8 has two shapes: fields at the top level, or nested under
                            // "articleString". isNull is true for both an absent key and JSON
                            // null, so only a present value takes the nested path.
                            if (object.isNull("articleString")) {
                                bean.setArticle_id(object.optString("article_id"));
                                bean.setArticle_thumbnail(object.optString("article_thumbnail"));
                                bean.setArticle_title(object.optString("article_title"));
                                bean.setIname(object.optString("interest_name"));
                            }else{
                                JSONObject objectTouse = object.getJSONObject("articleString");
                                bean.setArticle_id(objectTouse.optString("article_id"));
                                bean.setArticle_thumbnail(objectTouse.optString("article_thumbnail"));
                                bean.setArticle_title(objectTouse.optString("article_title"));
                                bean.setIname(objectTouse.optString("interest_name"));
                            }

                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.collects.add(bean);
            }
            activity.adapter.notifyDataSetChanged();
            if (activity.collects.size() == 0
                    && activity.collectList.getEmptyView() == null) {
                activity.collectList.setEmptyView(TipViewFactory.createTipView(activity.mLayoutInflater, R.drawable.no_collect, "你还没有收藏"));
            }
            // The flag is cleared before saving, so only the first page is cached and later pages
            // are just appended.
            if (activity.isFirstPage) {
                activity.isFirstPage = false;
                activity.loadTask = new CollectSaveTask(this, collects);
                AppHelper.executeAsyncTask(activity.loadTask, new Object[0]);
            }
        } else {
            LogUtils.debug("CollectActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
