/*
 * Finishes the upload step of posting an image feed. The success path needs a 200 or 206 status
 * and a response whose ret flag is set and whose data list is non-empty. It then collects each
 * file URL into a JSON array, stores it as the images of the ImageFeedCreateParam, and asks the
 * fragment to post the feed. Every other outcome clears sending and shows a failure toast.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.db.bean.CloudFileInfo;
import im.velnetro.colorful.request.cloud.CloudUploadResponse;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import com.google.gson.Gson;
import com.velnetro.api.request.ImageFeedCreateParam;

import org.json.JSONArray;

import java.util.Iterator;

class UploadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String>
{
    final FeedListFragment fragment;
	final String[] filePaths;
	final ImageFeedCreateParam callback;
	final long localFeedId;

	UploadCallback(FeedListFragment feedlistfragment, String[] s, ImageFeedCreateParam request, long l)
    {
        fragment = feedlistfragment;
        filePaths = s;
        callback = request;
        localFeedId = l;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpexception, String s)
    {
        fragment.sending = false;
        AppHelper.showToastSafe(fragment.activity, "\u53D1\u9001\u5931\u8D25\uff0C\u8BF7\u91CD\u65B0\u53D1\u9001!");
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseinfo)
    {
        // Temporary files are deleted as soon as a response arrives, before the status is checked.
        // The onFailure path does not delete them.
        AppHelper.deleteTempFiles(filePaths);
        LogUtils.info("Upload", (String)responseinfo.result);
        if(responseinfo.statusCode == 200 || responseinfo.statusCode == 206)
        {
            CloudUploadResponse cloStream = (new Gson()).fromJson((String)responseinfo.result, CloudUploadResponse.class);
            if(cloStream.isRet() && cloStream.getData() != null && cloStream.getData().size() > 0)
            {
                // Collect the uploaded file URLs and post the image feed with them
                JSONArray _jsonObj = new JSONArray();
                CloudFileInfo cloObj;
                // The update clause runs after each body, so each URL is put right after its item
                // is read. Three uploaded files give a JSON array of three URLs in response order.
                for(Iterator _iterator = cloStream.getData().iterator(); _iterator.hasNext(); _jsonObj.put(cloObj.getFileUrl()))
                    cloObj = (CloudFileInfo)_iterator.next();

                callback.setImages(_jsonObj.toString());
                // The early return leaves sending true. FeedImageCreateCallback sets it to false
                // when the create response arrives.
                fragment.postImageFeed(callback, localFeedId);
                return;
            }
        }
        fragment.sending = false;
        AppHelper.showToastSafe(fragment.activity, "\u53D1\u9001\u5931\u8D25\uff0C\u8BF7\u91CD\u65B0\u53D1\u9001!");
    }
}
