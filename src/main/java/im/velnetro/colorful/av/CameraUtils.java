package im.velnetro.colorful.av;

import android.hardware.Camera;

import java.util.List;

/**
 * Picks camera preview settings from what the camera supports.
 */
@SuppressWarnings("deprecation")
class CameraUtils {

	/**
	 * The supported size equal to width x height, else the one whose area is closest to it.
	 */
	static Camera.Size getPreviewSize(int width, int height, Camera.Parameters parameters) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size best = parameters.getPreviewSize();
		long bestDiff = Long.MAX_VALUE;
		for (Camera.Size size : sizes) {
			if (size.width == width && size.height == height) {
				return size;
			}
			long diff = Math.abs((long) size.width * size.height - (long) width * height);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		return best;
	}

	/**
	 * The supported range (in frames per 1000 seconds, as the camera gives them) that reaches fps
	 * with the highest minimum, else the range with the highest maximum.
	 */
	static int[] getPreviewFpsRange(int fps, Camera.Parameters parameters) {
		List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
		int target = fps * 1000;
		int[] best = null;
		for (int[] range : ranges) {
			int min = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX];
			int max = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX];
			if (min <= target && max >= target) {
				if (best == null || best[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] < target
						|| best[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] > target
						|| min > best[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) {
					best = range;
				}
			} else if (best == null || (best[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] < target
					&& max > best[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])) {
				best = range;
			}
		}
		return best;
	}
}
