package im.velnetro.colorful.av;

/**
 * Turns camera preview frames into the I420 frames the encoder takes.
 */
class YuvConvertUtils {

	/** Preview frames in the camera's default NV21 layout: a Y plane, then V and U interleaved. */
	static final int FORMAT_NV21 = 1;

	/**
	 * Crops the cropWidth x cropHeight area at (cropX, cropY) out of a width x height frame, turns
	 * it clockwise by rotation degrees (0, 90, 180 or 270) and writes it to dst as I420: the Y
	 * plane, then U, then V, each chroma plane at half width and height. The crop origin is taken
	 * down to even values, as chroma comes in 2x2 blocks. Returns 0, or -1 when the format or
	 * rotation is not known, the crop leaves the frame, or dst is too small.
	 */
	static int convertToI420(byte[] src, int width, int height, int cropX, int cropY, int cropWidth, int cropHeight,
			int rotation, byte[] dst, int format) {
		if (format != FORMAT_NV21 || rotation % 90 != 0) {
			return -1;
		}
		cropX &= ~1;
		cropY &= ~1;
		if (cropX < 0 || cropY < 0 || cropX + cropWidth > width || cropY + cropHeight > height
				|| dst.length < cropWidth * cropHeight * 3 / 2 || src.length < width * height * 3 / 2) {
			return -1;
		}
		int turns = ((rotation / 90) % 4 + 4) % 4;
		int outWidth = turns % 2 == 0 ? cropWidth : cropHeight;
		int outHeight = turns % 2 == 0 ? cropHeight : cropWidth;
		for (int y = 0; y < outHeight; y++) {
			for (int x = 0; x < outWidth; x++) {
				dst[y * outWidth + x] = src[sourceIndex(turns, x, y, cropX, cropY, cropWidth, cropHeight, width)];
			}
		}
		int chromaWidth = outWidth / 2;
		int chromaHeight = outHeight / 2;
		int uStart = outWidth * outHeight;
		int vStart = uStart + chromaWidth * chromaHeight;
		int uvPlane = width * height;
		for (int y = 0; y < chromaHeight; y++) {
			for (int x = 0; x < chromaWidth; x++) {
				int pixel = sourceIndex(turns, x, y, cropX / 2, cropY / 2, cropWidth / 2, cropHeight / 2, width / 2);
				int row = pixel / (width / 2);
				int column = pixel % (width / 2);
				int vu = uvPlane + row * width + column * 2;
				dst[vStart + y * chromaWidth + x] = src[vu];
				dst[uStart + y * chromaWidth + x] = src[vu + 1];
			}
		}
		return 0;
	}

	/**
	 * Index in a plane of the given stride of the crop pixel that lands at (x, y) after the turns.
	 */
	private static int sourceIndex(int turns, int x, int y, int cropX, int cropY, int cropWidth, int cropHeight, int stride) {
		int sx;
		int sy;
		switch (turns) {
		case 1:
			sx = y;
			sy = cropHeight - 1 - x;
			break;
		case 2:
			sx = cropWidth - 1 - x;
			sy = cropHeight - 1 - y;
			break;
		case 3:
			sx = cropWidth - 1 - y;
			sy = x;
			break;
		default:
			sx = x;
			sy = y;
			break;
		}
		return (cropY + sy) * stride + cropX + sx;
	}
}
