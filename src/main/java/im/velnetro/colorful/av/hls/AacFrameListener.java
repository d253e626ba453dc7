package im.velnetro.colorful.av.hls;

/**
 * Receives each encoded AAC frame, ADTS header included, from the encoder that made it.
 */
public interface AacFrameListener {

	void onAacFrame(byte[] frame, AacEncoder encoder);
}
