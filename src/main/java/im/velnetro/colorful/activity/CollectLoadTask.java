/*
 * Rebuilds CollectBean rows from the local database before the server is asked. In the background
 * it reads the current user role's stored collects, parses each stored JSON string back into a
 * Collect with Gson, and maps it like CollectGetCallback does. On the main thread it then appends
 * the rows, refreshes the adapter and starts the server load from Long.MAX_VALUE.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.api.domain.Collect;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.db.bean.LocalCollect;
import im.velnetro.colorful.db.dao.CollectDao;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从本地数据库加载收藏
 *
 */
class CollectLoadTask extends AsyncTask<Object, Integer, ArrayList<CollectBean>> {
    final CollectActivity activity;

    CollectLoadTask(CollectActivity aActivity) {
        this.activity = aActivity;
    }

    @Override
    protected ArrayList<CollectBean> doInBackground(Object... params) {
        // Reads under the current user role id, the same id CollectSaveTask writes under, so each
        // role gets only its own cached collects.
        List<LocalCollect> collects = CollectDao.getCollects(ColorfulApplication.getCurrentUserRole().getId().longValue());
        ArrayList<Collect> temps = new ArrayList<>();
        ArrayList<CollectBean> result = new ArrayList<>();
        // A null or empty result leaves temps empty, so the task returns an empty list and still
        // goes on to the server load.
        if(collects != null && collects.size() > 0) {
            for(LocalCollect collect:collects){
                temps.add(GsonUtils.gson.fromJson(collect.getCollect(), Collect.class));
            }
        }
        for(Collect collect:temps){
            // fromSource is read here on the background thread; value 2 leaves out type 3 voice
            // collects.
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

            // A parse failure is printed and the bean still goes into the result with the common
            // fields; unknown types get no content.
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

                        // An article is read either from top-level fields or from the nested
                        // "articleString" object, whichever is present and non-null.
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
            result.add(bean);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<CollectBean> collectBeans) {
        super.onPostExecute(collectBeans);
        // This runs on the main thread, so the shared collects list and adapter are touched only
        // there. Rows are appended, not replaced.
        activity.collects.addAll(collectBeans);
        activity.adapter.notifyDataSetChanged();
        // The server load starts only after the cached rows are in place, with Long.MAX_VALUE as
        // its starting value.
        activity.loadCollectsFrom(Long.MAX_VALUE);
    }
}
