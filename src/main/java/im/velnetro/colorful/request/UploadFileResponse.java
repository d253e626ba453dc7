package im.velnetro.colorful.request;

import com.velnetro.api.base.BaseResponse;

/**
 * 文件上传回复对象
 */
public class UploadFileResponse extends BaseResponse{
}
