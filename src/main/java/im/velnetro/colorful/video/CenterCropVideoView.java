/*
 * A VideoView whose measured size can be set from a video's and a target's dimensions so that the
 * video covers the target area, with any overflow cut off. computeCenterCrop stores the scaled
 * size in two fields. Once both are non-zero, onMeasure replaces the normal measurement with them.
 */
package im.velnetro.colorful.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import im.velnetro.colorful.util.LogUtils;

public class CenterCropVideoView extends VideoView {

	public CenterCropVideoView(Context context) {
		this(context, null);
	}

	public CenterCropVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CenterCropVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Zero until computeCenterCrop sets a size; while either is zero, onMeasure keeps VideoView's
	 * own measurement.
	 */
	private int measuredWidth;
	private int measuredHeight;

	/**
	 * If both dimensions equal their targets, no branch changes the stored size, and the previous
	 * size (or 0 at first) stays.
	 */
	public void computeCenterCrop(int videoWidth, int videoHeight,
			int targetWidth, int targetHeight) {
		if (videoWidth == targetWidth && videoHeight == targetHeight) {
			// 两个尺寸一样。不需要任何调整
		} else if (videoWidth > targetWidth && videoHeight < targetHeight) {
			// 视频(宽,窄)，目标(窄，宽)
			float scale = (float) targetHeight / videoHeight;
			// Wider but shorter video: the height is matched and the width scaled by the same
			// factor, e.g. 1920x1080 into 1080x1920 gives 3413x1920.
			measuredWidth = (int) (scale * videoWidth);
			measuredHeight = targetHeight;
		} else if (videoWidth < targetWidth && videoHeight > targetHeight) {
			// 视频(窄，宽)，目标(宽，窄)
			float scale = (float) targetWidth / videoWidth;
			measuredWidth = targetWidth;
			measuredHeight = (int) (scale * videoHeight);
		} else {
			// 其他情况（宽高都比目标大或都比目标小，或有一边与目标相等），按比例覆盖目标
			float widthRatio = (float) videoWidth / targetWidth;
			float heightRatio = (float) videoHeight / targetHeight;
			if (widthRatio > heightRatio) {
				// videoWidth / heightRatio equals videoWidth * targetHeight / videoHeight: 640x360
				// into 1080x1920 has ratios 0.59 and 0.19, so the width becomes 3413 at height
				// 1920.
				float scale = videoWidth / heightRatio;
				measuredWidth = (int) scale;
				measuredHeight = targetHeight;
			} else if (widthRatio == heightRatio) {
				measuredWidth = targetWidth;
				measuredHeight = targetHeight;
			} else {
				measuredWidth = targetWidth;
				// Mirror case: the width is matched and the height becomes videoHeight /
				// widthRatio.
				float scale = videoHeight / widthRatio;
				measuredHeight = (int) scale;
			}
		}
		
		LogUtils.log("CenterCropVideoView", "videoWidth"+videoWidth);
		LogUtils.log("CenterCropVideoView", "videoHeight"+videoHeight);
		LogUtils.log("CenterCropVideoView", "targetWidth"+targetWidth);
		LogUtils.log("CenterCropVideoView", "targetHeight"+targetHeight);
		LogUtils.log("CenterCropVideoView", "measuredWidth"+measuredWidth);
		LogUtils.log("CenterCropVideoView", "measuredHeight"+measuredHeight);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (measuredWidth != 0 && measuredHeight != 0) {
			setMeasuredDimension(measuredWidth, measuredHeight);
			LogUtils.log("CenterCropVideoView", "setMeasuredDimension"+measuredWidth+" "+measuredHeight);
		}
	}
}
