package im.velnetro.colorful.av.hls.upload;

/**
 * 上传状态
 */
enum UploadState {
    /**
     * 上传中
     */
    UPLOADING,

    /**
     * 取消
     */
    CANCELED,
    /**
     * 正在等待上传(队列中)
     */
    WAITING,
}
