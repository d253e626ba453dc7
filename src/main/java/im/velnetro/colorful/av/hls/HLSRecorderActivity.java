/*
 * Runs a live broadcast from camera and microphone. Camera preview frames are copied into the
 * bounded frameQueue at a rate paced by the timer's maxFrames, and AAC frames from AacEncoder go
 * into audioQueue. handleFrame writes raw frames to the current frame file; when rollRequested is
 * set, it closes that file as a FramePart on partQueue and opens the next. handleAudio cuts the
 * audio file whenever audioPartIndex falls behind videoPartIndex, so audio parts follow the same
 * cuts. Parts are encoded, joined into .ts files and uploaded through uploadQueue. The volatile
 * flags and part indexes are shared between the UI thread, the timer and the worker threads. A
 * room must exist before startLive, and stopRecording ends the take before endLive closes the
 * room.
 */
package im.velnetro.colorful.av.hls;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.av.hls.request.CreateRoomParam;
import im.velnetro.colorful.av.hls.request.CreateRoomRequest;
import im.velnetro.colorful.av.hls.request.EndLiveParam;
import im.velnetro.colorful.av.hls.request.EndLiveRequest;
import im.velnetro.colorful.av.hls.request.VideoSaveParam;
import im.velnetro.colorful.av.hls.request.VideoSaveRequest;
import im.velnetro.colorful.av.hls.upload.UploadParamsFactory;
import im.velnetro.colorful.av.hls.upload.UploadQueue;
import im.velnetro.colorful.av.hls.upload.UploadTask;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.util.StorageUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;
import im.velnetro.media.LiveClient;
import im.velnetro.media.UrlBuilder;
import im.velnetro.media.exception.NetException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 视频直播: creates a live room, records camera and microphone, cuts the take into parts of 10
 * s (YUV to H.264, then AAC and H.264 into one .ts part) and uploads every part and the cover to
 * the room. Ending the live ends the room and offers to keep the video.
 */
public class HLSRecorderActivity extends NavigationBarActivity implements Camera.PreviewCallback,
		TextureView.SurfaceTextureListener, BDLocationListener, AacFrameListener {

	private static final String TAG = "HLSRecorderActivity";

	/**
	 * All files of a take sit flat in this one folder, and FileOutputStream truncates by default,
	 * so a new live overwrites files left with the same index.
	 */
	private static final String HLS_DIR = StoragePaths.rootPath + "hls/";

	/**
	 * Static and not final; saveBytesToFile writes the cover here and uploadRoomInfo is handed the
	 * path.
	 */
	static String coverPath = HLS_DIR + "cover.jpg";

	RecorderHandler handler;

	LiveClient liveClient;

	private UploadQueue uploadQueue;

	private Camera camera;

	private TextureView textureView;

	ProgressBar progressBar;

	TextView hintText;

	TextView bitrateText;

	EditText titleEdit;

	private TextView startButton;

	private TextView locationText;

	LiveCommentFragment commentFragment;

	LiveCommentEditFragment commentEditFragment;

	Dialog liveDialog;

	View loadingView;

	Animation fadeOutAnim;

	LocationClient locationClient;

	private BDLocation location;

	BroadcastReceiver connectivityReceiver;

	PowerManager.WakeLock wakeLock;

	private ScheduledExecutorService recordTimer;

	/**
	 * 直播房间号，创建房间成功后得到
	 */
	String roomNo;

	boolean fromChat;

	long currentTimeFlag;

	/**
	 * 摄像头预览的宽高
	 */
	private int previewWidth;

	private int previewHeight;

	/**
	 * Sets the frame queue size (3 × 15 = 45 frames) and the timer's frame interval (1000 / 15 ≈
	 * 66.7 ms).
	 */
	private int frameRate = 15;

	/**
	 * 当队列元素超过此值时，将会丢掉后面的来临的帧
	 */
	private int queueCapacity;

	/**
	 * Frames accepted into frameQueue since the live started; onPreviewFrame keeps it at or below
	 * maxFrames.
	 */
	private int writtenFrames;

	/**
	 * Ensures only the first recorded frame is turned into the cover.
	 */
	private boolean coverTaken;

	AudioRecord audioRecord;

	int audioBufferSize;

	AacEncoder audioCapture;

	FileOutputStream audioStream;

	BufferedOutputStream audioBuffered;

	private FileOutputStream videoStream;

	/**
	 * 预览帧数据和AAC帧数据的队列
	 */
	ArrayBlockingQueue<byte[]> frameQueue;

	/**
	 * With capacity 400, offer drops AAC frames when the queue is full instead of blocking the
	 * encoder callback.
	 */
	ArrayBlockingQueue<byte[]> audioQueue;

	/**
	 * 写完的视频分段和音频分段，等待编码上传
	 */
	LinkedBlockingQueue<FramePart> partQueue;

	LinkedBlockingQueue<String> audioPathQueue;

	/**
	 * 已生成的ts分段
	 */
	Vector<FramePartInfo> commentQueue;

	/**
	 * Created by handleFrame on the first cut, so it starts only when a first part is ready.
	 */
	FramePartsUploadThread segmentThread;

	int videoPartIndex;

	int audioPartIndex;

	int framePartFrameCount;

	long partStartTime;

	long stopTime;

	/**
	 * 已录制的毫秒数（计时器每5毫秒加5）
	 */
	long queuedFrames;

	int maxFrames;

	int progress;

	int captureCount;

	int counter1;

	int counter2;

	int counter3;

	long timestamp1;

	long timestamp2;

	long timestamp3;

	/**
	 * Volatile so that a flag set on one thread is seen by the other threads that poll it.
	 */
	volatile boolean recording;

	volatile boolean started;

	volatile boolean stopping;

	volatile boolean stopped;

	volatile boolean ioError;

	volatile boolean cameraReady;

	volatile boolean audioReady;

	volatile boolean uploadDone;

	volatile boolean rollRequested;

	volatile boolean flag1;

	/**
	 * Set once the notifying end request has gone out; it blocks repeated notifying requests and
	 * stops onDestroy from sending its own.
	 */
	boolean endRequested;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hls_recorder);
		setNavigationTitle("视频直播");
		fromChat = getIntent().getBooleanExtra("extra_from_chat", false);
		currentTimeFlag = getIntent().getLongExtra("current_time_flag", 0);
		textureView = (TextureView) findViewById(R.id.texture_video_preview);
		textureView.setSurfaceTextureListener(this);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressBar.setMax(1200);
		hintText = (TextView) findViewById(R.id.text_time);
		bitrateText = (TextView) findViewById(R.id.text_bitrate);
		titleEdit = (EditText) findViewById(R.id.edit_live_title);
		locationText = (TextView) findViewById(R.id.text_location);
		startButton = (TextView) findViewById(R.id.button_record);
		startButton.setOnClickListener(this);
		commentFragment = new LiveCommentFragment();
		commentEditFragment = new LiveCommentEditFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.layout_live_comment, commentFragment)
				.replace(R.id.layout_live_comment_edit, commentEditFragment).commit();
		handler = new RecorderHandler(this);
		liveClient = LiveClient.getInstance(ColorfulApplication.getAppContext());
		uploadQueue = new UploadQueue(400);
		// Frames beyond 3 seconds' worth (45 at 15 fps) are dropped in onPreviewFrame. The extra
		// slot keeps room for the empty end marker that stopRecording offers, so the marker always
		// fits.
		queueCapacity = 3 * frameRate;
		frameQueue = new ArrayBlockingQueue<>(queueCapacity + 1);
		audioQueue = new ArrayBlockingQueue<>(400);
		partQueue = new LinkedBlockingQueue<>();
		audioPathQueue = new LinkedBlockingQueue<>();
		commentQueue = new Vector<>();
		// Calling shutdown right after submitting still lets the queued load run; the executor's
		// thread ends once that task finishes.
		ExecutorService ffmpegLoadExecutor = Executors.newSingleThreadExecutor();
		new FfmpegLoadTask(this).executeOnExecutor(ffmpegLoadExecutor);
		ffmpegLoadExecutor.shutdown();
		startLocation();

		// Available space is compared in MB by dividing twice by 1024, e.g. 80 MB free shows the
		// low-space dialog. Neither dialog can be cancelled, so only its button closes it.
		if (!StorageUtils.isExternalStorageMounted()) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("SD卡未装载，请先装载SD卡。");
			builder.addButton("确定", new FinishClickListener3(this, builder));
		} else if (StorageUtils.getExternalAvailableBytes() / 1024 / 1024 < 100) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("手机剩余存储空间不足100M，可能导致直播失败，请先清理存储空间。");
			builder.addButton("确定", new DismissClickListener(this, builder));
		}
		initAudioRecorder();
	}

	private void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		// Location comes without GPS, in gcj02 coordinates, refreshed every 60 s. Only the latest
		// fix is kept, for the room's position and the address label.
		option.setOpenGps(false);
		option.setCoorType("gcj02");
		option.setAddrType("all");
		option.setScanSpan(60000);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		this.location = location;
		if (location.hasAddr()) {
			locationText.setText(location.getAddrStr());
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_record:
			// With no room yet, a press requests one. While recording, a press goes through the
			// same end-live dialog as the back key. Presses in any other state do nothing.
			if (roomNo == null) {
				createRoom();
			} else if (recording) {
				onBackPressed();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	private void createRoom() {
		CreateRoomParam param = new CreateRoomParam(ColorfulApplication.getAccessToken());
		param.setIid(ColorfulApplication.getCurrentUserRole().getInterestId());
		param.setRid(ColorfulApplication.getCurrentUserRole().getId());
		String title = titleEdit.getText().toString().trim();
		param.setTitle(TextUtils.isEmpty(title) ? ColorfulApplication.getCurrentUserRole().getNickname() + "的视频直播" : title);
		// Coordinates are sent only when a location fix has already arrived; otherwise the room is
		// created without them.
		if (location != null) {
			param.setLatitude(location.getLatitude());
			param.setLongitude(location.getLongitude());
		}
		executeRequest(new CreateRoomRequest(param, new CreateRoomListener(this, this), new ResponseErrorListener(this, this)));
	}

	@Override
	public void onBackPressed() {
		if (recording) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(true);
			builder.setCancelable(true);
			builder.setTitle("正在直播，确定要结束直播吗？");
			builder.addButton("取消", new DismissClickListener2(this, builder));
			builder.addButton("结束直播", new StopRecordClickListener(this, builder));
		} else if (flag1) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(true);
			builder.setCancelable(true);
			builder.setTitle("直播视频正在上传，退出将丢失未上传的视频，确定要退出吗？");
			builder.addButton("取消", new DismissClickListener(this, builder));
			builder.addButton("退出", new ExitFinishClickListener(this, builder));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onNavigationLeftClick() {
		onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens the camera when coming back while the texture still exists; the null check
		// avoids a second open when onSurfaceTextureAvailable already opened one.
		if (textureView.isAvailable() && camera == null) {
			openCamera(textureView.getSurfaceTexture());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Returns at once unless still recording. When recording, it stops the timer, the audio
		// and the camera before the rest of the teardown.
		stopRecording(true);
		releaseCamera();
		if (recordTimer != null) {
			recordTimer.shutdown();
			recordTimer = null;
		}
		// A null token removes every pending callback and message of the handler.
		handler.removeCallbacksAndMessages(null);
		uploadQueue.cancelAll();
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
			locationClient = null;
		}
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		// A live left before its end was confirmed is still ended on the server.
		if (roomNo != null && !endRequested) {
			endLive(roomNo, false);
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		LogUtils.log(TAG, "onSurfaceTextureAvailable");
		openCamera(surface);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		releaseCamera();
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	@SuppressWarnings("deprecation")
	private void openCamera(SurfaceTexture surface) {
		try {
			camera = Camera.open();
			// Turns only the on-screen preview for portrait; the bytes delivered to onPreviewFrame
			// keep the sensor's orientation.
			camera.setDisplayOrientation(90);
		} catch (Exception e) {
			e.printStackTrace();
			if (camera != null) {
				camera.release();
				camera = null;
			}
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("无法打开相机，可能是没有权限，请到系统权限管理中开启“拍照/录像”权限。");
			builder.addButton("确定", new FinishClickListener4(this, builder));
			return;
		}
		Camera.Parameters parameters = camera.getParameters();
		List<String> focusModes = parameters.getSupportedFocusModes();
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		camera.setParameters(parameters);
		// The preview size is the camera's current one, read after setParameters; it is never
		// changed here.
		Camera.Size size = parameters.getPreviewSize();
		previewWidth = size.width;
		previewHeight = size.height;
		// Preview frames are YUV 4:2:0 (NV21), so 640x480 needs 460800 bytes per buffer.
		int bufSize = previewWidth * previewHeight * 3 / 2;
		// Two buffers let the camera fill one while the callback copies the other. Each buffer
		// must be handed back in onPreviewFrame, or preview callbacks stop once both are held.
		for (int i = 0; i < 2; i++) {
			camera.addCallbackBuffer(new byte[bufSize]);
		}
		camera.setPreviewCallbackWithBuffer(this);
		try {
			camera.setPreviewTexture(surface);
			camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
			camera.release();
			camera = null;
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("相机无法预览，可能是其他应用正在使用相机，请尝试清理应用后台");
			builder.addButton("确定", new FinishClickListener5(this, builder));
		}
	}

	private void releaseCamera() {
		if (camera != null) {
			// The callback is removed before stopping, so no further frame callback is delivered
			// for a camera that is being released.
			camera.setPreviewCallbackWithBuffer(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void initAudioRecorder() {
		// 44.1 kHz mono 16-bit PCM at the minimum buffer size, which also sizes the AacEncoder in
		// startLive. If that size is an error code, the constructor throws, audioRecord stays null
		// and the same dialog appears.
		audioBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		try {
			audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT, audioBufferSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
			builder.setCanceledOnTouchOutside(false);
			builder.setCancelable(false);
			builder.setTitle("录音初始化失败，可能是没有权限，请到系统权限管理中开启“本地/通话语音”权限。");
			builder.addButton("确定", new ExitDialogClickListener(this, builder));
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (recording && !ioError) {
			// The first frame of the live becomes the room's cover.
			if (!coverTaken) {
				coverTaken = true;
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The full NV21 frame is compressed to JPEG at quality 80 in memory; the file is
				// written off the camera callback.
				new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null)
						.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 80, out);
				new SaveBytesTask(this, out.toByteArray()).execute();
			}
			// Two gates apply: the count may not run ahead of maxFrames, e.g. 15 frames after 1000
			// ms at 15 fps, and no more than 45 frames may wait in the queue.
			if (writtenFrames < maxFrames && frameQueue.size() < queueCapacity) {
				// The data is copied because the same buffer is returned to the camera below and
				// will be overwritten.
				byte[] buffer = new byte[data.length];
				System.arraycopy(data, 0, buffer, 0, data.length);
				frameQueue.offer(buffer);
				writtenFrames++;
			}
		}
		// Runs whether or not the frame was used, so the camera always gets its buffer back.
		camera.addCallbackBuffer(data);
	}

	@Override
	public void onAacFrame(byte[] frame, AacEncoder encoder) {
		// offer never blocks; a frame is lost when audioQueue is full.
		audioQueue.offer(frame);
	}

	/**
	 * 房间创建后开始直播：录音、预览帧写入、分段编码上传
	 */
	void startLive() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A partial wake lock keeps the CPU running for the worker threads, and the window flag
		// keeps the screen on.
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		wakeLock.acquire();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		File folder = new File(HLS_DIR);
		folder.mkdirs();
		videoPartIndex = 1;
		audioPartIndex = 1;
		try {
			// Part 1 files are opened before any thread starts, so the first frame and the first
			// audio data already have somewhere to go.
			videoStream = new FileOutputStream(h264Path(this, videoPartIndex));
			audioStream = new FileOutputStream(audioPath(this, audioPartIndex));
			audioBuffered = new BufferedOutputStream(audioStream);
		} catch (IOException e) {
			e.printStackTrace();
			// Leaves recording false, so stopRecording later does nothing for this failed start.
			showRecordError();
			return;
		}
		audioCapture = new AacEncoder(audioBufferSize);
		audioCapture.setListener(this);
		// Set before the threads start; Thread.start makes these writes visible to the new
		// threads.
		recording = true;
		started = true;
		uploadQueue.start();
		new AudioRecordThread(this).start();
		new AudioFileQueueThread(this).start();
		new FrameFileQueueThread(this).start();
		startButton.setText("结束直播");
		// queuedFrames counts milliseconds; maxFrames is the number of frames due by then.
		float scale = 1000f / frameRate;
		recordTimer = Executors.newSingleThreadScheduledExecutor();
		// Fires every 5 ms from the start; the task gets the frame interval of about 66.7 ms.
		recordTimer.scheduleAtFixedRate(new RecordTimerTask(this, scale), 0, 5, TimeUnit.MILLISECONDS);
	}

	/**
	 * 停止直播. abort drops the parts not yet encoded (the screen is going away).
	 */
	void stopRecording(boolean abort) {
		// Later calls, e.g. from onDestroy after the user has already stopped, end here.
		if (!recording) {
			return;
		}
		stopTime = System.currentTimeMillis();
		// Only the screen teardown passes abort as true; a user stop leaves stopping false.
		stopping = abort;
		flag1 = true;
		stopped = true;
		recording = false;
		if (recordTimer != null) {
			recordTimer.shutdown();
			recordTimer = null;
		}
		// The zero-length entry wakes the frame thread, which then sees recording off.
		frameQueue.offer(new byte[0]);
		// The field is cleared before stopping, so onDestroy finds null and does not release the
		// same recorder twice.
		AudioRecord record = audioRecord;
		audioRecord = null;
		if (record != null) {
			record.stop();
			record.release();
		}
		releaseCamera();
		startButton.setEnabled(false);
		startButton.setText("直播已结束");
	}

	static void handleFrame(HLSRecorderActivity activity, byte[] frame) {
		try {
			activity.videoStream.write(frame);
		} catch (IOException e) {
			e.printStackTrace();
			activity.ioError = true;
			return;
		}
		// Counts frames of the current part only; it resets at each cut.
		activity.framePartFrameCount++;
		// The timer asks for a new part every 10 s: the part written so far goes to the encoder.
		if (activity.rollRequested) {
			// Cleared first, so one request makes exactly one cut even though the timer keeps
			// running.
			activity.rollRequested = false;
			activity.closeVideoStream();
			long now = System.currentTimeMillis();
			// The part records its wall-clock length in ms, its frame count and the progress value
			// at the cut.
			activity.partQueue.offer(new FramePart(h264Path(activity, activity.videoPartIndex), now - activity.partStartTime,
					activity.framePartFrameCount, activity.progress));
			activity.videoPartIndex++;
			activity.framePartFrameCount = 0;
			activity.partStartTime = now;
			try {
				activity.videoStream = new FileOutputStream(h264Path(activity, activity.videoPartIndex));
			} catch (IOException e) {
				e.printStackTrace();
				activity.ioError = true;
			}
			// The encode thread starts together with the first finished part.
			if (activity.segmentThread == null) {
				activity.segmentThread = new FramePartsUploadThread(activity);
				activity.segmentThread.start();
			}
		}
	}

	static void handleAudio(HLSRecorderActivity activity, byte[] data) {
		// The audio part follows the video part: once video has moved on, the audio written so
		// far is one part.
		if (activity.audioPartIndex < activity.videoPartIndex) {
			// Closing the buffered stream flushes it and closes the file stream beneath it.
			activity.closeAudioStream();
			// When video has moved from part 1 to part 2, the next AAC frame closes audio1.aac,
			// queues it and opens audio2.aac before it is written, so that frame lands in part 2.
			activity.audioPathQueue.offer(audioPath(activity, activity.audioPartIndex));
			activity.audioPartIndex++;
			try {
				activity.audioStream = new FileOutputStream(audioPath(activity, activity.audioPartIndex));
				activity.audioBuffered = new BufferedOutputStream(activity.audioStream);
			} catch (IOException e) {
				e.printStackTrace();
				activity.ioError = true;
				return;
			}
		}
		try {
			activity.audioBuffered.write(data);
		} catch (IOException e) {
			e.printStackTrace();
			activity.ioError = true;
		}
	}

	void closeVideoStream() {
		if (videoStream != null) {
			try {
				videoStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	void closeAudioStream() {
		if (audioBuffered != null) {
			try {
				audioBuffered.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 预览帧文件路径，编号从1开始
	 */
	static String h264Path(HLSRecorderActivity activity, int index) {
		// All four paths share the index: index 3 gives frame3.yuv, audio3.aac, video3.h264 and
		// part3.ts.
		return HLS_DIR + "frame" + index + ".yuv";
	}

	static String audioPath(HLSRecorderActivity activity, int index) {
		return HLS_DIR + "audio" + index + ".aac";
	}

	/**
	 * 编码后的h264分段路径
	 */
	static String tsPath(HLSRecorderActivity activity, int index) {
		return HLS_DIR + "video" + index + ".h264";
	}

	/**
	 * 合成的ts分段路径
	 */
	static String framePath(HLSRecorderActivity activity, int index) {
		return HLS_DIR + "part" + index + ".ts";
	}

	static void requestLiveInfo(HLSRecorderActivity activity, String framePath, String h264Path) {
		try {
			// The frame size given to the encoder is the camera preview size. A NetException is
			// only logged, and that part is then not encoded.
			String command = UrlBuilder.buildSegmentUrl(framePath, h264Path, activity.previewWidth + "x" + activity.previewHeight);
			activity.liveClient.send(command, new YuvToH264Callback(activity, command, framePath));
		} catch (NetException e) {
			e.printStackTrace();
		}
	}

	void requestStreamUpdate(String audioPath, String h264Path, double frameRate, long durationMs, int sequenceNo, String tsPath) {
		// -r before -i gives the raw H.264 input its frame rate, since the raw stream carries no
		// timing of its own. -c copy muxes both streams into MPEG-TS without re-encoding, and -y
		// overwrites an existing .ts file of the same name.
		String command = "ffmpeg -y -r " + frameRate + " -i " + h264Path + " -i " + audioPath + " -c copy -f mpegts " + tsPath;
		liveClient.send(command, new AacH264ToTsCallback(this, command, tsPath, durationMs, sequenceNo, h264Path, audioPath));
	}

	void uploadPart(String roomNo, String tsPath, long durationMs, int sequenceNo, int index) {
		// The duration is passed in seconds, e.g. 10000 ms becomes 10.0.
		uploadQueue.enqueue(new UploadTask(tsPath, UploadParamsFactory.buildAudioUploadParams(roomNo, tsPath, durationMs / 1000.0),
				new TsUploadCallback(this, uploadQueue, index, tsPath, roomNo, sequenceNo)));
	}

	void uploadRoomInfo(String roomNo, String coverPath) {
		// The enqueue time is handed to the callback together with the cover path.
		uploadQueue.enqueue(new UploadTask(coverPath, UploadParamsFactory.buildVideoUploadParams(roomNo, coverPath),
				new CoverUploadCallback(this, uploadQueue, coverPath, System.currentTimeMillis())));
	}

	boolean saveBytesToFile(byte[] data) {
		// mkdirs does nothing when the folder already exists.
		new File(HLS_DIR).mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(coverPath);
			out.write(data);
			// The finally block still closes the stream after this return.
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	void updateUploadSpeed(int speed) {
		// Any pending message with what 2 is dropped before the new rate is shown.
		handler.removeMessages(2);
		updateBitrateText(this, speed);
	}

	static void updateBitrateText(HLSRecorderActivity activity, int bitrate) {
		// A value of 120 shows as "120K/S".
		activity.bitrateText.setText(bitrate + "K/S");
	}

	void registerNetworkReceiver() {
		// Registered at most once; onDestroy unregisters it.
		if (connectivityReceiver == null) {
			connectivityReceiver = new EndLiveNetworkReceiver(this);
			registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * 结束直播. notify: the answer closes the live on this screen and shows the save dialog;
	 * otherwise the room is only ended (the screen is going away).
	 */
	void endLive(String roomNo, boolean notify) {
		EndLiveParam param = new EndLiveParam(ColorfulApplication.getAccessToken());
		param.setRoomNo(roomNo);
		param.setIid(ColorfulApplication.getCurrentUserRole().getInterestId());
		if (notify) {
			// Repeated calls, such as from the network receiver, send nothing while endRequested
			// stays set.
			if (endRequested) {
				return;
			}
			endRequested = true;
			executeRequest(new EndLiveRequest(param, new EndLiveListener(this, this), new EndLiveRetryListener(this, this, roomNo)), false);
		} else {
			executeRequest(new EndLiveRequest(param, new EndLiveSuccessListener(this, this),
					new EndLiveRetryLimitListener(this, this, roomNo)), false);
		}
	}

	static void saveVideoToCloud(HLSRecorderActivity activity, String roomNo, int type) {
		// Needs showLiveDialog to have run first, since liveDialog and loadingView are only set
		// there.
		activity.liveDialog.findViewById(R.id.requesting).setVisibility(View.GONE);
		activity.loadingView.setVisibility(View.VISIBLE);
		VideoSaveParam param = new VideoSaveParam(ColorfulApplication.getAccessToken());
		param.setRoomNo(roomNo);
		param.setType(type);
		activity.executeRequest(new VideoSaveRequest(param, new SaveCloudCallback(activity, activity),
				new InfoRequestCallback(activity, activity)), false);
	}

	/**
	 * 直播结束后询问如何保存视频
	 */
	void showLiveDialog() {
		liveDialog = new Dialog(this);
		liveDialog.setContentView(R.layout.dialog_hls_recorder_save);
		// The dialog cannot be cancelled, so only its own buttons and listeners move on from it.
		liveDialog.setCancelable(false);
		liveDialog.setCanceledOnTouchOutside(false);
		ToggleOptionClickListener listener = new ToggleOptionClickListener(this);
		liveDialog.findViewById(R.id.to_my_cloud).setOnClickListener(listener);
		liveDialog.findViewById(R.id.view_live_info).setOnClickListener(listener);
		liveDialog.findViewById(R.id.confirm).setOnClickListener(listener);
		loadingView = liveDialog.findViewById(R.id.layout_loading);
		// A click listener that does nothing makes the overlay clickable, so taps stop there and
		// do not reach the buttons underneath.
		loadingView.setOnClickListener(new NoOpClickListener(this));
		fadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		fadeOutAnim.setAnimationListener(new AnimationEndListener(this));
		liveDialog.show();
	}

	void showDecoderError() {
		ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(false);
		builder.setTitle("抱歉！载入编解码库失败，请重试。");
		builder.addButton("确定", new FinishClickListener(this, builder));
	}

	void showRecordError() {
		ShareDialogBuilder builder = new ShareDialogBuilder().showOn(this);
		builder.setCanceledOnTouchOutside(false);
		builder.setCancelable(false);
		builder.setTitle("抱歉！直播出现问题，请重试。");
		builder.addButton("确定", new FinishClickListener2(this, builder));
		// The keep-screen-on flag set in startLive is cleared, so the screen may sleep while the
		// error dialog waits.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
