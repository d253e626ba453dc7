/*
 * Encodes PCM chunks into AAC LC (mono, 44100 Hz, 24000 bit/s) with a MediaCodec and hands each
 * encoded frame to an AacFrameListener, with a 7-byte ADTS header in front of it. The constructor
 * configures and starts the codec, so encode can be called right away. Each encode call queues at
 * most one input chunk and then drains every output buffer that is ready. Output produced while no
 * listener is set is encoded and then dropped.
 */
package im.velnetro.colorful.av.hls;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import im.velnetro.colorful.util.LogUtils;

@TargetApi(16)
public class AacEncoder {

	/**
	 * Set through setListener and read for each output frame, so a change takes effect from the
	 * next frame that is drained.
	 */
	private AacFrameListener listener;

	private MediaCodec codec;

	public AacEncoder(int maxInputSize) {
		// If creating or configuring the codec throws IOException, the constructor throws an
		// IllegalStateException carrying it as the cause.
		try {
			codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
			MediaFormat format = new MediaFormat();
			format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
			format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 1);
			format.setInteger(MediaFormat.KEY_SAMPLE_RATE, 44100);
			format.setInteger(MediaFormat.KEY_BIT_RATE, 24000);
			format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			// Caps the size of each input buffer. encode puts the whole data array into one
			// buffer, so a chunk larger than this makes ByteBuffer.put throw
			// BufferOverflowException.
			format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException("AAC encoder setup failed", e);
		}
	}

	/**
	 * Fills the first 7 bytes of pcmOut with an ADTS header whose 13-bit frame-length field is
	 * dataLen, which must count the header too. The length is split across bytes 3 to 5: for
	 * example, dataLen 100 gives byte 3 = 0x40 (100 >> 11 is 0), byte 4 = 12 (100 >> 3) and byte 5
	 * = (4 << 5) + 0x1F = 0x9F.
	 */
	private void writeAdtsHeader(byte[] pcmOut, int dataLen) {
        pcmOut[0] = (byte) 0xFF;
        pcmOut[1] = (byte) 0xF9; // ID(MPEG-2) Layer(0) no CRC(1)
        pcmOut[2] = (byte) 0x50; // AAC LC, 44100 Hz
        pcmOut[3] = (byte) (0x40 + (dataLen >> 11));
        pcmOut[4] = (byte) ((dataLen & 0x7FF) >> 3);
        pcmOut[5] = (byte) (((dataLen & 0x07) << 5) + 0x1F);
        pcmOut[6] = (byte) 0xFC;
	}

	/**
	 * Stops the codec but keeps it allocated. Any exception is printed and swallowed, so a
	 * teardown path can call this without failing.
	 */
	public void stop() {
		if (codec != null) {
			try {
				codec.stop();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setListener(AacFrameListener listener) {
		this.listener = listener;
	}

	public void encode(byte[] data) {
		ByteBuffer[] encoderInBuffers = codec.getInputBuffers();
		ByteBuffer[] encoderOutputBuffers = codec.getOutputBuffers();

		int inputIndex;
		try {
			// Waits up to 3000 microseconds for a free input buffer. If none frees up, this chunk
			// is not queued, but output that is already encoded is still drained below.
			inputIndex = codec.dequeueInputBuffer(3000);
			if (inputIndex >= 0) {
				ByteBuffer inputBuffer = encoderInBuffers[inputIndex];
				inputBuffer.clear();
				inputBuffer.put(data);
				// Presentation time and flags are 0 for every chunk.
				codec.queueInputBuffer(inputIndex, 0, data.length, 0, 0);
			}

			int outputIndex;
			MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
			// A zero timeout means the loop collects only output that is ready now. Any negative
			// status (no buffer yet, or a format or buffer-set change) ends the loop.
			outputIndex = codec.dequeueOutputBuffer(info, 0);
			while (outputIndex >= 0) {
				ByteBuffer outputBuffer = encoderOutputBuffers[outputIndex];
				outputBuffer.position(info.offset);
				// The frame-length field counts header plus payload, so a 371-byte payload gives
				// pcmOutLen 378.
				int pcmOutLen = info.size + 7;
				byte[] pcmOut = new byte[pcmOutLen];
				writeAdtsHeader(pcmOut, pcmOutLen);
				outputBuffer.get(pcmOut, 7, info.size);
				// Codec-config output is wrapped but not delivered. It is still released below so
				// the codec can reuse the buffer.
				if (listener != null && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
					listener.onAacFrame(pcmOut, this);
				}
				codec.releaseOutputBuffer(outputIndex, false);
				outputIndex = codec.dequeueOutputBuffer(info, 0);
            }
		} catch (IllegalStateException e) {
			// MediaCodec throws this when it is not in the executing state, for example after
			// stop. The chunk is dropped and encode returns normally.
			e.printStackTrace();
			LogUtils.log("AACEncoder", "dequeueInputBuffer IllegalStateException");
		}
	}

	/**
	 * Frees the codec. encode, stop and release must not be called on this instance afterwards.
	 */
	public void release() {
		codec.release();
	}
}
